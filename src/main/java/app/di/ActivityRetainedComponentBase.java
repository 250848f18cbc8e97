package app.di;

import components.ComponentMarker;

import retained.RetainedComponent;

/**
 * Contract for ActivityRetainedComponentImpl, which activity and fragment components below it hold
 * as a parent.
 */
public abstract class ActivityRetainedComponentBase
        implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, ComponentMarker {
}
