/*
 * Builds a MapSettingsMiddleware from ten providers. They cover a coroutine scope, a provider
 * source and container, global and personal color scheme sources, a feature settings source and
 * store, a premium state lookup, an activation tracker and a casting radius mapper. The factory
 * keeps only the providers. get() resolves all ten in argument order, casts them and hands them to
 * newInstance(), which calls the middleware constructor. Each get() therefore gives a new
 * middleware; whether its dependencies are new or shared is decided by the providers passed to
 * create().
 */
package app.middleware;

import app.color.GlobalColorSchemeSource;
import app.color.PersonalColorSchemeSource;
import app.factory.subscriptions.GetPremiumState;
import app.factory3.CastingRadiusMapper;
import app.feature.FeatureSettingsSource;
import app.feature.FeatureSettingsStore;
import app.mapsettings3.ProviderContainer;
import app.mapsettings3.ProviderSource;
import activationsuccess.ActivationTracker;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactoryE implements Factory {
    /**
     * Raw, untyped providers: the nth field feeds the nth newInstance() parameter, and only the
     * casts in get() check their types.
     */
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;
    public final Provider fourthDependency;
    public final Provider fifthDependency;
    public final Provider sixthDependency;
    public final Provider seventhDependency;
    public final Provider eighthDependency;
    public final Provider ninthDependency;
    public final Provider tenthDependency;

    /**
     * Only stores the references and calls no provider, so constructing the factory resolves
     * nothing.
     */
    public ProviderFactoryE(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency, Provider fifthDependency, Provider sixthDependency, Provider seventhDependency, Provider eighthDependency, Provider ninthDependency, Provider tenthDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
        this.ninthDependency = ninthDependency;
        this.tenthDependency = tenthDependency;
    }

    public static ProviderFactoryE create(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency, Provider fifthDependency, Provider sixthDependency, Provider seventhDependency, Provider eighthDependency, Provider ninthDependency, Provider tenthDependency) {
        return new ProviderFactoryE(firstDependency, secondDependency, thirdDependency, fourthDependency, fifthDependency, sixthDependency, seventhDependency, eighthDependency, ninthDependency, tenthDependency);
    }

    /**
     * Bypasses the providers when all ten objects are already at hand; the constructor's argument
     * order still applies.
     */
    public static MapSettingsMiddleware newInstance(CoroutineScope coroutineScope, ProviderSource providerSource, ProviderContainer providerContainer, GlobalColorSchemeSource globalColorSchemeSource, PersonalColorSchemeSource personalColorSchemeSource, FeatureSettingsSource featureSettingsSource, FeatureSettingsStore featureSettingsStore, GetPremiumState getPremiumState, ActivationTracker activationTracker, CastingRadiusMapper castingRadiusMapper) {
        return new MapSettingsMiddleware(coroutineScope, providerSource, providerContainer, globalColorSchemeSource, personalColorSchemeSource, featureSettingsSource, featureSettingsStore, getPremiumState, activationTracker, castingRadiusMapper);
    }

    @Override
    public MapSettingsMiddleware get() {
        // Two pairs have related roles: the global and personal color scheme sources, and the
        // feature settings source and store. Swapping the providers within a pair compiles, but it
        // throws ClassCastException here unless one object implements both types.
        return newInstance((CoroutineScope) this.firstDependency.get(), (ProviderSource) this.secondDependency.get(), (ProviderContainer) this.thirdDependency.get(), (GlobalColorSchemeSource) this.fourthDependency.get(), (PersonalColorSchemeSource) this.fifthDependency.get(), (FeatureSettingsSource) this.sixthDependency.get(), (FeatureSettingsStore) this.seventhDependency.get(), (GetPremiumState) this.eighthDependency.get(), (ActivationTracker) this.ninthDependency.get(), (CastingRadiusMapper) this.tenthDependency.get());
    }
}
