package app.middleware;

import analytics.AnalyticsService;
import app.contests2.DispatcherBinding;
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardMapper;
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor;
import valrovan.usecase.GetWaterInfo;

/**
 * Builds LakeCardMiddleware2 from six sources. Every get() produces a separate instance.
 */
@SuppressWarnings("all")
public final class WeatherCardFactory implements w7.d_2<LakeCardMiddleware2> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<AnalyticsService> analyticsService;

  public final qp.a_2<GetWaterInfo> getWaterInfo;

  public final qp.a_2<GetWeatherDataInteractor> weatherDataInteractor;

  public final qp.a_2<DispatcherBinding> dispatcherBinding;

  public final qp.a_2<LakeCardMapper> lakeCardMapper;

  /**
   * Stores the sources only. None of them is read until get() is called.
   */
  public WeatherCardFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<AnalyticsService> analyticsService,
      qp.a_2<GetWaterInfo> getWaterInfo,
      qp.a_2<GetWeatherDataInteractor> weatherDataInteractor,
      qp.a_2<DispatcherBinding> dispatcherBinding,
      qp.a_2<LakeCardMapper> lakeCardMapper) {
    this.coroutineScope = coroutineScope;
    this.analyticsService = analyticsService;
    this.getWaterInfo = getWaterInfo;
    this.weatherDataInteractor = weatherDataInteractor;
    this.dispatcherBinding = dispatcherBinding;
    this.lakeCardMapper = lakeCardMapper;
  }

  /**
   * Reads all six sources on each call, in constructor order, and passes them on without null
   * checks.
   */
  @Override
  public LakeCardMiddleware2 get() {
    return newInstance(coroutineScope.get(), analyticsService.get(), getWaterInfo.get(), weatherDataInteractor.get(), dispatcherBinding.get(), lakeCardMapper.get());
  }

  public static WeatherCardFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<AnalyticsService> analyticsService,
      qp.a_2<GetWaterInfo> getWaterInfo,
      qp.a_2<GetWeatherDataInteractor> weatherDataInteractor,
      qp.a_2<DispatcherBinding> dispatcherBinding,
      qp.a_2<LakeCardMapper> lakeCardMapper) {
    return new WeatherCardFactory(coroutineScope, analyticsService, getWaterInfo, weatherDataInteractor, dispatcherBinding, lakeCardMapper);
  }

  /**
   * Argument order must track the LakeCardMiddleware2 constructor exactly, because the values are
   * forwarded by position.
   */
  public static LakeCardMiddleware2 newInstance(bt.k0_2 coroutineScope,
      AnalyticsService analyticsService, GetWaterInfo getWaterInfo,
      GetWeatherDataInteractor weatherDataInteractor, DispatcherBinding dispatcherBinding,
      LakeCardMapper lakeCardMapper) {
    return new LakeCardMiddleware2(coroutineScope, analyticsService, getWaterInfo, weatherDataInteractor, dispatcherBinding, lakeCardMapper);
  }
}
