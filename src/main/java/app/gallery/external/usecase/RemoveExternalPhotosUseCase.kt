package app.gallery.external.usecase

import photos.PhotoProvider

/**
 * Deletes device photos. The MediaStore may ask the user first: the requests it makes are
 * collected from [repository].
 */
class RemoveExternalPhotosUseCase(
    val repository: PhotoProvider,
)
