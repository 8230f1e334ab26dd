/*
 * Callback forwarding a Boolean flag straight to the activity's showMap.
 */
package eu.eldenia.app.main

internal class ShowMapRef(private val receiver: MainSonarActivity) : (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {
        receiver.showMap(p0)
    }
}
