package app.factory.main

import android.location.Location
import app.result.Result

/** The distance from the phone to a point in the user's units; null while the phone's position is unknown. */
fun interface GetDistance {
    suspend operator fun invoke(destination: Location): Result<Double?>
}
