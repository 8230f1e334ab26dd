package app.zaldetro.ui

/** The answer of the camera and storage permission request (ConsentFlow.showPrivacyDialog). */
data class PlaceEditStateChanged(val result: Any?) : Event
