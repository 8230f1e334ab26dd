/*
 * Event carrying an optional Uri, reported as the camera result.
 */
package app.zaldetro.ui

import android.net.Uri

data class GotCameraResult(val uri: Uri?) : Event
