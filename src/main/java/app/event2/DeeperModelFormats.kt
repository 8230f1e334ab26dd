package app.event2

import device.DeeperModel

// How a model's sonar image is drawn (SonarScale scales its packets by them). The model's name
// tells its generation and family; nothing else in the build records these.

/** A sonar that is no phone-held model: the range extender and the bait boat. */
fun DeeperModel.isLargeFormat(): Boolean = this == DeeperModel.RANGE_EXTENDER || this == DeeperModel.BAIT_BOAT

/** A CHIRP sonar, whose wider band makes a wider image. */
fun DeeperModel.isWideFormat(): Boolean = name.contains("CHIRP")

/** A second generation sonar (its name carries a 2), which sends more samples a packet. */
fun DeeperModel.isHighDensity(): Boolean = name.contains("2")
