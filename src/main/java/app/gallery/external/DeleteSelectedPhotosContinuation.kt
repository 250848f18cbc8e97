/*
 * Takes the photos in the current UI state whose ids were selected and pairs each id with its
 * parsed URI. It then forwards every delete request that the repository flow emits into
 * deleteRequestChannel.
 */
package app.gallery.external

import android.net.Uri
import androidx.lifecycle.viewModelScope
import photos.ExternalPhoto
import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel
import kotlinx.coroutines.launch

fun ExternalGalleryViewModel.deleteSelectedPhotos(selectedIds: List<Long>) = viewModelScope.launch {
    val state = uiState.value
        .photos
        .filter { it.id.toLong() in selectedIds }
        .map { ExternalPhoto(it.id.toLong(), Uri.parse(it.uri)) }

    deleteRequests.repository.observePhotos(state).collect { request ->
        deleteRequestChannel.send(request)
    }
}
