package photoeditor

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker
import com.weldevo.bestmirror.features.photoeditor.presentation.model.PhotoEditorArgs
import f4.observe
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.editor.usecases.GetEditorFramesUseCase
import app.editor.usecases.GetEditorStickersUseCase
import ug.handleEditorCallback
import vh.MediaRepository

/**
 * Keeps the frames and stickers offered in the editor, opens the editor and handles saving and
 * navigation after an edit.
 */
class PhotoEditorProvider @Inject constructor(
    private val fragment: Fragment,
    private val photoMirrorDir: File,
    private val mediaRepository: MediaRepository,
    getEditorFramesUseCase: GetEditorFramesUseCase,
    getEditorStickersUseCase: GetEditorStickersUseCase,
) {
    // Lazily initialized SimpleDateFormat for timestamp formatting.
    private val timestampFormat by lazy {
        SimpleDateFormat("yyyyMMdd_HHmmss")
    }

    /**
     * Filled on the main thread after the use cases emit; it stays empty until a successful result
     * arrives.
     */
    val frames = ArrayList<EditorFrame>()

    val stickers = ArrayList<EditorSticker>()

    init {
        // Each successful emission appends to the list and nothing clears it, so repeated
        // emissions add entries again.
        getEditorFramesUseCase.observe(Unit, fragment.lifecycleScope) { result ->
            result.onSuccess { frames ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    this@PhotoEditorProvider.frames.addAll(frames)
                }
            }
        }
        getEditorStickersUseCase.observe(Unit, fragment.lifecycleScope) { result ->
            result.onSuccess { stickers ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    this@PhotoEditorProvider.stickers.addAll(stickers)
                }
            }
        }
    }

    /**
     * Adds an edited photo to the gallery.
     *
     * @param imagePath The [Uri] of the edited photo file.
     * @return The ID of the saved photo or null if the URI has no path.
     */
    suspend fun saveEditedPhoto(
        imagePath: Uri,
    ): Int? {
        // A Uri with no path is not saved and yields null, which skips navigation.
        val relativePath = imagePath.path ?: return null
        return mediaRepository.addToGallery(relativePath)
    }

    /**
     * Opens the photo editor with the given photo and external gallery status.
     *
     * @param photoPath         The path of the photo to edit.
     * @param isExternalGallery Whether the photo is from an external gallery.
     */
    fun openEditor(photoPath: String, isExternalGallery: Boolean) {
        // The output file name changes once per second, e.g. Edited_ followed by the formatted
        // timestamp and .jpg.
        val timestamp = timestampFormat.format(Date())
        val resultPath =
            "${photoMirrorDir.absolutePath}${File.separator}Edited_$timestamp.jpg"

        val args = PhotoEditorArgs(
            photoPath,
            isExternalGallery,
            resultPath,
            frames,
            stickers,
            // Serializable lambdas, since the args travel in a Bundle.
            @JvmSerializableLambda {
                // Passes the host activity to handleEditorCallback; requireActivity throws if the
                // fragment is detached.
                handleEditorCallback(fragment.requireActivity())
            },
            @JvmSerializableLambda { uri ->
                fragment.lifecycleScope.launch {
                    // Navigation runs only when the repository returns an id; a null id leaves the
                    // back stack untouched.
                    saveEditedPhoto(uri)?.let {
                        try {
                            // Navigate to photo fragment: back to the gallery (the program's
                            // gallery pager), which then opens the saved photo in the viewer.
                            val navController = fragment.findNavController()
                            navController.popBackStack(R.id.gallery_fragment, false)
                            fragment.findNavController()
                                .navigate(
                                    R.id.action_gallery_pager_fragment_to_photo_fragment,
                                    bundleOf(
                                        "picture_id" to it,
                                        "is_external_gallery" to false
                                    )
                                )
                        } catch (e: Exception) {
                            // Any navigation failure is printed and swallowed; the photo has
                            // already been added to the gallery by then.
                            e.printStackTrace()
                        }
                    }
                }
            }
        )

        // bundleOf throws IllegalArgumentException unless the args value is of a type a Bundle can
        // hold.
        fragment.findNavController().navigate(
            R.id.action_global_photo_editor_fragment,
            bundleOf(
                "photo_editor_args" to args,
            )
        )
    }
}
