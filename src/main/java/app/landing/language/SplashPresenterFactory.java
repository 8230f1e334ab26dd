/*
 * Dagger factory that builds a LanguageSelectionViewModel from three providers. get takes one
 * value from each provider on every call, casts it to the matching constructor parameter type, and
 * passes it to newInstance, so every call yields a new view model. create and newInstance are
 * static entry points for wiring and for direct construction.
 */
package app.landing.language;

import app.auth2.Applier2;
import app.auth2.ResourceResolver;
import app.language.SearchFilter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SplashPresenterFactory implements Factory {

    public final Provider analyticsProvider;

    public final Provider dataProvider;

    public final Provider dispatcherProvider;

    public SplashPresenterFactory(Provider dataProvider,
                                  Provider dispatcherProvider,
                                  Provider analyticsProvider) {
        this.dataProvider = dataProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public LanguageSelectionViewModel get() {
        // Each provider must supply the type it is cast to: dataProvider an Applier2,
        // dispatcherProvider a SearchFilter, and analyticsProvider a ResourceResolver. Any other
        // type throws ClassCastException here.
        return newInstance(
                (Applier2) dataProvider.get(),
                (SearchFilter) dispatcherProvider.get(),
                (ResourceResolver) analyticsProvider.get()
        );
    }

    public static SplashPresenterFactory create(Provider dataProvider,
                                                Provider dispatcherProvider,
                                                Provider analyticsProvider) {
        return new SplashPresenterFactory(
                dataProvider,
                dispatcherProvider,
                analyticsProvider
        );
    }

    public static LanguageSelectionViewModel newInstance(
            Applier2 data,
            SearchFilter dispatcher,
            ResourceResolver analytics
    ) {
        // Passes the arguments in the constructor's parameter order.
        return new LanguageSelectionViewModel(
                data,
                dispatcher,
                analytics
        );
    }
}
