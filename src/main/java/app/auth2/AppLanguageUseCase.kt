package app.auth2

import android.content.Context
import app.location2.LanguageManager
import app.result.Result

/** The app's language: the one the user chose, or the device's when none is saved. */
class AppLanguageUseCase(private val context: Context) : ZeroHandle {
    override suspend fun invoke(): Any = Result.Success(LanguageManager.getLocaleName(context))
}
