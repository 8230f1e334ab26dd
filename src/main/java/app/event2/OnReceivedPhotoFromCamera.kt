/*
 * Confirmation event carrying a nullable Uri, so receivers must handle the case where no Uri
 * arrived.
 */
package app.event2

import android.net.Uri

data class OnReceivedPhotoFromCamera(val uri: Uri?) : ConfirmationEvent
