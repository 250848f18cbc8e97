package app.di;

import builders.ViewModelBuilder;

/**
 * Holds the application and retained components; ActivityComponentImpl creates a new instance for
 * each factory config.
 */
public final class ViewModelFactoryImpl implements ViewModelBuilder {
    @SuppressWarnings("UnusedVariable")
    public final AppComponent appComponent;

    @SuppressWarnings("UnusedVariable")
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelFactoryImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
