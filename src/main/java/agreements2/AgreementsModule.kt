/*
 * Wires the agreements feature for Dagger. It builds two aggregate interactor objects from
 * separately injected parts, a Retrofit API client, one shared Room database and the DAO taken
 * from that database. The aggregates only hold the injected references, so any real work happens
 * in the injected parts. The database provider keeps the first instance it builds in a volatile
 * field, so the DAO provider and every other consumer reach the same database. The API provider
 * takes its HTTP client from the graph and passes its base address through BaseUrlSetting before
 * Retrofit builds the service.
 */
package agreements2

import android.content.Context
import androidx.room.Room
import app.agreement4.AgreementDao
import app.auth2.ActionListener
import app.auth2.AgreementUseCase
import app.auth2.AgreementsFlowInteractor
import app.auth2.AgreementsInteractor
import app.auth2.AgreementsUseCase
import app.auth2.Broadcaster
import app.auth2.ClearAgreementsInteractor
import app.auth2.GetAgreementsFlowInteractor
import app.auth2.GetAgreementsInteractor
import app.auth2.GetFirstNotBlankAgreementInteractor
import app.auth2.ServiceScope
import app.auth2.SyncDirtyUserAgreementsInteractor
import app.auth2.SyncListener
import app.network2.BaseUrlSetting
import dagger.Module
import dagger.Provides
import eu.eldenia.features.authentication.data.api.AgreementsApi
import eu.eldenia.features.authentication.data.db.AgreementsDatabase
import network.client.ConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal abstract class AgreementsModule {

    @Module
    companion object {
        /**
         * Groups six injected collaborators into one AgreementsInteractors. Each argument is
         * passed by name into the field of the same name. Dagger picks which binding to supply
         * from the parameter types, not from the names.
         */
        @Provides
        fun provideAgreementsInteractor(
            fetchAgreementsInteractor: ServiceScope,
            getAgreementsInteractor: GetAgreementsInteractor,
            getAgreementInteractor: SyncListener,
            getFirstNotBlankAgreementInteractor: GetFirstNotBlankAgreementInteractor,
            updateAgreementStatusInteractor: AgreementUseCase,
            clearAgreementsInteractor: ClearAgreementsInteractor
        ): AgreementsInteractor {
            return AgreementsInteractors(
                fetchAgreementsInteractor = fetchAgreementsInteractor,
                getAgreementsInteractor = getAgreementsInteractor,
                getAgreementInteractor = getAgreementInteractor,
                getFirstNotBlankAgreementInteractor = getFirstNotBlankAgreementInteractor,
                updateAgreementStatusInteractor = updateAgreementStatusInteractor,
                clearAgreementsInteractor = clearAgreementsInteractor,
            )
        }

        /**
         * Works the same way as the provider above, with nine collaborators for
         * AgreementsFlowInteractors. GetAgreementsInteractor, SyncListener, AgreementUseCase and
         * ClearAgreementsInteractor are requested by both providers, so both aggregates get
         * whatever the graph binds for those types.
         */
        @Provides
        fun provideAgreementsFlowInteractor(
            fetchAgreementsInteractor: ActionListener,
            getAgreementsInteractor: GetAgreementsInteractor,
            getAgreementsFlowInteractor: GetAgreementsFlowInteractor,
            getAgreementInteractor: SyncListener,
            getForcedAgreementsInteractor: AgreementsUseCase,
            syncDirtyUserAgreementsInteractor: SyncDirtyUserAgreementsInteractor,
            shouldEnforceMandatoryAgreementsInteractor: Broadcaster,
            updateAgreementStatusInteractor: AgreementUseCase,
            clearAgreementsInteractor: ClearAgreementsInteractor
        ): AgreementsFlowInteractor {
            return AgreementsFlowInteractors(
                fetchAgreementsInteractor = fetchAgreementsInteractor,
                getAgreementsInteractor = getAgreementsInteractor,
                getAgreementsFlowInteractor = getAgreementsFlowInteractor,
                getAgreementInteractor = getAgreementInteractor,
                getForcedAgreementsInteractor = getForcedAgreementsInteractor,
                syncDirtyUserAgreementsInteractor = syncDirtyUserAgreementsInteractor,
                shouldEnforceMandatoryAgreementsInteractor = shouldEnforceMandatoryAgreementsInteractor,
                updateAgreementStatusInteractor = updateAgreementStatusInteractor,
                clearAgreementsInteractor = clearAgreementsInteractor,
            )
        }

        /**
         * This provider has no scope annotation, so each call builds a new Retrofit instance. The
         * base URL goes through BaseUrlSetting.resolve, and ConverterFactory.create() handles
         * converting request and response bodies.
         */
        @Provides
        fun provideAgreementsApi(client: OkHttpClient): AgreementsApi =
            Retrofit.Builder()
                .client(client)
                .baseUrl(BaseUrlSetting.resolve("https://webapps.vendor.example:8443/service/"))
                .addConverterFactory(ConverterFactory.create())
                .build()
                .create(AgreementsApi::class.java)

        @Volatile
        private var agreementsDatabase: AgreementsDatabase? = null

        /**
         * Unscoped, but the first built instance is kept, so every request for the database
         * shares one instance on the "agreements_db" file.
         */
        @Provides
        fun provideAgreementsDatabase(context: Context): AgreementsDatabase =
            agreementsDatabase ?: synchronized(this) {
                // This second null check runs inside the lock because two threads can both see
                // null on the outer check. Only the first thread to take the lock builds the
                // database; the second finds the stored instance. The context from that first call
                // is the one the database is built with.
                agreementsDatabase ?: Room.databaseBuilder(
                    context = context,
                    klass = AgreementsDatabase::class.java,
                    name = "agreements_db"
                ).build().also { agreementsDatabase = it }
            }

        /**
         * Opens the DAO from whichever database is passed in; with the provider above, that is
         * always the shared instance.
         */
        @Provides
        fun provideAgreementsDao(database: AgreementsDatabase): AgreementDao =
            database.agreementDao()

        /**
         * Fields marked override satisfy AgreementsInteractor. The other fields are extra
         * references that only this class keeps.
         */
        class AgreementsInteractors(
            override val fetchAgreementsInteractor: ServiceScope,
            override val getAgreementsInteractor: GetAgreementsInteractor,
            val getAgreementInteractor: SyncListener,
            val getFirstNotBlankAgreementInteractor: GetFirstNotBlankAgreementInteractor,
            val updateAgreementStatusInteractor: AgreementUseCase,
            override val clearAgreementsInteractor: ClearAgreementsInteractor,
        ) : AgreementsInteractor

        /**
         * Fields marked override satisfy AgreementsFlowInteractor. The remaining fields are stored
         * here only.
         */
        class AgreementsFlowInteractors(
            val fetchAgreementsInteractor: ActionListener,
            val getAgreementsInteractor: GetAgreementsInteractor,
            override val getAgreementsFlowInteractor: GetAgreementsFlowInteractor,
            val getAgreementInteractor: SyncListener,
            override val getForcedAgreementsInteractor: AgreementsUseCase,
            override val syncDirtyUserAgreementsInteractor: SyncDirtyUserAgreementsInteractor,
            val shouldEnforceMandatoryAgreementsInteractor: Broadcaster,
            override val updateAgreementStatusInteractor: AgreementUseCase,
            val clearAgreementsInteractor: ClearAgreementsInteractor,
        ) : AgreementsFlowInteractor
    }
}
