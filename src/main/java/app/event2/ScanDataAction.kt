package app.event2

import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings

/** The quick settings that a scan from history is drawn with now. */
data class ScanDataAction(val settings: TelvaBexQuickSettings)
