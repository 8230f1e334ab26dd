package app.zaldetro.ui

import runtime.DataResult

/** The answer of the camera and storage permission request (ConsentFlow.showPrivacyDialog). */
data class PlaceEditStateChanged(val result: DataResult) : Event
