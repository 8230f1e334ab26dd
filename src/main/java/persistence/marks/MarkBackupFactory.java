/*
 * Dagger factory that creates an ArchiveStore over the CouchbaseDatabase its provider returns.
 * get() calls provideMarkBackup, which constructs a new store every time.
 */
package persistence.marks;

import app.database4.CouchbaseDatabase;

import dagger.internal.Factory;

public final class MarkBackupFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkBackupFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkBackupFactory create(javax.inject.Provider provider) {
      return new MarkBackupFactory(provider);
   }

   public static ArchiveStore provideMarkBackup(CouchbaseDatabase database) {
      return new ArchiveStore(database);
   }

   @Override
   public ArchiveStore get() {
      return provideMarkBackup((CouchbaseDatabase)this.provider.get());
   }
}
