package dalnoro

/**
 * Region-dependent icons and texts of the reward screen; RegionalStringProvider picks the US or
 * the regional variant.
 */
interface RegionalUiProvider {
    val iconRes: Int
    val title: String
    val subtitle: String
    val badgeIconRes: Int
}
