/*
 * Dagger factory that creates a MarkInsertRepository over the CouchbaseDatabase its provider
 * returns. get() delegates to the static provideMarkEntity, which constructs a new repository on
 * every call.
 */
package persistence.marks;

import app.database4.CouchbaseDatabase;

import dagger.internal.Factory;

public final class MarkEntityFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkEntityFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkEntityFactory create(javax.inject.Provider provider) {
      return new MarkEntityFactory(provider);
   }

   public static MarkInsertRepository provideMarkEntity(CouchbaseDatabase database) {
      return new MarkInsertRepository(database);
   }

   @Override
   public MarkInsertRepository get() {
      return provideMarkEntity((CouchbaseDatabase)this.provider.get());
   }
}
