/*
 * Companion property that returns the DataHandlerCompressionSink object as a GpsSource on every
 * read.
 */
package app.provider

import app.location.GpsSource
import app.sonar3.DataHandlerCompressionSink

abstract class RegistryHolder {
    companion object {
        val registry: GpsSource
            get() = DataHandlerCompressionSink
    }
}
