package app.event2

import model.alerts.AlertItem

/** The marks of the cluster that the map shows over its overlay. */
data class OnMarkClusterUpdated(val list: List<AlertItem>)
