package app.di;

/**
 * Carries the application, retained and activity components from ActivityComponentImpl.c(), so a
 * fragment component can be built under that activity.
 */
public final class FragmentComponentBuilder {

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
}
