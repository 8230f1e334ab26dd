/*
 * Dagger factory for PreferencesSaver, which takes PromotionPreferences and an ApplicationInfo2.
 * The constructor keeps both providers. Every get() fetches the preferences first, then the
 * application info, and hands them to newInstance, which builds a new PreferencesSaver each time.
 */
package app.factory.subscriptions;

import app.network2.ApplicationInfo2;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.location2.PromotionPreferences;

public final class PreferencesSaverFactory implements Factory<PreferencesSaver> {
    public final Provider<PromotionPreferences> promotionPreferencesSource;
    public final Provider<ApplicationInfo2> applicationInfoSource;

    /**
     * provider feeds promotionPreferencesSource and provider2 feeds applicationInfoSource.
     */
    public PreferencesSaverFactory(Provider<PromotionPreferences> provider, Provider<ApplicationInfo2> provider2) {
        this.promotionPreferencesSource = provider;
        this.applicationInfoSource = provider2;
    }

    public static PreferencesSaverFactory create(Provider<PromotionPreferences> provider, Provider<ApplicationInfo2> provider2) {
        return new PreferencesSaverFactory(provider, provider2);
    }

    public static PreferencesSaver newInstance(PromotionPreferences promotionPreferences, ApplicationInfo2 applicationInfo2) {
        return new PreferencesSaver(promotionPreferences, applicationInfo2);
    }

    @Override
    public PreferencesSaver get() {
        return newInstance(this.promotionPreferencesSource.get(), this.applicationInfoSource.get());
    }
}
