package app.di;

/**
 * Carries only the application component into service-level construction.
 */
public final class ServiceComponentBuilder {

    @SuppressWarnings("UnusedVariable")
    public final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
