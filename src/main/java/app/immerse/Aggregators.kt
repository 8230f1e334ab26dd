package app.immerse

import app.geo2.GeoLocation

// Aggregators that combine the values of grouped tracks

// Merge activity timeline into one
val TimeRangeMerger: (List<LongRange>) -> LongRange = { elements ->
  val startTimeInstant = (elements.minByOrNull { it.first } ?: LongRange.EMPTY).first
  val endTimeInstant = (elements.maxByOrNull { it.last } ?: LongRange.EMPTY).last
  LongRange(startTimeInstant, endTimeInstant)
}

// Calculate the geo center between all elements
val LocationAverager: (List<GeoLocation>) -> GeoLocation = { elements ->
  elements.fold(null, { ac: GeoLocation?, it: GeoLocation ->
    ac?.run { GeoLocation(latitude+it.latitude, longitude+it.longitude) }?:it
  })?.run {
    // The sums are divided by the item count: (10,20) and (30,40) sum to (40,60), giving (20,30).
    // An empty list folds to null and gives GeoLocation.invalid.
    GeoLocation(latitude/elements.size, longitude/elements.size)
  } ?: GeoLocation.invalid
}

// Calculate the mean depth of all elements
val DepthAverager: (List<Depth>) -> Depth = { elements ->
  if (elements.isEmpty()) Depth.default
  else Depth.of( elements.map { it.value }.average().toFloat())
}
