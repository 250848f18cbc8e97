/*
 * Supplies the Interactor field of the Settings fragment from a Dagger provider. The provider is
 * called afresh for each injectMembers. injectInteractor assigns the field directly, so that field
 * cannot be private.
 */
package com.weldevo.bestmirror.view;

import com.weldevo.bestmirror.dagger.patterns.Interactor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Settings_MembersInjector implements MembersInjector<Settings> {
    private final Provider<Interactor> interactorProvider;

    public Settings_MembersInjector(Provider<Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<Settings> create(Provider<Interactor> interactorProvider) {
        return new Settings_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(Settings instance) {
        injectInteractor(instance, interactorProvider.get());
    }

    public static void injectInteractor(Settings instance, Interactor interactor) {
        instance.interactor = interactor;
    }
}
