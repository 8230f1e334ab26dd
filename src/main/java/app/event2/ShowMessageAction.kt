package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterInfo

/** Asks for a water's 3D lake view (the lake card middleware opens it, or the premium screen). */
data class ShowMessageAction(val waterInfo: WaterInfo)
