package eu.eldenia.core.location

/** A latitude in degrees; none (EMPTY) for a missing one. */
fun latitudeFromDouble(degrees: Double?): Latitude = degrees?.let(Latitude::fromDegrees) ?: Latitude.EMPTY

/** A longitude in degrees; none (EMPTY) for a missing one. */
fun longitudeFromDouble(degrees: Double?): Longitude = degrees?.let(Longitude::fromDegrees) ?: Longitude.EMPTY
