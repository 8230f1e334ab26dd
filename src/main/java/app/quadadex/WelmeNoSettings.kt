/*
 * Holds user settings, where alert sounds are on unless set otherwise.
 */
package app.quadadex

data class WelmeNoSettings(
    val isAlertSoundsOn: Boolean = true)
