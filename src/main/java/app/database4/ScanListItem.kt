package app.database4

import app.marks3.Mark
import app.scan.model.Scan

/** One changed document of a watched list: a scan or a mark that was saved, or the id of one that was deleted. */
sealed class ScanListItem {
    data class Found(val scan: Scan) : ScanListItem()

    data class MarkItem(val mark: Mark) : ScanListItem()

    data class Deleted(val id: String) : ScanListItem()
}
