/*
 * A Dagger MembersInjector that fills the injectable fields of ChirpFwFeatureActivity. Each
 * injectMembers call reads both providers anew. After the call, getViewModelFactory stops throwing
 * and the lazy view model can be created.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import eu.eldenia.app.utils.base.BaseActivity_MembersInjector;
import eu.eldenia.app.utils.viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class ChirpFwFeatureActivity_MembersInjector
implements MembersInjector<ChirpFwFeatureActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    @Override
    public void injectMembers(ChirpFwFeatureActivity chirpFwFeatureActivity) {
        // Fills the BaseActivity field first, then this activity's own viewModelFactory.
        BaseActivity_MembersInjector.injectAndroidInjector(chirpFwFeatureActivity, this.androidInjectorProvider.get());
        ChirpFwFeatureActivity_MembersInjector.injectViewModelFactory(chirpFwFeatureActivity, (ViewModelFactory)this.viewModelFactoryProvider.get());
    }

    public static MembersInjector<ChirpFwFeatureActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ChirpFwFeatureActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
    }

    /**
     * Writes the public field directly. The activity's setter is bypassed, and so is its null
     * check.
     */
    public static void injectViewModelFactory(ChirpFwFeatureActivity chirpFwFeatureActivity, ViewModelFactory viewModelFactory) {
        chirpFwFeatureActivity.viewModelFactory = viewModelFactory;
    }

    public ChirpFwFeatureActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
