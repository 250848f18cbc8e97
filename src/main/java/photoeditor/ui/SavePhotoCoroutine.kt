/*
 * Loads a photo path into the editor from a coroutine. If a temp path is set, it copies the file
 * at path onto the temp file, hands that file's Uri to the photo saver and returns without
 * touching state. If not, it stores the path and applies any pending edit.
 */
package photoeditor.ui

import android.net.Uri
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

class SavePhotoCoroutine(private val viewModel2: PhotoEditorViewModel, private val path: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val safePath = viewModel2.tempPath
        if (safePath != null) {
            // Copies the photo at path over the temp file, replacing it
            val src = File(safePath); val dest = File(path)
            // If nothing exists at path, a NoSuchFileException is thrown before the temp file is
            // deleted.
            if (!dest.exists()) throw NoSuchFileException(dest)
            if (src.exists() && !src.delete()) throw FileAlreadyExistsException(dest, src, "Tried to overwrite the destination, but failed to delete it.")
            // If path is a directory, the temp path is only created as a directory and nothing is
            // copied. Otherwise parent folders are made and the bytes are copied through an
            // 8192-byte buffer.
            if (dest.isDirectory) { if (!src.mkdirs()) throw FileSystemException(dest, src, "Failed to create target directory.") }
            else { src.parentFile?.mkdirs(); FileInputStream(dest).use { i -> FileOutputStream(src).use { o -> i.copyTo(o, 8 * 1024) } } }
            viewModel2.photoSaver.saveFile(Uri.fromFile(src))
            return
        }
        // isLoading is true only while an edit is pending. This line must read pendingEdit before
        // the next line clears it.
        viewModel2.updateState { it.copy(isLoading = viewModel2.pendingEdit != null, path = path, isExternalPhoto = false, actionType = viewModel2.pendingEdit) }
        viewModel2.pendingEdit?.let { viewModel2.editRepository.apply(it); viewModel2.pendingEdit = null }
    }
}
