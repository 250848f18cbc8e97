package app.di;

import com.weldevo.bestmirror.core.app.App;

/**
 * Entry point through which the application component injects the App instance.
 */
public interface AppInjector {

    /**
     * Injects required dependencies into the specified App.
     *
     * @param application {@link App} in which to inject the dependencies
     */
    void injectApp(App application);
}
