/*
 * Dagger factory that builds a CountrySelectionItemFactory from two injected dependencies, a
 * ContestStore and a CountryFlagEmojiMapper. Each get() reads both providers and constructs a new
 * instance through provideSelectionStore.
 */
package contests.selection;

import app.network2.ContestStore;

import app.network2.CountryFlagEmojiMapper;

import dagger.internal.Factory;

public final class SelectionItemFactory implements Factory {
   public final javax.inject.Provider primaryProvider;
   public final javax.inject.Provider secondaryProvider;

   public SelectionItemFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
      this.primaryProvider = provider;
      this.secondaryProvider = provider2;
   }

   public static SelectionItemFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
      return new SelectionItemFactory(provider, provider2);
   }

   public static CountrySelectionItemFactory provideSelectionStore(ContestStore contestStore, CountryFlagEmojiMapper flagMapper) {
      return new CountrySelectionItemFactory(contestStore, flagMapper);
   }

   @Override
   public CountrySelectionItemFactory get() {
      // Provider order matters: primaryProvider must yield the ContestStore and secondaryProvider
      // the CountryFlagEmojiMapper, or the casts throw a ClassCastException.
      return provideSelectionStore((ContestStore)this.primaryProvider.get(), (CountryFlagEmojiMapper)this.secondaryProvider.get());
   }
}
