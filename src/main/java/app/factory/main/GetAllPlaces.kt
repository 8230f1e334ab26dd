package app.factory.main

import app.marks3.Mark
import app.result.Result

/** The user's places (marks whose data is a place), as the places list and its filter read them. */
fun interface GetAllPlaces {
    suspend operator fun invoke(): Result<List<Mark>>
}
