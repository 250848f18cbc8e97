package app.photo.usecase

import ads.AdRegistry
import domain.UseCase
import gallery.usecase.DeletePhotosUseCase
import javax.inject.Inject
import models.Photo

class DeletePhotoUseCase
@Inject
constructor(
    private val repository: DeletePhotosUseCase
) : UseCase<Photo, Unit>() {

    override suspend fun action(params: Photo) {
        // Only the photos that AdRegistry.adsFor returns for this photo are passed to
        // deletePhotos.
        val photos = AdRegistry.adsFor(params)
        repository.deletePhotos(photos = photos)
    }
}
