/*
 * Supplies the WeatherViewDataMapper produced by
 * WeatherFragmentModule.Companion.provideWeatherDataViewMapper, which takes a CoroutineDispatcher,
 * a ForecastTextProvider, a WeatherDateAndTimeFormatter, a UserWeatherPreferenceRepository and a
 * ResourceProvider. create() only stores the five providers; get() pulls a value from each and
 * passes them on, and the static method turns a null module result into an exception. The lake
 * card factory binds the same type from the same inputs through
 * provideLakeCardWeatherDataViewMapper.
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

public final class WeatherFragmentModule_Companion_ProvideWeatherDataViewMapperFactory implements Factory<WeatherViewDataMapper> {
    /**
     * Declaration order here is alphabetical and unrelated to use; the constructor arguments and
     * the module call follow dispatcher, text, time formatter, preferences, resources, so adding
     * an input means keeping those lists aligned.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<UserWeatherPreferenceRepository> preferencesProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<WeatherDateAndTimeFormatter> timeFormatterProvider;
    private final Provider<ForecastTextProvider> textProvider;

    public WeatherFragmentModule_Companion_ProvideWeatherDataViewMapperFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<ForecastTextProvider> textProvider, Provider<WeatherDateAndTimeFormatter> timeFormatterProvider, Provider<UserWeatherPreferenceRepository> preferencesProvider, Provider<ResourceProvider> resourceProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.textProvider = textProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourceProvider = resourceProvider;
    }

    public static WeatherFragmentModule_Companion_ProvideWeatherDataViewMapperFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<ForecastTextProvider> textProvider, Provider<WeatherDateAndTimeFormatter> timeFormatterProvider, Provider<UserWeatherPreferenceRepository> preferencesProvider, Provider<ResourceProvider> resourceProvider) {
        return new WeatherFragmentModule_Companion_ProvideWeatherDataViewMapperFactory(dispatcherProvider, textProvider, timeFormatterProvider, preferencesProvider, resourceProvider);
    }

    public static WeatherViewDataMapper provideWeatherDataViewMapper(CoroutineDispatcher dispatcher, ForecastTextProvider forecastTextProvider, WeatherDateAndTimeFormatter weatherDateAndTimeFormatter, UserWeatherPreferenceRepository userWeatherPreferenceRepository, ResourceProvider resourceProvider) {
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.Companion.provideWeatherDataViewMapper(dispatcher, forecastTextProvider, weatherDateAndTimeFormatter, userWeatherPreferenceRepository, resourceProvider));
    }

    @Override
    public WeatherViewDataMapper get() {
        // No value is cached: each get() makes a new call to the module method, with the providers
        // resolved in argument order.
        return provideWeatherDataViewMapper(this.dispatcherProvider.get(), this.textProvider.get(), this.timeFormatterProvider.get(), this.preferencesProvider.get(), this.resourceProvider.get());
    }
}
