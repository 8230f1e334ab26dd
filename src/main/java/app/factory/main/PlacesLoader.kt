package app.factory.main

import persistence.marks.DepthSampleStore
import app.result.ResultFactory

class PlacesLoader(
    private val repository: DepthSampleStore,
) : GetMarkFilter {

    /**
     * Always wrapped as success; anything thrown by load propagates instead.
     */
    override suspend operator fun invoke() = ResultFactory.success(repository.load())
}
