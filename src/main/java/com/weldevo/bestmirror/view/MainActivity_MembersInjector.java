/*
 * Fills the Interactor field of a MainActivity from a Dagger provider. injectMembers asks the
 * provider for a value on every call, so whether activities share one Interactor depends on the
 * provider's scope. The static injectInteractor sets the field directly, which requires it to stay
 * non-private.
 */
package com.weldevo.bestmirror.view;

import com.weldevo.bestmirror.dagger.patterns.Interactor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<Interactor> interactorProvider;

    public MainActivity_MembersInjector(Provider<Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<Interactor> interactorProvider) {
        return new MainActivity_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectInteractor(instance, interactorProvider.get());
    }

    public static void injectInteractor(MainActivity instance, Interactor interactor) {
        instance.interactor = interactor;
    }
}
