package eu.eldenia.app.feature.csv

import app.async.ContinuationInvocable

interface CSVExportInteractor : ContinuationInvocable<Any?, String?> {

    /**
     * Narrows the inherited result type to a nullable String; any input, including null, is
     * accepted.
     */
    override suspend operator fun invoke(input: Any?): String?

}
