package app.di;

/**
 * Pairs the application and retained components; ActivityRetainedComponentImpl.b() creates a new
 * holder on every call.
 */
public final class ComponentHolder {

    @SuppressWarnings("UnusedVariable")
    public final AppComponent appComponent;

    @SuppressWarnings("UnusedVariable")
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ComponentHolder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
