/*
 * One catch row; isChecked defaults to true, so new items count as selected.
 */
package whatsnew2

import marks.components.MarkPhoto

data class WhatsNewEngagementCatch(
	val id: String,
	val geocodedLocation: String?,
	val markDescription: String?,
	val markPhoto: MarkPhoto?,
	val isChecked: Boolean = true,
)
