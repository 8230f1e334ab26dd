/*
 * Turns report-screen actions into one-shot effects. Each ReportAction passed to handleEvent runs
 * in its own action block and emits one or two ReportEffect events. A send click builds a mailto
 * intent whose body comes from GetContactSupportEmailBody, while two other actions build view
 * intents from the urlProvider's message and subtitle texts. No state is kept between events.
 */
package app.report

import android.content.Intent
import android.net.Uri
import io.uniflow.androidx.flow.AndroidDataFlow
import app.store.GetContactSupportEmailBody
import maintenance.ResourceTexts
import app.result.Result

class SupportViewModel(
    private val urlProvider: ResourceTexts,
    private val getContactSupportEmailBody: GetContactSupportEmailBody,
) : AndroidDataFlow() {
    companion object

    /**
     * This is a suspend function because the body lookup suspends, so it is called only from
     * inside an action block.
     */
    private suspend fun createSupportEmailIntent(input: String): Intent {
        // A failed body lookup does not block the email; the intent is still built, with the
        // typed input as text.
        val emailBody = when (val result = getContactSupportEmailBody(
            GetContactSupportEmailBody.Input(input)
        )) {
            is Result.Success -> result.value
            is Result.Failure -> input
        }
        return Intent(Intent.ACTION_SENDTO).apply {
            type = "text/html"
            // With ACTION_SENDTO, the bare mailto URI targets apps that handle email, and the
            // recipient, subject and body travel as extras.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Report a Problem")
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }
    }

    private fun createUrlViewIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            // Whatever text message holds is parsed as the target URI, with no check here.
            data = Uri.parse(urlProvider.message)
        }
    }
    private fun createOtherUrlViewIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(urlProvider.subtitle)
        }
    }

    fun handleEvent(event: ReportAction) {
        when (event) {
            ReportAction.BackTriggered -> action {
                sendEvent(ReportEffect.GoBack)
            }
            is ReportAction.SendButtonClicked -> {
                action {
                    val supportIntent = createSupportEmailIntent(event.input)
                    // The intent and the number 111 go out together in one effect for the consumer
                    // to use.
                    sendEvent(ReportEffect.SendEmail(supportIntent, 111))
                }
            }
            is ReportAction.DidReceiveEmailSendResult -> action {
                sendEvent(ReportEffect.GoBack)
            }
            ReportAction.NoEmailAppFound -> action {
                // Close is emitted before GoBack, so consumers receive them in that order.
                sendEvent(ReportEffect.Close)
                sendEvent(ReportEffect.GoBack)
            }
            ReportAction.DidSendReport -> action {
                val privacyIntent = createUrlViewIntent()
                sendEvent(ReportEffect.OpenPrivacyPolicy(privacyIntent))
            }
            ReportAction.ReportDiscarded -> action {
                val tncIntent = createOtherUrlViewIntent()
                sendEvent(ReportEffect.OpenTermsAndConditions(tncIntent))
            }
        }
    }
}
