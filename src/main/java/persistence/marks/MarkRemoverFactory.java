/*
 * Dagger factory that wraps the MarkRepository2 from its provider in a new TechniqueRepository.
 * get() casts the provided value and hands it to provideRemover.
 */
package persistence.marks;

import dagger.internal.Factory;

public final class MarkRemoverFactory implements Factory {
   public final javax.inject.Provider provider;

   public MarkRemoverFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }

   public static MarkRemoverFactory create(javax.inject.Provider provider) {
      return new MarkRemoverFactory(provider);
   }

   public static TechniqueRepository provideRemover(MarkRepository2 repository) {
      return new TechniqueRepository(repository);
   }

   @Override
   public TechniqueRepository get() {
      return provideRemover((MarkRepository2)this.provider.get());
   }
}
