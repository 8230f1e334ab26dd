package usecase

import android.content.Context
import app.prefs.AppPreferences
import arrow.core.Either
import eu.eldenia.core.enums.Units

/**
 * The unit system that the user chose in the settings (metric until one is chosen); a failure to
 * read it is answered as Left.
 */
class GetUserPreferredUnits(private val context: Context) {
    suspend operator fun invoke(): Either<Throwable, Units> = Either.catch { AppPreferences.getUnits(context) }
}
