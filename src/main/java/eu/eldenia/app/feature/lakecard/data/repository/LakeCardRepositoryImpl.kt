package eu.eldenia.app.feature.lakecard.data.repository

import arrow.core.Either
import eu.eldenia.app.feature.lakecard.data.entity.WaterInfoEntity
import eu.eldenia.app.feature.lakecard.data.entity.WaterSpotInfoEntity
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiEbisu
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiTriton
import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository
import eu.eldenia.core.error.Failure
import eu.eldenia.core.error.ServerFailure
import eu.eldenia.core.error.UnidentifiedFailure
import eu.eldenia.core.network.exception.HttpException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LakeCardRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val apiTriton: WaterAreaApiTriton,
    private val apiEbisu: WaterAreaApiEbisu
) : LakeCardRepository {

    /**
     * HttpException becomes ServerFailure; any other throwable, such as a parse or connection
     * error, becomes UnidentifiedFailure.
     */
    private fun getAsFailure(error: Throwable): Failure =
        if (error is HttpException) {
            ServerFailure(error)
        } else {
            UnidentifiedFailure(error)
        }

    override suspend fun getWaterInfo(waterId: Long): Either<Failure, WaterInfoEntity> {
        // Runs on the injected dispatcher, so callers may invoke this from any thread.
        return withContext(dispatcher) {
            // A throwable from the request or await is passed through getAsFailure and returned as
            // a Left.
            Either.catch({ getAsFailure(it) }) {
                apiTriton.getWaterInfo(waterId).await()
            }
        }
    }

    override suspend fun getWaterSpotInfo(waterId: Long): Either<Failure, WaterSpotInfoEntity> {
        return withContext(dispatcher) {
            Either.catch({ getAsFailure(it) }) {
                apiEbisu.getWaterSpotInfo(waterId).await()
            }
        }
    }
}
