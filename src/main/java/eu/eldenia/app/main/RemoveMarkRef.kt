/*
 * Callback forwarding each given String to the activity's removeMark.
 */
package eu.eldenia.app.main

internal class RemoveMarkRef(private val receiver: MainSonarActivity) : (String) -> Unit {

    override fun invoke(p0: String) {
        receiver.removeMark(p0)
    }
}
