/*
 * Supplies the WeatherViewDataMapper built by
 * WeatherFragmentModule.Companion.provideLakeCardWeatherDataViewMapper from five inputs: a
 * coroutine dispatcher, a ForecastTextProvider, a WeatherDateAndTimeFormatter, a
 * UserWeatherPreferenceRepository and a ResourceProvider. The constructor stores one provider per
 * input; get() resolves all five and forwards them to the static provide method, which turns a
 * null module result into an exception. The factory for provideWeatherDataViewMapper has the same
 * shape and result type but calls a different module method.
 */
package eu.eldenia.app.feature.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.weather.ForecastTextProvider;
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter;
import eu.eldenia.app.feature.weather.WeatherViewDataMapper;
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository;

import app.location2.ResourceProvider;

import javax.inject.Provider;

public final class WeatherFragmentModule_Companion_ProvideLakeCardWeatherDataViewMapperFactory implements Factory<WeatherViewDataMapper> {
    /**
     * Fields are declared alphabetically, but the constructor, create() and get() all follow the
     * module method's parameter order: dispatcher, text, time formatter, preferences, resources.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<UserWeatherPreferenceRepository> preferencesProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<WeatherDateAndTimeFormatter> timeFormatterProvider;
    private final Provider<ForecastTextProvider> textProvider;

    public WeatherFragmentModule_Companion_ProvideLakeCardWeatherDataViewMapperFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<ForecastTextProvider> textProvider, Provider<WeatherDateAndTimeFormatter> timeFormatterProvider, Provider<UserWeatherPreferenceRepository> preferencesProvider, Provider<ResourceProvider> resourceProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.textProvider = textProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourceProvider = resourceProvider;
    }

    public static WeatherFragmentModule_Companion_ProvideLakeCardWeatherDataViewMapperFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<ForecastTextProvider> textProvider, Provider<WeatherDateAndTimeFormatter> timeFormatterProvider, Provider<UserWeatherPreferenceRepository> preferencesProvider, Provider<ResourceProvider> resourceProvider) {
        return new WeatherFragmentModule_Companion_ProvideLakeCardWeatherDataViewMapperFactory(dispatcherProvider, textProvider, timeFormatterProvider, preferencesProvider, resourceProvider);
    }

    public static WeatherViewDataMapper provideLakeCardWeatherDataViewMapper(CoroutineDispatcher dispatcher, ForecastTextProvider forecastTextProvider, WeatherDateAndTimeFormatter weatherDateAndTimeFormatter, UserWeatherPreferenceRepository userWeatherPreferenceRepository, ResourceProvider resourceProvider) {
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.Companion.provideLakeCardWeatherDataViewMapper(dispatcher, forecastTextProvider, weatherDateAndTimeFormatter, userWeatherPreferenceRepository, resourceProvider));
    }

    @Override
    public WeatherViewDataMapper get() {
        // Each call resolves every provider afresh and calls the module method again, so whether
        // callers share one mapper depends on those providers and the module, not on this class.
        return provideLakeCardWeatherDataViewMapper(this.dispatcherProvider.get(), this.textProvider.get(), this.timeFormatterProvider.get(), this.preferencesProvider.get(), this.resourceProvider.get());
    }
}
