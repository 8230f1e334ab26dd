package contests.selection;

import app.network2.ContestStore;

import app.network2.CountryFlagEmojiMapper;

import dagger.internal.Factory;

/**
 * The provider order matters: the first must yield a ContestStore and the second a
 * CountryFlagEmojiMapper.
 */
public final class SelectionItemFactory implements Factory {
   public final qp.a_2 primaryProvider;
   public final qp.a_2 secondaryProvider;

   public SelectionItemFactory(qp.a_2 provider, qp.a_2 provider2) {
      this.primaryProvider = provider;
      this.secondaryProvider = provider2;
   }

   public static SelectionItemFactory create(qp.a_2 provider, qp.a_2 provider2) {
      return new SelectionItemFactory(provider, provider2);
   }

   public static CountrySelectionItemFactory provideSelectionStore(ContestStore contestStore, CountryFlagEmojiMapper flagMapper) {
      return new CountrySelectionItemFactory(contestStore, flagMapper);
   }

   @Override
   public CountrySelectionItemFactory get() {
      // Swapping the two providers makes these casts throw ClassCastException; each call builds a
      // new factory.
      return provideSelectionStore((ContestStore)this.primaryProvider.get(), (CountryFlagEmojiMapper)this.secondaryProvider.get());
   }
}
