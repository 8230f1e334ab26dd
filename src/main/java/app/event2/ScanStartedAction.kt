package app.event2

import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings

/** A live scan started, or its quick settings changed: the settings that it draws with now. */
data class ScanStartedAction(val settings: LiveScanQuickSettings)
