package app.event2

import model.alerts.AlertItem

/** The depth alarm's alert that the map shows over its overlay. */
data class OnSybeDexChanged(val data: AlertItem.SybeDex)
