package techniques

import app.zalsadex.TranslatedTechnique

/** The technique's icon as the fishing database names it; empty when it has none. */
fun techniqueIconUrl(technique: TranslatedTechnique): String = technique.iconPath.orEmpty()
