package persistence.marks;

import app.zalsadex.BaitDao;

import dagger.internal.Factory;

/**
 * Each get() builds a new MarkQueryRepository over the DAO; the cast fails on another type.
 */
public final class ScanSourceFactory implements Factory {
   public final qp.a_2 provider;

   public ScanSourceFactory(qp.a_2 provider) {
      this.provider = provider;
   }

   public static ScanSourceFactory create(qp.a_2 provider) {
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
