package firstscreen;

/**
 * Injector of a fragment that has nothing to inject.
 */
public interface FragmentInjector {
    void injectFirstPlainFragment();
}
