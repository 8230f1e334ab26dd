/*
 * A successful ConfirmationEvent that carries an android.net.Uri instead of a Mark.
 */
package app.event2

import android.net.Uri

data class UriResult(val uri: Uri) : ConfirmationEvent
