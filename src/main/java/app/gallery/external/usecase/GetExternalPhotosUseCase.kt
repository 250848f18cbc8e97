package app.gallery.external.usecase

import core.usecase.UseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import photos.ExternalPhoto
import photos.PhotoProvider

/** The device's photos, as a flow that follows the MediaStore. */
class GetExternalPhotosUseCase(
    private val repository: PhotoProvider,
) : UseCase<Unit, Flow<List<ExternalPhoto>>>() {

    override suspend fun invoke(params: Unit): Flow<List<ExternalPhoto>> = repository.photos

    /** Runs the use case in [scope] and hands its result, or its failure, to [onResult]. */
    fun execute(params: Unit, scope: CoroutineScope, onResult: (Result<Flow<List<ExternalPhoto>>>) -> Unit): Job =
        scope.launch { onResult(runCatching { invoke(params) }) }
}
