/*
 * Dagger factory that feeds the MarkRepository2 from its provider into provideSync, which
 * constructs the ZaldeTroFishIdSource. create is a static shortcut for the constructor.
 */
package persistence.marks;

import dagger.internal.Factory;

/**
 * Each get() wraps the provider's repository in a new ZaldeTroFishIdSource; nothing is cached.
 */
public final class MarkSyncFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkSyncFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkSyncFactory create(javax.inject.Provider provider) {
      return new MarkSyncFactory(provider);
   }

   public static ZaldeTroFishIdSource provideSync(MarkRepository2 repository) {
      return new ZaldeTroFishIdSource(repository);
   }

   @Override
   public ZaldeTroFishIdSource get() {
      // The cast assumes the provider yields a MarkRepository2.
      return provideSync((MarkRepository2)this.provider.get());
   }
}
