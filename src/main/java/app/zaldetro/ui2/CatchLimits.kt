package app.zaldetro.ui2

import eu.eldenia.core.measurement.Length
import eu.eldenia.core.measurement.Mass
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.measurement.celsius
import eu.eldenia.core.measurement.centimeters
import eu.eldenia.core.measurement.kilograms

// The bounds that the catch form clamps its values to when it saves.

internal val maxFishLength: Length = 1000f.centimeters

internal val maxFishWeight: Mass = 999f.kilograms

internal val minWaterTemperature: Temperature = (-10f).celsius

internal val maxWaterTemperature: Temperature = 50f.celsius
