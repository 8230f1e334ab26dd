package app.math2

/** When the scan screen's header shows: RequireToShow keeps it hidden until it is asked for. */
enum class EditEvent {
    RequireToShow,
}
