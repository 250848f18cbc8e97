package app.di;

import components.ComponentMarker;

import contextflags.ContextFlagHelper;

import javax.inject.Singleton;

/**
 * Root component, marked Singleton; through AppInjector it injects the App itself.
 */
@Singleton
public abstract class ApplicationComponentBase
        implements AppInjector, ContextFlagHelper.Entry, dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2, ComponentMarker {
}
