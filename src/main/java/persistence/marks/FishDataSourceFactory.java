/*
 * Dagger factory that wraps the MarkDao from its provider in a new MarkRepository on each get().
 * provideFishSource holds the construction, so it can be called without a factory instance.
 */
package persistence.marks;

import app.zalsadex.MarkDao;

import dagger.internal.Factory;

public final class FishDataSourceFactory implements Factory {
   public final javax.inject.Provider provider;

   public FishDataSourceFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static FishDataSourceFactory create(javax.inject.Provider provider) {
      return new FishDataSourceFactory(provider);
   }

   public static MarkRepository provideFishSource(MarkDao dao) {
      return new MarkRepository(dao);
   }

   @Override
   public MarkRepository get() {
      return provideFishSource((MarkDao)this.provider.get());
   }
}
