package app.store

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Utility class for loading and processing bitmaps from URIs.
 */
class BitmapLoader(private val contentResolver: ContentResolver) : UriBitmapLoader {

    companion object {

        /**
         * Calculates the optimal inSampleSize for BitmapFactory decoding.
         * This helps reduce memory usage by decoding a scaled-down version of the image.
         *
         * @param srcWidth The width of the source image
         * @param srcHeight The height of the source image
         * @param maxSize The maximum dimension for the output size
         * @return The inSampleSize value to use for BitmapFactory.Options
         */
        fun calculateInSampleSize(srcWidth: Int, srcHeight: Int, maxSize: Int): Int {
            // Example: 4000x3000 with maxSize 1920 gives 2, decoding to 2000x1500, so a final
            // scaling step is still needed.
            var inSampleSize = 1
            if (srcWidth > 0 && srcHeight > 0) {
                // The loop ends only when the quotient drops below maxSize, so maxSize must be
                // positive.
                val halfLargerDimension = max(srcWidth, srcHeight) / 2

                // Double the sample size while the halved dimension still reaches maxSize
                while (halfLargerDimension / inSampleSize >= maxSize) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        fun computeScaledSize(
            srcWidth: Int,
            srcHeight: Int,
            maxSize: Int
        ): Pair<Int, Int> {
            return if (srcWidth > 0 && srcHeight > 0) {
                val largerDimension = max(srcWidth, srcHeight)
                // At exactly maxSize, scale is 1.0 and the size comes back unchanged.
                if (largerDimension < maxSize) {
                    Pair(srcWidth, srcHeight)
                } else {
                    // Example: 4000x3000 gives a scale of about 2.083, so the result is 1920x1440.
                    val scale = largerDimension.toDouble() / maxSize.toDouble()

                    Pair(
                        srcWidth.scaleDimension(largerDimension, scale, maxSize),
                        srcHeight.scaleDimension(largerDimension, scale, maxSize)
                    )
                }
            } else {
                // Non-positive sizes pass through so that isInvalidSize can reject them.
                Pair(srcWidth, srcHeight)
            }
        }

        fun Int.scaleDimension(largerDimension: Int, scale: Double, maxSize: Int): Int {
            // The larger side is set to maxSize rather than divided, so rounding cannot move it
            // off maxSize.
            return if (this == largerDimension) {
                maxSize
            } else {
                (this.toDouble() / scale).roundToInt()
            }
        }
    }

    /**
     * Loads a bitmap from a URI and applies aspect-ratio preserving scaling if needed.
     * The image is scaled down if its largest dimension reaches 1920 pixels.
     *
     * @param imageUri The URI of the image to load
     * @return The loaded and potentially scaled bitmap, or null if it can't be decoded or scaled
     */
    override fun loadBitmap(imageUri: Uri): Bitmap? {
        // First, decode just the bounds to determine the size
        val boundsOptions = BitmapFactory.Options().apply {
            // Only outWidth/outHeight are filled, with no pixel allocation; an undecodable stream
            // leaves them at -1.
            inJustDecodeBounds = true
        }
        contentResolver.openInputStream(imageUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, boundsOptions)
        }

        val srcWidth = boundsOptions.outWidth
        val srcHeight = boundsOptions.outHeight
        val targetSize = computeScaledSize(srcWidth, srcHeight, 1920)
        if (targetSize.isInvalidSize()) return null

        // Set inSampleSize to load scaled-down version directly during decode
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            inSampleSize = calculateInSampleSize(
                srcWidth = srcWidth,
                srcHeight = srcHeight,
                maxSize = 1920
            )
        }
        // A fresh stream is needed because the bounds pass consumed the first one.
        contentResolver.openInputStream(imageUri)?.use { inputStream ->
            val decoded: Bitmap? = BitmapFactory.decodeStream(inputStream, null, options)
            // These fields are reused to carry the exact target size into createScaledBitmap.
            options.outWidth = targetSize.first
            options.outHeight = targetSize.second
            return try {
                decoded?.let { Bitmap.createScaledBitmap(it, options.outWidth, options.outHeight, true) }
            } catch (thr: Throwable) {
                // Throwable also catches out-of-memory errors, and any failure yields null.
                timber.log.Timber.w(thr, "Failed to create scaled bitmap")
                return null
            }
        }
        // Reached when the second openInputStream returns null.
        return null
    }

    fun Pair<Int, Int>.isInvalidSize(): Boolean {
        val (targetWidth: Int, targetHeight: Int) = this
        return targetWidth <= 0 || targetHeight <= 0
    }
}
