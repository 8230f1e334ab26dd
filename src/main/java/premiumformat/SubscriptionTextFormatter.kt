/*
 * Turns subscription data into display text. Each date method moves the instant into the device's
 * current default zone and formats it in the default locale, timeZoneLabel names that same zone,
 * and formatDetails picks the plan title by the details type.
 */
package premiumformat

import app.location2.ResourceProvider
import billing.SubscriptionStatus
import eu.eldenia.fishdeeper.R
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

/**
 * Texts of the account screen's premium card: the plan's title, dates in the device's zone and
 * locale, and the zone's name.
 */
class SubscriptionTextFormatter(
    private val resourceProvider: ResourceProvider,
) {

    /**
     * Converting to the zone first means the day shown can differ from the day in the value's own
     * offset.
     */
    fun formatDate(dateTime: OffsetDateTime): String =
        dateTime.atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()))

    fun formatDateTime(dateTime: OffsetDateTime): String =
        dateTime.atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(Locale.getDefault()))

    fun timeZoneLabel(): String = ZoneId.systemDefault().getDisplayName(TextStyle.SHORT, Locale.getDefault())

    /**
     * The when has no else, so a new details subtype stops this from compiling until it gets a
     * title.
     */
    fun formatDetails(details: SubscriptionStatus.SubscriptionDetails): String = when (details) {
        is SubscriptionStatus.SubscriptionDetails.Standard -> resourceProvider.getString(R.string.premium_title_premium)
        is SubscriptionStatus.SubscriptionDetails.Plus -> resourceProvider.getString(R.string.common_label_premium_plus)
    }

    fun learnMoreUrl(): String = LEARN_MORE_URL

    private companion object {
        const val LEARN_MORE_URL = "https://shop.example/premium"
    }
}
