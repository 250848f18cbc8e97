package app.mirror.usecase

import gallery.data.FrameRepository
import usecase.UseCase

/**
 * Stores the id of a frame that is in the frames table; an unknown id fails in getFrameById and
 * nothing is stored.
 */
class SelectFrameUseCase(
    private val frameRepository: FrameRepository,
    private val repository: MirrorSettingsStore,
) : UseCase<Int, Unit>() {
    override suspend fun doWork(input: Int) {
        repository.saveSelectedFrameId(frameRepository.getFrameById(input).id)
    }
}
