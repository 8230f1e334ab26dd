package app.factory.main

import app.repository.PlacesRepository
import app.result.ResultFactory

class PlacesLoader(
    private val repository: PlacesRepository,
) : LoadPlacesUseCase {

    /**
     * Always wrapped as success; anything thrown by getPlaces propagates instead.
     */
    override suspend operator fun invoke() = ResultFactory.success(repository.getPlaces())
}
