/*
 * Builds the intents for deep links: a view intent, a dial intent, and an email send intent whose
 * recipient, body, subject and cc come from a parsed mailto string.
 */
package app.onboarding

import android.content.Intent
import android.net.MailTo
import android.net.Uri

class DefaultIntentFactory : DeepLinkIntentFactory {
    override fun createIntent(uriString: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))

    override fun createAltIntent(uriString: String) = Intent(Intent.ACTION_SEND).apply {
        val mailTo = MailTo.parse(uriString)
        putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
        putExtra(Intent.EXTRA_TEXT, mailTo.body)
        putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
        // When there is no cc, the extra is stored as null rather than as an empty array.
        putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
        // This MIME type limits the choice of apps to ones that handle email messages.
        type = "message/rfc822"
    }

    override fun createOtherIntent(uriString: String) = Intent(Intent.ACTION_DIAL, Uri.parse(uriString))

}
