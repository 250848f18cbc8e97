/*
 * Base fragment that lazily creates a Hilt fragment component manager, wraps the host context with
 * it, and injects the fragment once on first attach. getContext, both onAttach overloads and
 * onGetLayoutInflater all go through the wrapped context, so lookups and inflated views reach the
 * component. The wrapper is built on first need and never reset, and onAttach(Activity) rejects
 * attaching to a different activity than the wrapper's.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.mvi.UiEvent;
import app.mvi.UiState;

import com.weldevo.bestmirror.features.frontcamera.presentation.FrontCameraFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment<VB extends ViewBinding, STATE extends UiState,
        EVENT extends UiEvent, VM extends BaseViewModel<STATE, EVENT>> extends BaseFragment<VB, STATE, EVENT, VM>
        implements GeneratedComponentManager<Object> {

    /**
     * volatile makes the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Holds the flag read in ensureContext; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean contextReady;
    /**
     * Makes injection happen once even when both onAttach overloads are called.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips locking once a manager exists, and the second check under the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag is false; otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    public final void ensureContext() {
        // The wrapper is built only once, so later calls reuse it even if the base context has
        // changed.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory into Hilt's fragment factory, which becomes the default
        // for view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // An existing wrapper must belong to the same activity; a fragment kept across a reattach
        // to another activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            // The component must implement FragmentInjector or this cast throws
            // ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            FrontCameraFragment fragment = (FrontCameraFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            FrontCameraFragment fragment = (FrontCameraFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // Clones the inflater with a wrapped context so views inflated through it resolve the
        // fragment's component.
        return inflater.cloneInContext(wrapper);
    }

}
