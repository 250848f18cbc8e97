/*
 * Contract that the component implements; it is called on a fragment's first attach to inject it.
 */
package app.injection;

public interface FragmentInjector {
    void inject();
}
