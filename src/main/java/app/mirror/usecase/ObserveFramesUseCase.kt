/*
 * Returns the frame repository's localDataSource flow of frame lists as is, each time it runs.
 */
package app.mirror.usecase

import gallery.data.FrameRepository
import kotlinx.coroutines.flow.Flow
import models.Frame
import usecase.UseCase

class ObserveFramesUseCase(
    private val repository: FrameRepository,
) : UseCase<Unit, Flow<List<Frame>>>() {
    override suspend fun doWork(input: Unit): Flow<List<Frame>> = repository.localDataSource
}
