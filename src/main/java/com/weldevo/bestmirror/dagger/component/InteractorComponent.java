/*
 * Dagger component that uses InteractorModule as its Interactor source and injects that Interactor
 * into the three screens listed; @Singleton matches the module's scoped provider.
 */
package com.weldevo.bestmirror.dagger.component;

import com.weldevo.bestmirror.dagger.module.InteractorModule;
import com.weldevo.bestmirror.rewardedvideo.MainActivityRewardedAd;
import com.weldevo.bestmirror.view.MainActivity;
import com.weldevo.bestmirror.view.Settings;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = InteractorModule.class)
public interface InteractorComponent {
    void inject(MainActivity mainActivity);
    void inject(MainActivityRewardedAd mainActivityRewardedAd);
    void inject(Settings settings);
}
