package app.factory.main

import app.marks3.MarkFilterDefinedSettings
import app.result.Result

/** The saved marks filter with the bounds that the user's catches and places give it. */
fun interface GetMarkFilterSettings {
    suspend operator fun invoke(): Result<MarkFilterDefinedSettings>
}
