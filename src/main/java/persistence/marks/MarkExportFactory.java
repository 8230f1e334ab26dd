/*
 * Dagger factory that builds a SettingsStore over the CouchbaseDatabase its provider returns.
 * get() delegates to provideMarkExporter, which constructs a new store on every call.
 */
package persistence.marks;

import app.database4.CouchbaseDatabase;

import dagger.internal.Factory;

public final class MarkExportFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkExportFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkExportFactory create(javax.inject.Provider provider) {
      return new MarkExportFactory(provider);
   }

   public static SettingsStore provideMarkExporter(CouchbaseDatabase database) {
      return new SettingsStore(database);
   }

   @Override
   public SettingsStore get() {
      return provideMarkExporter((CouchbaseDatabase)this.provider.get());
   }
}
