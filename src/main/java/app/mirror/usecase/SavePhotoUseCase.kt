package app.mirror.usecase

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import usecase.UseCase

/**
 * Writes the picture as a JPEG into the photoMirror folder of the app's pictures and returns its
 * absolute path.
 */
class SavePhotoUseCase(
    private val context: Context,
) : UseCase<Bitmap, String>() {
    override suspend fun doWork(input: Bitmap): String {
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString(), "photoMirror")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, "Photo_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { input.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }
}
