/*
 * Dagger factory that wraps the MarkRepository2 from its provider in a new BaitRepository. get()
 * casts the provided value and passes it to provideMarkReader.
 */
package persistence.marks;

import dagger.internal.Factory;

public final class MarkReaderFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkReaderFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkReaderFactory create(javax.inject.Provider provider) {
      return new MarkReaderFactory(provider);
   }

   public static BaitRepository provideMarkReader(MarkRepository2 repository) {
      return new BaitRepository(repository);
   }

   @Override
   public BaitRepository get() {
      return provideMarkReader((MarkRepository2)this.provider.get());
   }
}
