/*
 * Singleton function object that hands out Gson instances on call.
 */
package eu.eldenia.app.feature.triton.packages

import com.google.gson.Gson

internal object GsonProvider : () -> Gson {
    /**
     * Each call builds a fresh default-configured Gson.
     */
    override fun invoke() = Gson()
}
