/*
 * Dagger factory that builds a CynoLioViewModel from an UpdateAppInfo and a
 * LocalizedVideoUrlProvider. get resolves both providers on each call and forwards the results to
 * newInstance.
 */
package app.contests.popup;

import app.contests2.UpdateAppInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory for WhatsNewViewModel. Constructor order binds the providers: app info, then
 * video URL provider.
 */
public final class RouteFactory implements Factory<CynoLioViewModel> {
	/**
	 * Supplies the first view model argument and is resolved before
	 * localizedVideoUrlProviderProvider.
	 */
	public final Provider<UpdateAppInfo> updateAppInfoProvider;
	public final Provider<LocalizedVideoUrlProvider> localizedVideoUrlProviderProvider;

	public RouteFactory(Provider<UpdateAppInfo> updateAppInfoProvider, Provider<LocalizedVideoUrlProvider> localizedVideoUrlProviderProvider) {
		this.updateAppInfoProvider = updateAppInfoProvider;
		this.localizedVideoUrlProviderProvider = localizedVideoUrlProviderProvider;
	}

	public static RouteFactory create(Provider<UpdateAppInfo> updateAppInfoProvider, Provider<LocalizedVideoUrlProvider> localizedVideoUrlProviderProvider) {
		return new RouteFactory(updateAppInfoProvider, localizedVideoUrlProviderProvider);
	}

	@Override
	public CynoLioViewModel get() {
		// Each call resolves both providers afresh, so one factory can hand out many view models.
		// Whether those view models share the underlying objects is left to the providers.
		return newInstance(updateAppInfoProvider.get(), localizedVideoUrlProviderProvider.get());
	}

	public static CynoLioViewModel newInstance(UpdateAppInfo updateAppInfo, LocalizedVideoUrlProvider localizedVideoUrlProvider) {
		return new CynoLioViewModel(updateAppInfo, localizedVideoUrlProvider);
	}
}
