/*
 * Callback that asks the activity to show its connection confirmation dialog for the given
 * DeeperConnector.
 */
package eu.eldenia.app.main

import eu.eldenia.app.feature.connection.dto.DeeperConnector

internal class ShowConnectionConfirmationRef(private val receiver: MainSonarActivity) : (DeeperConnector) -> Unit {

        override fun invoke(p0: DeeperConnector) {
            receiver.showConnectionConfirmationDialog(p0)
        }
    }
