/*
 * Callback forwarding a possibly null Location2 to the activity's trackPosition.
 */
package eu.eldenia.app.main

import eu.eldenia.app.modules.datasession.data.Location2

internal class TrackPositionRef(private val receiver: MainSonarActivity) : (Location2?) -> Unit {

    override fun invoke(p0: Location2?) {
        receiver.trackPosition(p0)
    }
}
