package app.mirror.gallery

import android.content.Context
import androidx.core.content.FileProvider
import app.core.share.shareImages
import java.io.File
import models.Photo

/** Shares mirror photos through the system share sheet; the files are handed out by the app's FileProvider. */
object ShareHelper {

    fun share(context: Context, photos: List<Photo>) {
        shareImages(context, photos.map { photo ->
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(photo.path))
        })
    }
}
