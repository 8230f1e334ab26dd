/*
 * Dagger factory creating a CatchRepository from the AttributeValueDao its provider returns.
 */
package app.contests;

import app.contest.AttributeValueDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestPageProvider implements Factory {

    public final Provider provider;

    public ContestPageProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestPageProvider create(Provider provider) {
        return new ContestPageProvider(provider);
    }

    public static CatchRepository createPage(AttributeValueDao attributeValueDao) {
        return new CatchRepository(attributeValueDao);
    }

    @Override
    public CatchRepository get() {
        // The raw provider result is cast to AttributeValueDao; if the binding supplies another
        // type, get throws ClassCastException instead of building the repository.
        return createPage((AttributeValueDao) this.provider.get());
    }
}
