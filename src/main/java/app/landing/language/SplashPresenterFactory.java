package app.landing.language;

import app.auth2.Applier2;
import app.auth2.ResourceResolver;
import app.language.SearchFilter;

import qp.a_2;

import w7.d_2;

/**
 * Each get() builds a new LanguageSelectionViewModel from the three providers.
 */
public final class SplashPresenterFactory implements d_2 {

    public final a_2 analyticsProvider;

    public final a_2 dataProvider;

    public final a_2 dispatcherProvider;

    public SplashPresenterFactory(a_2 dataProvider,
                                  a_2 dispatcherProvider,
                                  a_2 analyticsProvider) {
        this.dataProvider = dataProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public LanguageSelectionViewModel get() {
        // The casts set the contract: dataProvider must yield Applier2, dispatcherProvider
        // SearchFilter, and analyticsProvider ResourceResolver. Any other type throws
        // ClassCastException.
        return newInstance(
                (Applier2) dataProvider.get(),
                (SearchFilter) dispatcherProvider.get(),
                (ResourceResolver) analyticsProvider.get()
        );
    }

    public static SplashPresenterFactory create(a_2 dataProvider,
                                                a_2 dispatcherProvider,
                                                a_2 analyticsProvider) {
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
        return new LanguageSelectionViewModel(
                data,
                dispatcher,
                analytics
        );
    }
}
