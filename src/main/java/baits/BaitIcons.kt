package baits

import app.zalsadex.TranslatedBait

/** The bait's icon among the app's icon assets (as the bait search shows it); empty when it has none. */
fun baitIconUrl(bait: TranslatedBait): String = bait.iconPath?.let { "file:///android_asset/icons/$it" }.orEmpty()
