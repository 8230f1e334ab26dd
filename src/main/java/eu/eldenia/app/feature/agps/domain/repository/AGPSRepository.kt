package eu.eldenia.app.feature.agps.domain.repository

import app.result.Result

interface AGPSRepository {
    suspend fun getEPOFile(): Result

    /**
     * Unlike the other two methods, this one is not suspending, so it can be called outside a
     * coroutine.
     */
    fun getLocalEPOFile(): Result

    suspend fun downloadEPOFile(): Result
}
