/*
 * The Dagger builder that Hilt calls to create the activity-retained component under the
 * application component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component under the application component.
 */
public final class ViewModelFactory implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ViewModelFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ViewModelFactory savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // The holder is not kept; returning this lets the builder chain go on to build.
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each call creates a new component over the same appComponent.
        return new ActivityRetainedComponentImpl(appComponent);
    }
}
