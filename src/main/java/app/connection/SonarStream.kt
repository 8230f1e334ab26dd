/*
 * Gives the communicator responses read from a ReadSource as a flow, with a separate stop call
 * that takes no arguments.
 */
package app.connection

import app.calriria.ReadSource
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import kotlinx.coroutines.flow.Flow

interface SonarStream {
   fun start(data: ReadSource): Flow<CommunicatorExchangeData.Response>

   fun stop()
}
