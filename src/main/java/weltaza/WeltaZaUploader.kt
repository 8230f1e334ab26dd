package weltaza

import eu.eldenia.features.report.data.model.WeltaZaRecordModel

/** Sends gadget-location records to the server. */
internal interface WeltaZaUploader {
    suspend fun upload(list: List<WeltaZaRecordModel>)
}
