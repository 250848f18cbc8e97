package app.mirror.usecase

import gallery.data.MirrorLocalDataSource
import usecase.UseCase

/**
 * Adds the photo at the given path to the photos table (deleteMirror inserts a row with that path).
 */
class SaveMirrorPhotoUseCase(
    private val dataSource: MirrorLocalDataSource,
) : UseCase<String, Unit>() {
    override suspend fun doWork(input: String) {
        dataSource.deleteMirror(input)
    }
}
