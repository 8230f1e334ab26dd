/*
 * Keeps the mark filter in memory, seeded at construction from two settings flags. Save replaces
 * it and writes two of its flags back to settings.
 */
package persistence.marks

import app.marks.mapping.MarkFilterModel
import app.settings.source.Analytics

class FilterRepository(
    private val appSettingsWrapper: Analytics,
) : DepthSampleStore {

    private var filter: MarkFilterModel = MarkFilterModel(
        isCatchMarkDisplayAsList = appSettingsWrapper.isAutoConnectEnabled,
        isPlaceMarkDisplayAsList = appSettingsWrapper.isLocationEnabled,
    )

    override fun save(filter: MarkFilterModel) {
        this.filter = filter
        appSettingsWrapper.isLocationEnabled = filter.isPlaceMarkDisplayAsList
        appSettingsWrapper.isNotificationsEnabled = filter.isCatchMarkDisplayAsList
    }

    /**
     * Returns only the in-memory copy, so settings changed elsewhere after construction are not
     * reread.
     */
    override fun load(): MarkFilterModel {
        return filter
    }
}
