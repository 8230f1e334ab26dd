/*
 * Dagger factory that builds a new LandingPageViewModel on every get, taking its four dependencies
 * from the held providers in parameter order: items, component pair, flag emoji mapper and network
 * tracker. provide does the same for dependencies already in hand.
 */
package landingpage;

import app.auth2.ComponentPair;
import items.ItemsProvider;
import maintenance.NetworkAvailabilityTracker;
import app.network2.CountryFlagEmojiMapper;
import dagger.internal.Factory;

public final class ProviderFactoryWithFour implements Factory {
    /**
     * The fields are declared out of order, but the constructor assigns each one by name, so first
     * through fourth still follow the constructor's parameter order.
     */
    public final javax.inject.Provider first;
    public final javax.inject.Provider fourth;
    public final javax.inject.Provider second;
    public final javax.inject.Provider third;

    public ProviderFactoryWithFour(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, javax.inject.Provider fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public static ProviderFactoryWithFour create(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, javax.inject.Provider fourth) {
        return new ProviderFactoryWithFour(first, second, third, fourth);
    }

    public static LandingPageViewModel provide(ItemsProvider itemsProvider, ComponentPair componentPair, CountryFlagEmojiMapper countryFlagEmojiMapper, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new LandingPageViewModel(itemsProvider, componentPair, countryFlagEmojiMapper, networkAvailabilityTracker);
    }

    @Override
    public LandingPageViewModel get() {
        // Calls get on all four providers each time; a provider that yields the wrong type fails
        // with ClassCastException at its cast.
        return provide((ItemsProvider) this.first.get(), (ComponentPair) this.second.get(), (CountryFlagEmojiMapper) this.third.get(), (NetworkAvailabilityTracker) this.fourth.get());
    }
}
