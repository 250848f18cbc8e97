package photos

import photos.repository.PhotoListFlow
import yr.m0_2

/**
 * Supplies the photo list as a flow and observation of given external photos.
 */
interface PhotoProvider {

    val photos: PhotoListFlow

    fun observePhotos(
        externalPhotos: List<ExternalPhoto>
    ): m0_2
}
