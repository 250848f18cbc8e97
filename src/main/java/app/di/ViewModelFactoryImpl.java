/*
 * Builder that Hilt's view-model factory drives for a view model. It stores the SavedStateHandle,
 * discards the ViewModelLifecycle, and build creates a ViewModelFactories from the app and
 * retained components plus that handle. ActivityComponentImpl passes a new instance into each
 * factory-factory it creates. If savedStateHandle is not called before build, the handle passed on
 * is null.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactoryImpl implements ViewModelComponentBuilder {
    @SuppressWarnings("UnusedVariable")
    public final AppComponent appComponent;

    @SuppressWarnings("UnusedVariable")
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelFactoryImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    public SavedStateHandle savedStateHandle;

    @Override
    public ViewModelFactoryImpl savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelFactoryImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelFactories(appComponent, activityRetainedComponent, savedStateHandle);
    }
}
