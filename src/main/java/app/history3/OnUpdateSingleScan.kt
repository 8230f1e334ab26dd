/*
 * History event carrying one scan and whether it is in sync.
 */
package app.history3

import app.scan.model.Scan
import eu.eldenia.app.history.HistoryEvent

data class OnUpdateSingleScan(
    val scan: Scan,
    val inSync: Boolean,
) : HistoryEvent
