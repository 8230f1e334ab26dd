/*
 * Singleton GpsSource that logs the size of each compression array and passes the array with its
 * length to DataHandler.
 */
package app.sonar3

import com.lanreren.sdk.DataHandler
import logging.Logger
import compression.GpsSource

object DataHandlerCompressionSink : GpsSource {
    override fun setCompressionData(compressionData: IntArray) {
        Logger.log("setCompressionData() called with: compressionData = [${compressionData.size}]")
        DataHandler.setCompressionData(compressionData, compressionData.size)
    }
}
