/*
 * Dagger factory that creates a MarkStore over the CouchbaseDatabase its provider returns. get()
 * routes through provideMarkIndex, which constructs a new store every time.
 */
package persistence.marks;

import app.database4.CouchbaseDatabase;

import dagger.internal.Factory;

public final class MarkIndexFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkIndexFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkIndexFactory create(javax.inject.Provider provider) {
      return new MarkIndexFactory(provider);
   }

   public static MarkStore provideMarkIndex(CouchbaseDatabase database) {
      return new MarkStore(database);
   }

   @Override
   public MarkStore get() {
      return provideMarkIndex((CouchbaseDatabase)this.provider.get());
   }
}
