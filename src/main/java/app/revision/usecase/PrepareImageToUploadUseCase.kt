/*
 * Copies an image, given as a file path or URI string, into a new ".jpg" temp file in the cache
 * directory. It then crops that image to a centered square and compresses it back into the same
 * file at quality 90. It returns the temp file's path.
 */
package app.revision.usecase

import android.media.ThumbnailUtils
import android.net.Uri
import domain.UseCase
import images.ImageFiles
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlin.math.min

class PrepareImageToUploadUseCase
@Inject
constructor(private val imageFiles: ImageFiles) : UseCase<String, String>() {

    override suspend fun action(params: String): String {
        val outFile = File.createTempFile("tmp", ".jpg", imageFiles.cacheDir)

        val file = File(params)
        // A path that exists on disk becomes a file URI; any other string is parsed as a URI, such
        // as a content URI.
        val uri = if (file.exists()) Uri.fromFile(file) else Uri.parse(params)

        imageFiles.context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(outFile).use { output -> input.copyTo(output) }
        }

        val sourceBitmap = imageFiles.decode(file = outFile)
        val bitmapWidth = sourceBitmap.width
        val bitmapHeight = sourceBitmap.height
        // Crop to a centered square of the shorter side.
        val dimension = min(bitmapWidth, bitmapHeight)
        // Example: a 4000x3000 image gives dimension 3000, so the result is the centered 3000x3000
        // square; the recycle option lets the source bitmap be freed.
        val bitmap =
            ThumbnailUtils.extractThumbnail(
                sourceBitmap,
                dimension,
                dimension,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
        // This overwrites the copied original in the same temp file, so the returned path holds
        // only the cropped image.
        FileOutputStream(outFile).use {
            bitmap.compress(ImageFiles.compressFormat, 90, it)
        }
        bitmap.recycle()
        return outFile.path
    }
}
