/*
 * Deletes each photo's file from disk and calls updateMirror with the photo's id only when that
 * deletion succeeds.
 */
package gallery.usecase

import core.usecase.UseCase
import gallery.data.MirrorLocalDataSource
import java.io.File
import javax.inject.Inject
import models.Photo

class DeletePhotosUseCase @Inject constructor(
    val photoRepository: MirrorLocalDataSource,
) : UseCase<List<Photo>, Unit>() {
    override suspend fun invoke(params: List<Photo>) {
        params.forEach { photo ->
            val file = File(photo.path)
            // File.delete returns false for a missing or undeletable file, so those photos are
            // skipped without an error; an empty list does nothing.
            if (file.delete()) photoRepository.updateMirror(photo.id)
        }
    }
}
