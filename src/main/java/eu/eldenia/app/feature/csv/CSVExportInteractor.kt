package eu.eldenia.app.feature.csv

import android.net.Uri
import app.async.ContinuationInvocable
import app.result.Result
import app.scan.model.Scan

interface CSVExportInteractor : ContinuationInvocable<Scan, Result<Uri>> {

    /**
     * Writes the scan's readings to a CSV file, or finds the one written before, and gives its
     * uri.
     */
    override suspend operator fun invoke(params: Scan): Result<Uri>

}
