/*
 * Carries coordinate strings to dispatch as a Delegate; either may be null.
 */
package app.filter.viewmodel

data class OnShow(
    val latitude: String?,
    val longitude: String?
):Delegate
