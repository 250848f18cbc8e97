package app.di;

import componentsupport.ViewModelFactoryHelper;

import components.ComponentMarker;

import mainactivity.MainActivityInjector;

/**
 * Activity-level contract; ActivityComponentImpl supplies MainActivity injection and the
 * view-model factory config.
 */
public abstract class ActivityComponentBase
        implements MainActivityInjector, ViewModelFactoryHelper.ActivityEntry,
        dagger.hilt.android.internal.managers.f_2.a_2, ComponentMarker {
}
