/*
 * A sealed overlay action; Opened, declared inside it, is a field-less singleton.
 */
package app.event2

sealed interface MainSheet : OverlayAction {
    data object Opened : MainSheet
}
