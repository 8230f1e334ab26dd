/*
 * Produces LakeCardMiddleware2 objects from a coroutine scope, an AnalyticsService, a GetWaterInfo
 * use case, a GetWeatherDataInteractor, a DispatcherBinding and a LakeCardMapper. The constructor
 * only stores the six providers. get() resolves each one once per call, in field order, and
 * newInstance() builds a new middleware from the values.
 */
package app.middleware;

import analytics.AnalyticsService;
import app.contests2.DispatcherBinding;
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardMapper;
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor;
import valrovan.usecase.GetWaterInfo;

@SuppressWarnings("all")
public final class WeatherCardFactory implements dagger.internal.Factory<LakeCardMiddleware2> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<AnalyticsService> analyticsService;

  /**
   * Water data and weather data come from two separate providers and reach the middleware as
   * separate arguments.
   */
  public final javax.inject.Provider<GetWaterInfo> getWaterInfo;

  public final javax.inject.Provider<GetWeatherDataInteractor> weatherDataInteractor;

  /**
   * Fifth argument of the middleware. It is the DispatcherBinding type, not a kotlinx
   * CoroutineDispatcher.
   */
  public final javax.inject.Provider<DispatcherBinding> dispatcherBinding;

  public final javax.inject.Provider<LakeCardMapper> lakeCardMapper;

  /**
   * Keeps the six providers unresolved, so building the factory does not create any of the use
   * cases.
   */
  public WeatherCardFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<AnalyticsService> analyticsService,
      javax.inject.Provider<GetWaterInfo> getWaterInfo,
      javax.inject.Provider<GetWeatherDataInteractor> weatherDataInteractor,
      javax.inject.Provider<DispatcherBinding> dispatcherBinding,
      javax.inject.Provider<LakeCardMapper> lakeCardMapper) {
    this.coroutineScope = coroutineScope;
    this.analyticsService = analyticsService;
    this.getWaterInfo = getWaterInfo;
    this.weatherDataInteractor = weatherDataInteractor;
    this.dispatcherBinding = dispatcherBinding;
    this.lakeCardMapper = lakeCardMapper;
  }

  /**
   * Each call returns a new LakeCardMiddleware2. Sharing of the interactors between calls depends
   * on their providers.
   */
  @Override
  public LakeCardMiddleware2 get() {
    // Providers are queried from coroutineScope to lakeCardMapper, left to right. A failure in one
    // stops the later ones and nothing is returned.
    return newInstance(coroutineScope.get(), analyticsService.get(), getWaterInfo.get(), weatherDataInteractor.get(), dispatcherBinding.get(), lakeCardMapper.get());
  }

  public static WeatherCardFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<AnalyticsService> analyticsService,
      javax.inject.Provider<GetWaterInfo> getWaterInfo,
      javax.inject.Provider<GetWeatherDataInteractor> weatherDataInteractor,
      javax.inject.Provider<DispatcherBinding> dispatcherBinding,
      javax.inject.Provider<LakeCardMapper> lakeCardMapper) {
    return new WeatherCardFactory(coroutineScope, analyticsService, getWaterInfo, weatherDataInteractor, dispatcherBinding, lakeCardMapper);
  }

  /**
   * Builds the middleware from resolved values. The parameter order must match the
   * LakeCardMiddleware2 constructor, because values are forwarded by position.
   */
  public static LakeCardMiddleware2 newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      AnalyticsService analyticsService, GetWaterInfo getWaterInfo,
      GetWeatherDataInteractor weatherDataInteractor, DispatcherBinding dispatcherBinding,
      LakeCardMapper lakeCardMapper) {
    return new LakeCardMiddleware2(coroutineScope, analyticsService, getWaterInfo, weatherDataInteractor, dispatcherBinding, lakeCardMapper);
  }
}
