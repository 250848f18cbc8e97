/*
 * Dagger module that builds the single Interactor for its component, handing it the application's
 * ApplicationComponent so the Interactor's constructor can inject its own Realm.
 */
package com.weldevo.bestmirror.dagger.module;

import com.weldevo.bestmirror.dagger.MirrorApplication;
import com.weldevo.bestmirror.dagger.patterns.Interactor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class InteractorModule {
    private MirrorApplication mirrorApplication;

    public InteractorModule(MirrorApplication mirrorApplication) {
        this.mirrorApplication = mirrorApplication;
    }

    @Provides
    @Singleton
    Interactor interactor(){
        return new Interactor(mirrorApplication.getApplicationComponent());
    }
}
