/*
 * Adds dependency injection by a generated component to an MVI base fragment. On attach it wraps
 * the host context, lazily builds a FragmentComponentManager and injects the instance once.
 * getContext and the layout inflater expose the wrapped context, so views and lookups made through
 * the fragment see the component. The default view model factory is wrapped the same way.
 * ensureContext reads the base context, so it must run after super.onAttach.
 */
package mirror.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import mvi.UiEvent;
import mvi.UiState;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt-enabled mvi fragment.
 * Also provides the default {@code ViewModelProvider.Factory} with the help of {@link DefaultViewModelFactories}
 *
 * @param <VB>    view binding class
 * @param <STATE> state class
 * @param <EVENT> event class
 * @param <VM>    view model holding state, events and issuing actions
 */
public abstract class HiltMviFragment<
        VB extends ViewBinding,
        STATE extends UiState,
        EVENT extends UiEvent,
        VM extends BaseViewModel<STATE, EVENT>>
        extends BaseFragment<VB, STATE, EVENT, VM> implements GeneratedComponentManager<Object> {
    /**
     * The Hilt factory handles view models it knows, and the base factory passed in serves the
     * rest.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper componentContext;
    public boolean contextAttached;

    @Override
    public final Context getContext() {
        // Before attach, and after detach unless the flag was set, there is no base context, so
        // null is returned instead of a wrapper around null.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    public final void ensureContext() {
        // The wrapper is built only once. contextAttached then records whether the get-context fix
        // is disabled. If it is, the cached wrapper keeps being returned after the base context is
        // gone.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public final Object componentLock = new Object();

    // Lazily initialized and should only be accessed when needed.
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under componentLock stops two threads from each creating
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    public boolean injected = false;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both attach overloads share this flag, so the instance is injected at most once even if
        // each of them runs.
        if (!injected) {
            injected = true;
            ((MirrorFragmentInjector) generatedComponent())
                    .inject((MirrorFragment) this);
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context tied to this fragment's component, not the plain host
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment already attached must not be attached again to a different activity.
        ContextWrapper wrappedContext = componentContext;
        // The check passes on the first attach, when no wrapper exists yet. After that it passes
        // only if the wrapper resolves to the same activity.
        Preconditions.checkState(wrappedContext == null ||
                        FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((MirrorFragmentInjector) generatedComponent())
                    .inject((MirrorFragment) this);
        }
    }
}
