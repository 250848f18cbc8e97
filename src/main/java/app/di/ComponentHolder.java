/*
 * Builder that Hilt gives an activity before asking for that activity's component. build passes
 * the stored activity, the app component and the retained parent to a new ActivityComponentImpl.
 * activity must be called first; otherwise build hands a null activity to the component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentHolder implements ActivityComponentBuilder {

    @SuppressWarnings("UnusedVariable")
    public final AppComponent appComponent;

    @SuppressWarnings("UnusedVariable")
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ComponentHolder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    public Activity activity;

    @Override
    public ComponentHolder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
}
