/*
 * Pairs an EPO file with whether it was just fetched from remote.
 */
package eu.eldenia.app.feature.agps.domain.entities

import java.io.File

data class GetEPOFileResult(
    val file: File,
    val fetchedFromRemote: Boolean
)
