/*
 * Callback forwarding a nullable String, null included, to showReAuthenticationDialog.
 */
package eu.eldenia.app.main

internal class ShowReAuthenticationDialogRef(private val receiver: MainSonarActivity) : (String?) -> Unit {

    override fun invoke(p0: String?) {
        receiver.showReAuthenticationDialog(p0)
    }
}
