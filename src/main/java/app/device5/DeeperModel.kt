/*
 * Closed set of sonar models, each a singleton object that holds the name shown for it and prints
 * that name.
 */
package app.device5

sealed class DeeperModel(val displayName: String) {
  object DeeperQuest : DeeperModel(displayName = "Deeper Quest")
  object Deeper30 : DeeperModel(displayName = "Deeper 3.0")

  object DeeperChirp : DeeperModel(displayName = "Deeper CHIRP")
  object DeeperChirp2 : DeeperModel(displayName = "Deeper CHIRP2")

  object DeeperChirpPlus : DeeperModel(displayName = "Deeper CHIRP+")
  object DeeperChirpPlus2 : DeeperModel(displayName = "Deeper CHIRP+2")

  /** A CHIRP-line sonar whose exact model is not told (the range extender is shown under it). */
  object DeeperChirpUnknown : DeeperModel(displayName = "Deeper CHIRP")

  /**
   * The range extender has its own entry, separate from the CHIRP models.
   */
  object DeeperRangeExtender : DeeperModel(displayName = "Deeper Range Extender")

  object DeeperPro : DeeperModel(displayName = "Deeper PRO")
  object DeeperProPlus : DeeperModel(displayName = "Deeper PRO+")
  object DeeperProPlus2 : DeeperModel(displayName = "Deeper PRO+2")

  object DeeperStart : DeeperModel(displayName = "Deeper Start")

  object DeeperUnknown : DeeperModel(displayName = "Unknown")

  /**
   * Returns displayName, so DeeperChirp and DeeperChirpUnknown print the same text; tell them
   * apart by identity, not by string.
   */
  override fun toString(): String = displayName
}
