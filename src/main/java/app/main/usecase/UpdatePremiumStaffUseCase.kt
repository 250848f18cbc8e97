/*
 * Marks every locally stored frame and sticker as bought. It takes one snapshot of each
 * repository's local data source and saves a copy of each item with isBought set to true, frames
 * first.
 */
package app.main.usecase

import app.core.usecase.UseCase
import gallery.data.FrameRepository
import gallery.data.StickerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UpdatePremiumStaffUseCase @Inject constructor(
    private val frameRepository: FrameRepository,
    private val stickerRepository: StickerRepository,
) : UseCase<Unit, Unit>() {
    override suspend fun action(input: Unit) {
        // first() takes only the current list, so the loop does not keep collecting the updates
        // each save may emit.
        frameRepository.localDataSource.first().forEach { frame ->
            frameRepository.saveFrame(
                frame.copy(
                    isBought = true
                )
            )
        }
        stickerRepository.localDataSource.first().forEach { sticker ->
            stickerRepository.saveSticker(
                sticker.copy(
                    isBought = true
                )
            )
        }
    }
}
