package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterInfo

/** Overlay action for a water's 3D lake view; the scan store turns it into [ShowMessageAction]. */
data class MessageRequest(val value: WaterInfo) : OverlayAction
