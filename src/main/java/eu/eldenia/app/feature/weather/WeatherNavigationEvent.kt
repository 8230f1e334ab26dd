/*
 * Navigation outcomes of a location permission request: granted or denied.
 */
package eu.eldenia.app.feature.weather

sealed class WeatherNavigationEvent {
    object LocationPermissionGranted : WeatherNavigationEvent()
    object LocationPermissionDenied : WeatherNavigationEvent()
}
