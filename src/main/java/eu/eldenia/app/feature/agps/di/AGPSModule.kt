/*
 * Wires the AGPS feature into the app-wide Hilt singleton component. Each abstract binding maps an
 * interface that the interactors and repositories ask for onto its concrete implementation, and
 * the companion object supplies the Retrofit-backed API. Consumers depend only on the interfaces,
 * so swapping an implementation means changing its binding here.
 */
package eu.eldenia.app.feature.agps.di

import app.network2.BaseUrlSetting
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import eu.eldenia.app.feature.agps.data.api.AGPSApi
import eu.eldenia.app.feature.agps.data.datasource.AGPSLocalDataSource
import eu.eldenia.app.feature.agps.data.datasource.AGPSLocalDataSourceImpl
import eu.eldenia.app.feature.agps.data.datasource.AGPSRemoteDataSource
import eu.eldenia.app.feature.agps.data.datasource.AGPSRemoteDataSourceImpl
import eu.eldenia.app.feature.agps.data.manager.EPOFileManager
import eu.eldenia.app.feature.agps.data.manager.EPOFileManagerImpl
import eu.eldenia.app.feature.agps.data.repository.AGPSRepositoryImpl
import eu.eldenia.app.feature.agps.domain.interactor.GetAGPSPayloadInteractor
import eu.eldenia.app.feature.agps.domain.interactor.GetAGPSPayloadInteractorImpl
import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractor
import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractorImpl
import eu.eldenia.app.feature.agps.domain.repository.AGPSRepository
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AGPSModule {

    /**
     * A binding adds no scope of its own; whether one instance is shared depends on the
     * implementation class.
     */
    @Binds
    abstract fun bindAGPSRepository(repository: AGPSRepositoryImpl): AGPSRepository

    @Binds
    abstract fun bindAGPSRemoteDataSource(agpsRemoteDataSource: AGPSRemoteDataSourceImpl): AGPSRemoteDataSource

    @Binds
    abstract fun bindAGPSLocalDataSource(agpsLocalDataSource: AGPSLocalDataSourceImpl): AGPSLocalDataSource

    @Binds
    abstract fun bindGetAGPSPayloadInteractor(interactor: GetAGPSPayloadInteractorImpl): GetAGPSPayloadInteractor

    @Binds
    abstract fun bindRefreshEPOFileInteractor(interactor: RefreshEPOFileInteractorImpl): RefreshEPOFileInteractor

    @Binds
    abstract fun bindEPOFileManager(epoFileManager: EPOFileManagerImpl): EPOFileManager

    /**
     * Concrete provider methods sit in the companion object because the module class is abstract,
     * so Dagger calls them statically.
     */
    companion object {
        @Provides
        @Singleton
        fun provideAgpsApi(client: OkHttpClient): AGPSApi = Retrofit.Builder()
            .client(client)
            .baseUrl(BaseUrlSetting.resolve("https://agps.vendor.example/"))
            .build()
            .create(AGPSApi::class.java)
    }
}
