/*
 * Exposes AppModule.provideViewInjector as a typed Factory<ViewInjector>; create() and the
 * constructor only store the module, and each get() calls it afresh.
 */
package com.dalbebex.joke;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds ViewInjector through module.provideViewInjector, which takes no dependencies. A null
 * result throws NullPointerException.
 */
public final class ViewInjectorProvider implements Factory<ViewInjector> {
  private final AppModule module;

  public ViewInjectorProvider(AppModule module) {  
    // Checked only with assertions enabled; otherwise a null module throws on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ViewInjector get() {  
    return Preconditions.checkNotNull(
        module.provideViewInjector(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewInjector> create(AppModule module) {  
    return new ViewInjectorProvider(module);
  }
}
