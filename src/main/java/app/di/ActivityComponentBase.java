/*
 * Declares the abstract activity-level component type, which combines the injector and entry-point
 * interfaces that Hilt's managers cast an activity component to.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;



import mainactivity.MainActivityInjector;

public abstract class ActivityComponentBase
        implements ActivityComponent, MainActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
