package app.factory.main

import app.mirera.MarksRepository
import app.marks3.Mark

/**
 * Component, that loads the mark with particular ID
 **/
class MarkLoader(private val repository: MarksRepository) : ZMarker {

    /**
     * A missing mark comes back as null rather than as a Failure.
     */
    override suspend fun invoke(
        id: String
    ): Mark? = repository.findMark(id)

}
