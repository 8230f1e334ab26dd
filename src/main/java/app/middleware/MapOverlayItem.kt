package app.middleware

import model.alerts.AlertItem

sealed interface MapOverlayItem {

    /**
     * Hidden and Empty are singletons, so check them with is or ==.
     */
    object Hidden : MapOverlayItem
    object Empty : MapOverlayItem

    /** The reward for scans: a feature that the user can redeem for points. */
    data object DalnoRo : MapOverlayItem

    sealed class MarkDetails : MapOverlayItem {
        abstract val payload: AlertItem.Mark
    }

    data class MarkCluster(
        val list: List<AlertItem>
    ) : MapOverlayItem

    data class SybeDex(
        val data: AlertItem.SybeDex
    ) : MapOverlayItem
}
