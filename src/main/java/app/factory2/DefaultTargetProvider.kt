/*
 * Supplies PhotoCopyFailed when loading the bitmap from the Uri yields null.
 */
package app.factory2

import app.error2.Failure
import app.factory.main.PhotoCopyFailed

internal object DefaultTargetProvider : () -> Failure {
    override fun invoke(): Failure = PhotoCopyFailed
}
