package app.photo.usecase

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
        // The one photo is passed on as a single-item list.
        val photos = listOf(params)
        repository(photos)
    }
}
