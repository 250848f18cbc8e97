package app.di;

import components.ComponentMarker;

import messaging.MessagingServiceInjector;

/**
 * Service-level contract; ServiceComponentImpl implements the messaging service injection.
 */
public abstract class ServiceComponentBase implements MessagingServiceInjector, ComponentMarker {
}
