package eu.eldenia.app.feature.map.style

private const val BoatRampStyleAsset = "assets://styles/ic_boat_ramp.png"

private const val FishingSpotStyleAsset = "assets://styles/ic_fishing_spot.png"
