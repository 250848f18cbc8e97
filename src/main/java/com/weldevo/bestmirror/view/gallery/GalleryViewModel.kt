/*
 * Keeps the gallery's photo rows and the user's multi-selection, and merges them into Photo items
 * that carry a selected flag. Selected Photo objects live in selectedPhotos, and their ids are
 * republished to photoIdsLiveData after each change. getSelectablePhotos combines those ids with
 * the repository rows in photosLiveData. Reloads and deletions run in launched coroutines.
 */
package com.weldevo.bestmirror.view.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import com.weldevo.bestmirror.data.FrameRepository
import com.weldevo.bestmirror.model.Photo
import com.weldevo.bestmirror.model.mapper.PhotoMapper
import com.weldevo.bestmirror.repository.room.model.photo.PhotoRoomModel
import lib.core.extensions.combineWith
import lib.core.extensions.launchCoroutine
import java.io.File
import javax.inject.Inject

class GalleryViewModel @Inject constructor(
    private val repository: FrameRepository,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /**
     * Source of truth for the selection; every change must be followed by updatePhotoIds, or
     * observers keep stale selected flags.
     */
    private val selectedPhotos = mutableListOf<Photo>()

    private val photoIdsLiveData = MutableLiveData<List<Int>>()
    private val photosLiveData = MutableLiveData<List<PhotoRoomModel>>()

    init {
        // Publishes an empty id list first, so the id stream has a value before anything is
        // selected.
        updatePhotoIds()
        refreshPhotos()
    }

    private fun updatePhotoIds() {
        photoIdsLiveData.value = selectedPhotos.map { it.id }
    }

    fun clearSelection() {
        selectedPhotos.clear()
        updatePhotoIds()
    }

    fun deleteSelectedPhotos() {

        launchCoroutine {
            val photos = selectedPhotos.map(PhotoMapper::toRoomModel)
            photos.forEach { photo ->
                if (File(photo.path).delete()) {
                    repository.delete(photo)
                    selectedPhotos.removeAll { it.id == photo.id }
                }
            }

            updatePhotoIds()
            refreshPhotos()
        }
    }

    fun observeHasSelection(): LiveData<Boolean> {
        return getSelectablePhotos().map { list ->
            list.any { it.selected }
        }
    }

    fun getSelectablePhotos(): LiveData<List<Photo>> {

        return photosLiveData.combineWith(
            photoIdsLiveData
        ).map {

            val (list, selectedIds) = it

            list.map { photoRoomModel ->
                val photo = PhotoMapper.toPhoto(photoRoomModel)
                // A photo is selected when its id is in the id list; for example, rows with ids 1,
                // 2 and 3 and selected ids [2] give only the second photo selected.
                val selected = selectedIds.any { selectedId ->
                    selectedId == photoRoomModel.id
                }
                photo.copy(selected = selected)
            }
        }
    }

    fun getSelectedPhotoPaths(): List<String> {
        return selectedPhotos.map {
            it.path
        }
    }

    fun refreshPhotos() {
        launchCoroutine {
            photosLiveData.value = repository.getPhotos()
        }
    }

    fun toggleSelection(photo: Photo) {
        if (photo.selected) {
            // Matches by id, since the incoming Photo need not be the stored instance.
            selectedPhotos.removeAt(selectedPhotos.indexOfFirst {
                it.id == photo.id
            })
        } else {
            selectedPhotos.add(photo)
        }

        updatePhotoIds()
    }
}
