/*
 * Dagger factory that produces InactiveQuickSettingsToastViewModel from a provider of its model.
 * Each get() pulls a model from the provider and constructs a new view model through newInstance.
 * create is the static entry point for building the factory.
 */
package eu.eldenia.app.feature.map.toast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InactiveQuickSettingsToastViewModel_Factory implements Factory<InactiveQuickSettingsToastViewModel> {
    private final Provider<InactiveQuickSettingsToastModel> modelProvider;

    public InactiveQuickSettingsToastViewModel_Factory(Provider<InactiveQuickSettingsToastModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public InactiveQuickSettingsToastViewModel get() {
        // Nothing is cached here, so repeated get() calls create separate view models.
        return newInstance(modelProvider.get());
    }

    public static InactiveQuickSettingsToastViewModel_Factory create(Provider<InactiveQuickSettingsToastModel> modelProvider) {
        return new InactiveQuickSettingsToastViewModel_Factory(modelProvider);
    }

    public static InactiveQuickSettingsToastViewModel newInstance(InactiveQuickSettingsToastModel model) {
        return new InactiveQuickSettingsToastViewModel(model);
    }
}
