/*
 * Declares the abstract service component, which must implement injection of the messaging
 * service.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import messaging.MessagingServiceInjector;

public abstract class ServiceComponentBase implements ServiceComponent, MessagingServiceInjector, GeneratedComponent {
}
