/*
 * Factory that asks InteractorModule for an Interactor. The instance get() and the static
 * proxyInteractor both turn a null result from the module into a NullPointerException with a fixed
 * message.
 */
package com.weldevo.bestmirror.dagger.module;

import com.weldevo.bestmirror.dagger.patterns.Interactor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_InteractorFactory implements Factory<Interactor> {
  private final InteractorModule module;

  public InteractorModule_InteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public Interactor get() {
    return Preconditions.checkNotNull(
        module.interactor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_InteractorFactory create(InteractorModule module) {
    return new InteractorModule_InteractorFactory(module);
  }

  /**
   * Static form for callers that hold a module but no factory instance; it applies the same null
   * check as get().
   */
  public static Interactor proxyInteractor(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.interactor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
