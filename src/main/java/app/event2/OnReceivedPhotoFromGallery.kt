/*
 * Same shape as the camera event, but a separate type, so a `when` can tell the two sources apart.
 */
package app.event2

import android.net.Uri

data class OnReceivedPhotoFromGallery(val uri: Uri?) : ConfirmationEvent
