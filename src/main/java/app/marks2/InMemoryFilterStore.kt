/*
 * Holds the current mark filter by handing save and load straight to the DepthSampleStore.
 */
package app.marks2

import app.marks.mapping.MarkFilterModel
import app.search.FilterStore
import persistence.marks.DepthSampleStore

class InMemoryFilterStore(
    private val inMemoryDataSource: DepthSampleStore,
) : FilterStore {

    override fun setFilter(filter: MarkFilterModel) =
        inMemoryDataSource.save(filter)

    override fun getFilter() =
        inMemoryDataSource.load()
}
