/*
 * Dagger factory that builds MissingMapPackageToastViewModel from a model provider and a
 * MainTexts.TextProvider provider. Each get() resolves both providers and hands them to
 * newInstance, so every call yields a new view model. create builds the factory, and newInstance
 * accepts ready instances.
 */
package eu.eldenia.app.feature.map.toast;

import dagger.internal.Factory;

import eu.eldenia.app.main.toast.MainTexts;

import javax.inject.Provider;

public final class MissingMapPackageToastViewModel_Factory implements Factory<MissingMapPackageToastViewModel> {
    private final Provider<MissingMapPackageToastModel> modelProvider;
    /**
     * Supplies the MainTexts.TextProvider that becomes the view model's second constructor
     * argument. The field name refers to this provider, not to any text itself.
     */
    private final Provider<MainTexts.TextProvider> textProvider;

    public MissingMapPackageToastViewModel_Factory(Provider<MissingMapPackageToastModel> modelProvider, Provider<MainTexts.TextProvider> textProvider) {
        this.modelProvider = modelProvider;
        this.textProvider = textProvider;
    }

    @Override
    public MissingMapPackageToastViewModel get() {
        return newInstance(modelProvider.get(), textProvider.get());
    }

    public static MissingMapPackageToastViewModel_Factory create(Provider<MissingMapPackageToastModel> modelProvider, Provider<MainTexts.TextProvider> textProvider) {
        return new MissingMapPackageToastViewModel_Factory(modelProvider, textProvider);
    }

    public static MissingMapPackageToastViewModel newInstance(MissingMapPackageToastModel model, MainTexts.TextProvider textProvider) {
        return new MissingMapPackageToastViewModel(model, textProvider);
    }
}
