/*
 * A one-method contract that fills in the main activity's dependencies.
 */
package mainactivity;

import com.weldevo.bestmirror.core.app.main.presentation.MainActivity;

/**
 * Injects the main activity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
