/*
 * Single no-argument injection hook that BaseHiltFragment calls once, on first attach.
 */
package fragments;

public interface FragmentInjector {
    void inject2();
}
