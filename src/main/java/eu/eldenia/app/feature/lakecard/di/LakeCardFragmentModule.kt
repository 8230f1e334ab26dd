/*
 * Wires up the lake card feature's dependencies. Each abstract method pairs an implementation with
 * the interface or ViewModel type it is exposed as. The companion object builds the two remote
 * water-area APIs. Both APIs are built on the caller's OkHttpClient, so they share its connection
 * pool and interceptors. Each API gets its own Retrofit with its own base URL and a Gson converter
 * from JsonAdapterBuilder().configure().
 */
package eu.eldenia.app.feature.lakecard.di

import androidx.lifecycle.ViewModel

import app.network2.BaseUrlSetting
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiEbisu
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiTriton
import eu.eldenia.app.feature.lakecard.data.repository.LakeCardRepositoryImpl
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractor
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractorImpl
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterSpotInfoInteractor
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterSpotInfoInteractorImpl
import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardMapper
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardMapperImpl
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardViewModel
import eu.eldenia.app.feature.lakecard.presentation.utils.LanguageLocaleProvider
import eu.eldenia.app.feature.lakecard.presentation.utils.LanguageLocaleProviderImpl
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractorImpl

import json.JsonAdapterBuilder
import json.configure

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The class is abstract and its constructor is private, so it is never instantiated. Its methods
 * only declare bindings and have no bodies to call.
 */
internal abstract class LakeCardFragmentModule private constructor() {

    abstract fun bindLakeCardViewModel(viewModel: LakeCardViewModel): ViewModel

    abstract fun bindGetWaterInfoInteractor(interactor: GetWaterInfoInteractorImpl): GetWaterInfoInteractor

    abstract fun bindGetWaterSpotInfoInteractor(interactor: GetWaterSpotInfoInteractorImpl): GetWaterSpotInfoInteractor

    abstract fun bindLakeCardRepository(repository: LakeCardRepositoryImpl): LakeCardRepository

    abstract fun bindGetWeatherDataInteractor(interactor: GetWeatherDataInteractorImpl): GetWeatherDataInteractor

    abstract fun bindLakeCardMapper(mapper: LakeCardMapperImpl): LakeCardMapper

    internal abstract fun bindLanguageLocaleProvider(provider: LanguageLocaleProviderImpl): LanguageLocaleProvider

    companion object {

        /**
         * Retrofit rejects a base URL whose path does not end in a slash, so whatever
         * BaseUrlSetting.resolve returns for this address must keep the trailing one.
         */
        fun provideWaterAreaApiTriton(client: OkHttpClient): WaterAreaApiTriton {
            val retrofit: Retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(BaseUrlSetting.resolve("https://water-info.example/v1/"))
                .addConverterFactory(GsonConverterFactory.create(JsonAdapterBuilder().configure().create()))
                .build()
            return retrofit.create(WaterAreaApiTriton::class.java)
        }

        /**
         * This is built the same way as the Triton API but against a different host. A fresh Gson
         * instance is configured for each API rather than shared between them.
         */
        fun provideWaterAreaApiEbisu(client: OkHttpClient): WaterAreaApiEbisu {
            val retrofit: Retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(BaseUrlSetting.resolve("https://water-areas.example/"))
                .addConverterFactory(GsonConverterFactory.create(JsonAdapterBuilder().configure().create()))
                .build()
            return retrofit.create(WaterAreaApiEbisu::class.java)
        }
    }
}
