/*
 * Dagger factory that combines a ContestStore and a CountryFlagEmojiMapper, each from its own
 * provider, into a new LanguageSelectionMapper.
 */
package app.language;

import app.network2.ContestStore;
import app.network2.CountryFlagEmojiMapper;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SearchProvider implements Factory {

    /**
     * Supplies the ContestStore, the mapper's first constructor argument.
     */
    public final Provider fileProvider;
    /**
     * Supplies the CountryFlagEmojiMapper, the second argument; swapping the two providers would
     * fail at the casts in get.
     */
    public final Provider indexProvider;

    public SearchProvider(Provider provider, Provider provider2) {
        this.fileProvider = provider;
        this.indexProvider = provider2;
    }

    public static SearchProvider create(Provider provider, Provider provider2) {
        return new SearchProvider(provider, provider2);
    }

    public static LanguageSelectionMapper createSearch(ContestStore contestStore, CountryFlagEmojiMapper countryFlagEmojiMapper) {
        return new LanguageSelectionMapper(contestStore, countryFlagEmojiMapper);
    }

    @Override
    public LanguageSelectionMapper get() {
        // Both providers are read on each call, first then second, and a fresh mapper is returned.
        return createSearch((ContestStore) this.fileProvider.get(), (CountryFlagEmojiMapper) this.indexProvider.get());
    }
}
