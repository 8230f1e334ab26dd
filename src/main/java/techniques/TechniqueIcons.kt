package techniques

import app.zalsadex.TranslatedTechnique

/** The technique's icon among the app's icon assets (as the bait search shows baits'); empty when it has none. */
fun techniqueIconUrl(technique: TranslatedTechnique): String = technique.iconPath?.let { "file:///android_asset/icons/$it" }.orEmpty()
