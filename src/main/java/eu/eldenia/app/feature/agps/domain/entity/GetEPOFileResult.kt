/*
 * Carries the EPO file and whether the repository has just fetched it from remote.
 */
package eu.eldenia.app.feature.agps.domain.entity

import java.io.File

data class GetEPOFileResult(
    val file: File,
    val fetchedFromRemote: Boolean,
)
