package app.event2

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage

/** A change of the offline map package that the scan screen shows (its status or progress). */
data class MapPackageAction(val mapPackage: MapPackage)
