/*
 * Attaches a lazily built Hilt component to a fragment and injects it once, on its first attach.
 * generatedComponent creates the FragmentComponentManager, and ensureContextWrapper creates a
 * context wrapper around the base context. getContext and onGetLayoutInflater both hand out that
 * wrapper, so later lookups and inflated views resolve through the component. Both onAttach
 * overloads build the wrapper before casting the component to FragmentInjector. A shared injected
 * flag keeps injection to a single call, and the cast to GalleryPagerFragment ties this base to
 * that subclass.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;

import binding.FragmentViewBinding;

import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import presentation.UiEvent;
import presentation.UiState;

public abstract class BaseHiltFragment<VB extends FragmentViewBinding, STATE extends UiState, EVENT extends UiEvent, VM extends BaseViewModel<STATE, EVENT>> extends BaseFragment<VB, STATE, EVENT, VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked first check in generatedComponent never sees a partly constructed
     * manager from another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set together with the wrapper. When true, getContext still returns the wrapper after the
     * base context has become null.
     */
    public boolean isAndroidContext;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean injected;

    public BaseHiltFragment() {
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }


    @Override
    public final Context getContext() {
        // While detached, getContext returns null unless the flag is set. In that case the wrapper
        // built earlier is returned instead.
        if (super.getContext() == null && !isAndroidContext) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through DefaultViewModelFactories together with this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Builds the wrapper only once, so it keeps the first base context it saw. Later calls do
     * nothing even if the base context changes.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            isAndroidContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;

        // A repeat attach with an existing wrapper passes only if that wrapper resolves to this
        // same activity. Any other activity fails the state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        // The flag is set before the inject call, so a repeat attach through either overload never
        // injects a second time.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Fails fast if this base is used by any other fragment.
            GalleryPagerFragment fragment = (GalleryPagerFragment) this;
            injector.inject2();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one does not compare the new context with an existing
        // wrapper.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Fails fast if this base is used by any other fragment.
            GalleryPagerFragment fragment = (GalleryPagerFragment) this;
            injector.inject2();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper built from the parent inflater and this fragment, so views
        // inflated here see the component's bindings.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }
}
