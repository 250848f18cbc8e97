package mediaphotos

import core.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import photos.ExternalPhoto
import photos.PhotoProvider

/** The device's photos for the photo screen, as a flow that follows the MediaStore. */
class MediaStorePhotosUseCase(
    private val repository: PhotoProvider,
) : UseCase<Unit, Flow<List<ExternalPhoto>>>() {

    override suspend fun invoke(params: Unit): Flow<List<ExternalPhoto>> = repository.photos
}
