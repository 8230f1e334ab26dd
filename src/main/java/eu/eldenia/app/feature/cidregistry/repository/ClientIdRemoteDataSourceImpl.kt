/*
 * Runs each ClientIdRegistryApi call on the injected dispatcher and turns the Retrofit response
 * into a Result. A response that is not successful becomes an Exception whose message holds the
 * status code and error body text, and any throwable raised on the way is returned as a failure
 * rather than thrown. getClientIdInfo treats 409 specially: the error body is parsed as the normal
 * DTO, mapped with the server time, and returned as a ClientIdError.Conflict failure that carries
 * it. The private to* helpers map DTOs to domain types, filling missing strings with empty ones.
 */
package eu.eldenia.app.feature.cidregistry.repository

import android.annotation.SuppressLint
import app.clientid.ClientIdInfo
import com.google.gson.Gson
import app.location2.DateFormatter
import eu.eldenia.app.feature.cidregistry.ClientIdRef
import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi
import eu.eldenia.app.feature.cidregistry.api.dto.GetClientIdInfoResponse
import eu.eldenia.app.feature.cidregistry.api.dto.ListRefResponse
import eu.eldenia.app.feature.cidregistry.api.dto.UpdateRefBody
import eu.eldenia.core.clientId.error.ClientIdError
import java.net.HttpURLConnection.HTTP_CONFLICT
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import retrofit2.Response

/**
 * @exception ClientIdError.Conflict A registration error: we got a 409 instead.
 */
internal class ClientIdRemoteDataSourceImpl(
    private val dispatcher: CoroutineDispatcher,
    private val api: ClientIdRegistryApi,
) : ClientIdRemoteDataSource {

    /**
     * A null name becomes an empty string and null properties an empty collection; a missing
     * expireTime reaches DateFormatter.parseDate as an empty string.
     */
    @SuppressLint("SimpleDateFormat")
    private fun toFeature(feature: GetClientIdInfoResponse.Feature) = with(feature) {
        // Both dates come from the expire time
        val date = DateFormatter.parseDate(this.expireTime.orEmpty())
        ClientIdInfo.Feature(
            name = this.name.orEmpty(),
            validTill = date,
            expireTime = date,
            properties = this.properties.orEmpty(),
        )
    }

    /**
     * Features come from the values of the response's feature map, so the map keys are dropped; a
     * missing map gives an empty list.
     */
    private fun toInfo(response: GetClientIdInfoResponse, serverTime: Date) = with(response) {
        ClientIdInfo(
            name = this.name.orEmpty(),
            features = this.features.orEmpty().values.map(::toFeature),
            serverTime = serverTime,
        )
    }

    /**
     * Unlike toFeature, fields are copied without null defaults and lastUse goes straight through
     * DateFormatter.parseDate.
     */
    @SuppressLint("SimpleDateFormat")
    private fun toRef(item: ListRefResponse.Item) =
        ClientIdRef(
            ref = item.ref,
            name = item.name,
            lastUse = DateFormatter.parseDate(item.lastUse)
        )

    private fun toUpdateBody(reference: ClientIdRef) =
        UpdateRefBody(
            name = reference.name
        )

    /**
     * Parses the 409 error body with a plain Gson instance; if there is no error body, it does not
     * parse or it parses to null, a ClientIdError.Conflict without info is thrown instead. The
     * body stream can be read only once.
     */
    private fun tryExtractingErrorResponseBodyOrThrowConflict(
        response: Response<GetClientIdInfoResponse>
    ): GetClientIdInfoResponse =
        runCatching {
            val errorResponseBody = response.errorBody()!!
            Gson().fromJson(
                errorResponseBody.string(),
                GetClientIdInfoResponse::class.java
            )!!
        }.getOrElse {
            // This throw lands in getClientIdInfo's runCatching, so the caller still gets it as a
            // failed Result.
            throw ClientIdError.Conflict()
        }

    /**
     * Any status outside the success range, for example 404, yields a failure with a message like
     * "An error 404 occurred." followed by the error body text.
     */
    override suspend fun deleteClientIdReference(reference: ClientIdRef): Result<Unit> =
        withContext(dispatcher) {
            return@withContext try {
                val response = api.delete(reference.ref)
                if (!response.isSuccessful) {
                    val errorResponseBody = response.errorBody()
                    throw Exception(
                        "An error ${response.code()} occurred. ${errorResponseBody?.string()}"
                    )
                }
                Result.success(Unit)
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }

    override suspend fun getClientIdInfo(cid: String): Result<ClientIdInfo> =
        withContext(dispatcher) {
            val result = runCatching {
                val response = api.register(cid)
                val isSuccessful = response.isSuccessful
                val isConflictError = response.code() == HTTP_CONFLICT
                // exceptionToThrow holds the response DTO: the success body, or for 409 the parsed
                // error body; every other status throws here.
                val exceptionToThrow = when {
                    // A successful response with an empty body fails the !! check, which also
                    // becomes a failed Result.
                    isSuccessful -> response.body()!!
                    isConflictError -> tryExtractingErrorResponseBodyOrThrowConflict(response)

                    else -> {
                        val errorResponseBody = response.errorBody()
                        throw Exception(
                            "An error ${response.code()} occurred. ${errorResponseBody?.string()}"
                        )
                    }
                }

                // Headers.getDate parses the header as an HTTP date; when it is absent or
                // unreadable the device's current time is used.
                val serverDate = response.headers().getDate(kHeaderKeyServerTime)
                val info = toInfo(response = exceptionToThrow, serverTime = serverDate ?: Date())

                // The check comes after mapping so the Conflict carries the parsed info: a 200
                // gives success(info), a 409 with a readable body gives failure(Conflict(info)).
                if (isConflictError) {
                    throw ClientIdError.Conflict(info)
                } else {
                    info
                }
            }

            // Failures are logged under "getInfo" before the Result is returned; the other calls
            // here do not log.
            result.exceptionOrNull()?.let {
                Logger.error(it, "getInfo")
            }
            result
        }

    override suspend fun getClientIdReferenceList(): Result<List<ClientIdRef>> =
        withContext(dispatcher) {
            return@withContext try {
                val response = api.list()
                if (!response.isSuccessful) {
                    val errorResponseBody = response.errorBody()
                    throw Exception(
                        "An error ${response.code()} occurred. ${errorResponseBody?.string()}"
                    )
                }

                // A successful response with an empty body fails the !! check and is returned as a
                // failure.
                Result.success(response.body()!!.map(::toRef))
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }

    companion object {
        /**
         * Response header read by getClientIdInfo for the server's clock.
         */
        private const val kHeaderKeyServerTime = "server-time"
    }
}
