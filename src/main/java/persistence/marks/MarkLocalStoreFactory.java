/*
 * Dagger factory that wraps the FishSearchDao from its provider in a new MarkSearchRepository on
 * each get(). The static provideLocalStore performs the construction and can be called on its own.
 */
package persistence.marks;

import app.zalsadex.FishSearchDao;

import dagger.internal.Factory;

public final class MarkLocalStoreFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkLocalStoreFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkLocalStoreFactory create(javax.inject.Provider provider) {
      return new MarkLocalStoreFactory(provider);
   }

   public static MarkSearchRepository provideLocalStore(FishSearchDao dao) {
      return new MarkSearchRepository(dao);
   }

   @Override
   public MarkSearchRepository get() {
      return provideLocalStore((FishSearchDao)this.provider.get());
   }
}
