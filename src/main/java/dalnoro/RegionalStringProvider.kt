/*
 * Supplies the screen's region-dependent icon, title, subtitle and badge, choosing one resource
 * set for country "us" and another for every other country. Each getter re-reads the country from
 * the AgreementStatus result on every access, so nothing is cached.
 */
package dalnoro

import app.agreement2.AgreementStatus
import app.location2.ResourceProvider
import resources.BackIcons
import resources.ResourceIds

class RegionalStringProvider(
    private val resourcesProvider: ResourceProvider,
    private val userRepository: AgreementStatus
) : RegionalUiProvider {

    override val iconRes: Int
        get() = if (isNotUsRegion()) BackIcons.regionalIcon else BackIcons.usIcon

    override val title: String
        get() {
            val titleRes =
                if (isNotUsRegion()) ResourceIds.regionalTitle else ResourceIds.usTitle
            return resourcesProvider.getString(titleRes)
        }

    override val subtitle: String
        get() {
            val subtitleRes =
                if (isNotUsRegion()) ResourceIds.regionalSubtitle else ResourceIds.usSubtitle
            return resourcesProvider.getString(subtitleRes)
        }

    override val badgeIconRes: Int
        get() = if (isNotUsRegion()) BackIcons.regionalBadge else BackIcons.usBadge

    /**
     * The comparison ignores case, so "US" and "us" both select the US resources; any other value
     * counts as regional.
     */
    private fun isNotUsRegion(): Boolean {
        return !userRepository.result.country.equals(
            "us",
            ignoreCase = true
        )
    }
}
