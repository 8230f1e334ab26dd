package app.factory.main

import android.location.Location
import app.async.ContinuationInvocable
import app.files.FileInfo
import app.marks3.Mark
import app.result.Result

/**
 * API for use case that takes info about location and file and
 * returns the marker added to database
 */
interface CatchMarkCreator : ContinuationInvocable<CatchMarkCreator.Params, Result<Mark>> {
    /**
     * Location of the place to add the mark to
     */
    data class Params(
        val location: Location?,
        val fileInfo: FileInfo?
    )
}
