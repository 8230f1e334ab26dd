package eu.eldenia.app.feature.agps.data.error

/**
 * Represent Possible error types that may happen when handling GPS and AGPS data
 */
sealed class AGPSException : Throwable() {
    /**
     * When data source is required to be [InputStream] of a file but turned to be null
     * or isn't successful.
     */
    object EmptyByteStream : AGPSException()

    /**
     * When we cant save the new epo file to the local file system.
     */
    object FailedToSaveEPOFile : AGPSException()

    /**
     * When we cant refresh the old epo file to the local file system.
     */
    object FailedToRefreshEPOFile : AGPSException()

    /**
     * When epo file can't be found in the local storage.
     */
    object EPOFileNotFound : AGPSException()

    /**
     * When the user is not authorized to access the system.
     */
    object UnauthorizedUser : AGPSException()

    /**
     * When the network is unavailable or disconnected.
     */
    object NoInternetConnection : AGPSException()

    /**
     * When we have a problem on downloading epo file.
     */
    object FailedToDownloadEPOFile : AGPSException()

    /**
     * When we can't generate AGPS payload.
     */
    object FailedToGenerateAGPSPayload : AGPSException()

    /**
     * This exception represents unknown possibilities to handled GPS data type errors.
     */
    data class UnknownException(val source: Throwable) : AGPSException()
}
