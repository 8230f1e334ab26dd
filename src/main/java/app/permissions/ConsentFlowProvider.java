/*
 * Dagger factory that builds a PermissionManager from a Context and a PromotionPreferences, each
 * taken from its own provider on every get.
 */
package app.permissions;

import android.content.Context;

import app.location2.PromotionPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ConsentFlowProvider implements Factory {

    /**
     * Must yield a Context; it is passed first to the PermissionManager constructor.
     */
    public final Provider contextProvider;
    /**
     * Yields the PromotionPreferences, cast in get and passed as the second constructor argument.
     */
    public final Provider consentRepositoryProvider;

    public ConsentFlowProvider(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.consentRepositoryProvider = provider2;
    }

    public static ConsentFlowProvider create(Provider provider, Provider provider2) {
        return new ConsentFlowProvider(provider, provider2);
    }

    public static PermissionManager createConsentFlow(Context context, PromotionPreferences promotionPreferences) {
        return new PermissionManager(context, promotionPreferences);
    }

    @Override
    public PermissionManager get() {
        // A new PermissionManager is made per call; if the two providers were passed to create in
        // the other order, the casts here would raise ClassCastException.
        return createConsentFlow((Context) this.contextProvider.get(), (PromotionPreferences) this.consentRepositoryProvider.get());
    }
}
