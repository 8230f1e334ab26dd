/*
 * Dagger factory that wraps the BaitDao from its provider in a new MarkQueryRepository on each
 * get(). The static provideScanSource performs the construction.
 */
package persistence.marks;

import app.zalsadex.BaitDao;

import dagger.internal.Factory;

public final class ScanSourceFactory implements Factory {
   public final javax.inject.Provider provider;

   public ScanSourceFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static ScanSourceFactory create(javax.inject.Provider provider) {
      return new ScanSourceFactory(provider);
   }

   public static MarkQueryRepository provideScanSource(BaitDao dao) {
      return new MarkQueryRepository(dao);
   }

   @Override
   public MarkQueryRepository get() {
      return provideScanSource((BaitDao)this.provider.get());
   }
}
