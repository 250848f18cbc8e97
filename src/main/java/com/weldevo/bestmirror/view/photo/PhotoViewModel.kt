package com.weldevo.bestmirror.view.photo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import com.weldevo.bestmirror.data.FrameRepository
import com.weldevo.bestmirror.model.Photo
import com.weldevo.bestmirror.model.mapper.FrameRoomMapper
import java.io.File
import javax.inject.Inject
import library.core.extensions.CoroutineLauncher

class PhotoViewModel @Inject constructor(
    private val repository: FrameRepository,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    private val photosLiveData = MutableLiveData<List<Photo>>()
    val photos: LiveData<List<Photo>>
        get() = photosLiveData

    init {
        // Photos are loaded once when the view model is created; later changes only show up
        // through reloads.
        loadPhotos()
    }

    private fun loadPhotos() {
        CoroutineLauncher.launch(this) {
            photosLiveData.value = repository.getPhotos().map { FrameRoomMapper.toPhoto(it) }
        }
    }

    fun deletePhoto(photo: Photo) {
        CoroutineLauncher.launch(this) {
            // The database entry is only removed once the file itself is gone
            if (File(photo.path).delete()) {
                repository.deletePhoto(FrameRoomMapper.toRoomModel(photo))
                // Reload so observers get the list without the removed entry; a failed file delete
                // skips both steps.
                loadPhotos()
            }
        }
    }
}
