package app.contests.popup;

import app.contests2.UpdateAppInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory for WhatsNewViewModel. The field names do not match their types; constructor
 * order binds them: app info, then video URL provider.
 */
public final class RouteFactory implements Factory<CynoLioViewModel> {
	public final Provider<UpdateAppInfo> locationProvider;
	public final Provider<LocalizedVideoUrlProvider> pointProvider;

	public RouteFactory(Provider<UpdateAppInfo> locationProvider, Provider<LocalizedVideoUrlProvider> pointProvider) {
		this.locationProvider = locationProvider;
		this.pointProvider = pointProvider;
	}

	public static RouteFactory create(Provider<UpdateAppInfo> locationProvider, Provider<LocalizedVideoUrlProvider> pointProvider) {
		return new RouteFactory(locationProvider, pointProvider);
	}

	@Override
	public CynoLioViewModel get() {
		return newInstance(locationProvider.get(), pointProvider.get());
	}

	public static CynoLioViewModel newInstance(UpdateAppInfo updateAppInfo, LocalizedVideoUrlProvider localizedVideoUrlProvider) {
		return new CynoLioViewModel(updateAppInfo, localizedVideoUrlProvider);
	}
}
