/*
 * Marks a frame as bought by saving it through the frame repository with isBought set to true.
 */
package app.mirror.usecase

import gallery.data.FrameRepository
import models.Frame
import usecase.UseCase

class UnlockFrameUseCase(
    private val repository: FrameRepository,
) : UseCase<Frame, Unit>() {
    override suspend fun doWork(input: Frame) {
        repository.saveFrame(input.copy(isBought = true))
    }
}
