/*
 * Builder for service components. service() ignores its argument and returns the builder, so build
 * creates a ServiceComponentImpl that holds only the app component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

    @SuppressWarnings("UnusedVariable")
    public final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceComponentImpl(appComponent);
    }
}
