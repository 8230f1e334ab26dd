package devicemodels

import device.DeeperModel

/** A CHIRP sonar, as the live quick settings tell one by its model's name. */
fun isChirpModel(model: DeeperModel): Boolean = model.name.contains("CHIRP")
