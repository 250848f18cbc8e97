/*
 * A use case that takes no input and returns the photo-list flow from
 * MirrorLocalDataSource.getDao(); it removes nothing itself.
 */
package gallery.usecase

import core.usecase.UseCase
import gallery.data.MirrorLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import models.Photo

class ClearPhotosUseCase @Inject constructor(
    val photoRepository: MirrorLocalDataSource,
) : UseCase<Unit, Flow<List<Photo>>>() {

    override suspend operator fun invoke(params: Unit): Flow<List<Photo>> =
        photoRepository.getDao()
}
