/*
 * Supplies PhotoCopyFailed when saving the bitmap yields no path.
 */
package app.factory2

import app.error2.Failure
import app.factory.main.PhotoCopyFailed

internal object DefaultResultProvider : () -> Failure {
    override fun invoke(): Failure = PhotoCopyFailed
}
