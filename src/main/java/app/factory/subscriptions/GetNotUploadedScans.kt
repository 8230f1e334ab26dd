package app.factory.subscriptions

import app.result.Result

/** How many of the user's scans are not uploaded yet, and so earn no points yet. */
interface GetNotUploadedScans {
    suspend operator fun invoke(): Result<Int>
}
