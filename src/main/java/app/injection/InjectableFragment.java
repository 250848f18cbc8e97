package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.mvi.UiEvent;
import app.mvi.UiState;

import com.weldevo.bestmirror.features.frontcamera.presentation.FrontCameraFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Fragment whose dependencies come from a lazily created component manager and whose context and
 * inflater are wrapped with it.
 */
public abstract class InjectableFragment<VB extends j5.a_2, STATE extends UiState,
        EVENT extends UiEvent, VM extends BaseViewModel<STATE, EVENT>> extends BaseFragment<VB, STATE, EVENT, VM>
        implements qq.b_2 {

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two managers from being created. The
                // volatile field makes the finished manager visible to the unlocked read.
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and no ready flag, it returns null instead of
        // creating a wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    public final void ensureContext() {
        // The wrapper is created only once. contextReady holds the result for the base context
        // present at that moment.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(superContext, this);
            contextReady = lq.a_2.a(super.getContext());
        }
    }

    @Override
    public final e1_2.b_2 getDefaultViewModelProviderFactory() {
        return nq.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = contextWrapper;
        // Fails when the fragment is attached to a different activity than the one its wrapper was
        // built on.
        com.google.android.play.core.appupdate.d_2.e(wrapper == null || f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // The flag makes injection run once even when both onAttach overloads are called.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) c();
            // Only a FrontCameraFragment instance passes this cast, and any other subclass throws
            // ClassCastException.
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
            FragmentInjector injector = (FragmentInjector) c();
            FrontCameraFragment fragment = (FrontCameraFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapped, fragment-scoped context.
        ViewComponentManager$FragmentContextWrapper wrapper = new ViewComponentManager$FragmentContextWrapper(inflater, this);
        return inflater.cloneInContext(wrapper);
    }

}
