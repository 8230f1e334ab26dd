package baits

import app.zalsadex.TranslatedBait

/** The bait's icon as the fishing database names it; empty when it has none. */
fun baitIconUrl(bait: TranslatedBait): String = bait.iconPath.orEmpty()
