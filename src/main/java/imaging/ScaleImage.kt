package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.error2.CauseWrapper
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * Copies a picked image into [directory] (the app's photos folder) as a JPEG whose longer side is
 * at most [maxSide] pixels; the new file's name is a fresh id with ".jpg".
 */
class ScaleImage(private val context: Context, private val directory: File, private val maxSide: Int = 1920) {

    suspend operator fun invoke(uri: Uri): Result<File> = withContext(Dispatchers.IO) {
        try {
            val bitmap = context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!!
            val scale = maxSide.toFloat() / maxOf(bitmap.width, bitmap.height)
            val scaled = if (scale < 1f) {
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            } else {
                bitmap
            }
            val file = File(directory, "${UUID.randomUUID()}.jpg")
            file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Result.Success(file)
        } catch (e: Exception) {
            Result.Failure(CauseWrapper(e))
        }
    }
}
