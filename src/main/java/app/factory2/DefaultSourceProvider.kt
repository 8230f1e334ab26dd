/*
 * Supplies PhotoCopyFailed as the failure for the source Uri check.
 */
package app.factory2

import app.error2.Failure
import app.factory.main.PhotoCopyFailed

internal object DefaultSourceProvider : () -> Failure {
    override fun invoke(): Failure = PhotoCopyFailed
}
