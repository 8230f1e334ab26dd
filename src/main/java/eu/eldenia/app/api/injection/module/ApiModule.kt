/*
 * Builds Retrofit service interfaces for three remote APIs that all share one OkHttpClient
 * supplied by the caller, so any interceptors on that client run for every service. Each provider
 * passes its fixed base URL through BaseUrlSetting.resolve, builds a Retrofit instance with a Gson
 * converter and asks it for the interface implementation.
 */
package eu.eldenia.app.api.injection.module

import app.network2.BaseUrlSetting
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import eu.eldenia.app.api.makara.MakaraApi
import eu.eldenia.app.api.places.PlacesApi
import eu.eldenia.app.api.weather.WeatherApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The private constructor and the abstract modifier leave the companion's functions as the only
 * usable members.
 */
abstract class ApiModule private constructor() {

    companion object {

        /**
         * A new default Gson is made on each call unless one is passed in. Retrofit's baseUrl
         * rejects a URL whose path does not end in a slash, so the resolved URLs need that
         * trailing slash.
         */
        private fun buildRetrofit(url: String,
                                  client: OkHttpClient,
                                  gson: Gson = GsonBuilder().create()): Retrofit {
            return Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(url)
                    .build()
        }

        fun provideMakaraApi(client: OkHttpClient): MakaraApi {
            return buildRetrofit(BaseUrlSetting.resolve("https://makara.example/"), client)
                    .create(MakaraApi::class.java)
        }

        fun provideWeatherApi(client: OkHttpClient): WeatherApi {
            return buildRetrofit(BaseUrlSetting.resolve("https://api.worldweatheronline.com/premium/v1/"), client)
                    .create(WeatherApi::class.java)
        }

        fun providePlacesApi(client: OkHttpClient): PlacesApi {
            return buildRetrofit(BaseUrlSetting.resolve("https://nominatim.openstreetmap.org/"), client)
                    .create(PlacesApi::class.java)
        }
    }

}
