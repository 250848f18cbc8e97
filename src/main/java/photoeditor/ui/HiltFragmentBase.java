/*
 * Wires a fragment into Hilt injection. On attach it wraps the host context once, creates the
 * component manager on demand and injects the fragment a single time, guarded by the injected
 * flag. getContext and onGetLayoutInflater hand out wrapped contexts so that lookups through them
 * reach the fragment's component. The default ViewModel factory is wrapped so that Hilt can supply
 * ViewModels.
 */
package photoeditor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.state.UiEvent;
import app.state.UiState;

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import viewbindings.FragmentViewBinding;

public abstract class HiltFragmentBase<
        VB extends FragmentViewBinding,
        STATE extends UiState,
        EVENT extends UiEvent,
        VM extends BaseViewModel<STATE, EVENT>>
        extends BaseFragment<VB, STATE, EVENT, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created once by initContextWrapper and reused for the rest of this instance's life.
     */
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the Hilt flag when the wrapper is created. When set, getContext returns the
     * wrapper even with no host context.
     */
    public boolean needsGetContextFallback;

    public HiltFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock builds the manager at most once, even when
        // several threads call this at the same time.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context, only return the wrapper when the fallback flag is set.
        if (super.getContext() == null && !this.needsGetContextFallback) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads can run for one attach, so this flag limits injection to one
        // call.
        if (!injected){
            injected = true;
            ((PhotoEditorInjector) generatedComponent()).inject((PhotoEditorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper of itself, so views inflated by this fragment
        // get the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.needsGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the wrapper already exists and was built from a different activity than the one
        // now attaching.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PhotoEditorInjector) this.generatedComponent()).inject((PhotoEditorFragment) this);
        }
    }
}
