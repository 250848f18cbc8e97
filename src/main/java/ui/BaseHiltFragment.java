/*
 * Base fragment that hands out a lazily built context wrapper in place of its own context. It
 * creates its component manager once under a lock and calls inject on that component on the first
 * attach. ensureContextWrapper must run before contextWrapper is read, and both attach overloads
 * and getContext call it. Layout inflaters and the view-model factory are also routed through
 * wrappers tied to this fragment.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.state.UiEvent;
import app.state.UiState;

import binding.FragmentViewBinding;

import com.google.android.play.core.appupdate.d_2;
import com.weldevo.bestmirror.features.menu.presentation.MenuFragment;

import components.ComponentProvider;

import contextfix.ContextFlagHelper;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import viewmodelfactory.ViewModelFactoryHelper;

/**
 * Hilt base class for {@link MenuFragment}: wraps its context and injects it on attach.
 */
public abstract class BaseHiltFragment<VB extends FragmentViewBinding, STATE extends UiState, EVENT extends UiEvent, VM extends BaseViewModel<STATE, EVENT>> extends BaseFragment<VB, STATE, EVENT, VM> implements ComponentProvider {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentManagerLock;
    /**
     * Captured from ContextFlagHelper.hasFlag when the wrapper is built. When set, getContext
     * keeps returning the wrapper after the base context becomes null.
     */
    public boolean contextWrapperCreated;
    public boolean injected;

    public BaseHiltFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /*
     * Lazily creates the ViewComponentManager$FragmentContextWrapper instance.
     */
    public final void ensureContextWrapper() {
        // Only the first call builds a wrapper, so a later change of base context does not replace
        // it.
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(baseContext, this);
            this.contextWrapperCreated = ContextFlagHelper.hasFlag(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperCreated) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final e1_2.b_2 getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both overloads share this flag, so inject() runs once per instance even if both attach
        // callbacks fire. The cast throws ClassCastException for any subclass other than
        // MenuFragment.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            MenuFragment fragment = (MenuFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet or when f_2.b of the wrapper is this
        // activity, and it is paired with the message for a mismatched reattach.
        d_2.e((contextWrapper == null
                || f_2.b(contextWrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            MenuFragment fragment = (MenuFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a fresh wrapper and clones it, so views inflated here
        // get that wrapper as their context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }
}
