/*
 * Wires a bottom sheet fragment into Hilt. Attaching builds a wrapped context, creates the
 * fragment component manager on first need, and injects the dialog's members once. getContext and
 * the layout inflater both hand out this component-aware wrapper instead of the raw host context.
 * View models come from Hilt's fragment factory layered over the default one. The wrapper is built
 * once and kept, so it stays bound to the first attached context, and a later attach from a
 * different activity fails the precondition check.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for bottom sheet dialogs whose members are injected by Hilt once attached.
 */
public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object>
{

    public HiltBottomSheetFragment() {
        super();
    }
    /**
     * volatile is required by the double-checked locking in generatedComponent(), so other threads never
     * see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor guarding the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    public final void ensureContextWrapper() {
        if ((this.componentContext == null)) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextWrap = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if ((this.componentManager == null)) {
            synchronized (this.componentLock) {
                if ((this.componentManager == null)) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no host context, so null is returned instead of a wrapper around
        // nothing. After detach, a fragment returns null when the context fix is on, and returns
        // the earlier wrapper when the fix is off.
        if (super.getContext() == null && !this.needsContextWrap) {
            return null;
        }
        this.ensureContextWrapper();
        return this.componentContext;
    }
    public ContextWrapper componentContext;
    public boolean needsContextWrap;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // The injected flag stops a second injection when both onAttach overloads run for the same
        // attach. The cast means only an AddFrameDialog can be injected this way.
        if (!this.injected) {
            this.injected = true;
            ((GeneratedInjector) generatedComponent()).inject((AddFrameDialog) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the view models it knows and leaves the rest to the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper makes views inflated by this dialog see the
        // Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public boolean injected = false;
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = this.componentContext;
        // A null wrapper means this is the first attach, which always passes. Otherwise the
        // wrapper's activity must be the one now attaching.
        boolean sameActivity = (existingContext == null || FragmentComponentManager.findActivity((Context) existingContext) == activity);
        {
            String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
            Preconditions.checkState(sameActivity, message);
            this.ensureContextWrapper();
            if (!this.injected) {
                this.injected = true;
                ((GeneratedInjector) generatedComponent()).inject((AddFrameDialog) this);
            }
        }
    }
}
