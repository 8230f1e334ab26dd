package app.factory.subscriptions

import app.result.Result

/** How many of the user's scans are not uploaded yet, and so earn no points yet; ScanSyncManager counts them. */
interface GetNotUploadedScans {
    suspend operator fun invoke(): Result<Int>
}
