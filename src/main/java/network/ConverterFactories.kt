package network

import app.serialization.createJson
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Retrofit's converter for the web services' JSON bodies, read and written with kotlinx.serialization
 * under the app's JSON setup.
 */
object ConverterFactories {

    fun create(): Converter.Factory = createJson().asConverterFactory("application/json".toMediaType())
}
