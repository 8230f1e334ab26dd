package app.mapsettings3

import app.error2.Failure
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import map.settings.MapSettings
import map.settings.MarksSettings

/** Reads the stored map settings as they are: null when nothing is stored. */
fun interface SettingsFetcher {
    suspend operator fun invoke(): Either<Failure, MapSettings?>
}

/** The marks part of the stored map settings, or of the defaults when nothing is stored. */
fun interface GetMapSettings {
    suspend operator fun invoke(): Either<Failure, MarksSettings>
}

/** The stored map settings and each change to them, the defaults standing for nothing stored. */
fun interface ObserveMapSettings {
    suspend operator fun invoke(): Either<Failure, Flow<MapSettings>>
}
