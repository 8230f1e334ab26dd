/*
 * Sealed set of one-off UI events; Close and GoBack carry no data, the others carry an Intent, and
 * SendEmail also a request code.
 */
package app.report

import android.content.Intent
import io.uniflow.core.flow.data.UIEvent

sealed class ReportEffect : UIEvent() {
    object Close : ReportEffect()
    object GoBack : ReportEffect()

    data class OpenTermsAndConditions(val intent: Intent) : ReportEffect()
    data class OpenPrivacyPolicy(val intent: Intent) : ReportEffect()
    data class SendEmail(val intent: Intent, val requestCode: Int) : ReportEffect()
}
