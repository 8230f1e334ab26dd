package landingpage;

import app.auth2.ComponentPair;
import items.ItemsProvider;
import maintenance.NetworkAvailabilityTracker;
import app.network2.CountryFlagEmojiMapper;
import w7.d_2;

public final class ProviderFactoryWithFour implements d_2 {
    public final qp.a_2 first;
    public final qp.a_2 fourth;
    public final qp.a_2 second;
    public final qp.a_2 third;

    /**
     * Arguments arrive first to fourth. The differing field declaration order has no effect.
     */
    public ProviderFactoryWithFour(qp.a_2 first, qp.a_2 second, qp.a_2 third, qp.a_2 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public static ProviderFactoryWithFour create(qp.a_2 first, qp.a_2 second, qp.a_2 third, qp.a_2 fourth) {
        return new ProviderFactoryWithFour(first, second, third, fourth);
    }

    public static LandingPageViewModel provide(ItemsProvider itemsProvider, ComponentPair componentPair, CountryFlagEmojiMapper countryFlagEmojiMapper, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new LandingPageViewModel(itemsProvider, componentPair, countryFlagEmojiMapper, networkAvailabilityTracker);
    }

    @Override
    public LandingPageViewModel get() {
        // Provider order must match the view model constructor: items, component pair, flag
        // mapper, then network tracker. Every call builds a new LandingPageViewModel.
        return provide((ItemsProvider) this.first.get(), (ComponentPair) this.second.get(), (CountryFlagEmojiMapper) this.third.get(), (NetworkAvailabilityTracker) this.fourth.get());
    }
}
