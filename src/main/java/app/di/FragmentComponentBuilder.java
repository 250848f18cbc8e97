/*
 * Per-fragment builder opened by ActivityComponentImpl. It carries the app, retained and activity
 * components and takes the fragment through fragment(). build hands all four to a new
 * FragmentComponentImpl. Calling build before fragment() leaves the fragment null, and that null
 * is then passed to the helpers the providers construct from it.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    @SuppressWarnings("UnusedVariable")
    public final AppComponent appComponent;

    @SuppressWarnings("UnusedVariable")
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    @SuppressWarnings("UnusedVariable")
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;

        this.activityRetainedComponent = activityRetainedComponent;

        this.activityComponent = activityComponent;
    }

    public Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
}
