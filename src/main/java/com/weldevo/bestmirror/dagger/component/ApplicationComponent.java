/*
 * Dagger component that wires ApplicationModule and RealmModule together; its one inject method
 * fills the Realm field of an Interactor, which is how each Interactor gets its database handle.
 */
package com.weldevo.bestmirror.dagger.component;

import com.weldevo.bestmirror.dagger.module.ApplicationModule;
import com.weldevo.bestmirror.dagger.module.RealmModule;
import com.weldevo.bestmirror.dagger.patterns.Interactor;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, RealmModule.class})
public interface ApplicationComponent {
    void inject(Interactor interactor);
}
