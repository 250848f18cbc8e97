/*
 * Runs both images of a compare request through the crop-and-compress step, top image first. It
 * then sends a new request with the two temp file paths and the original description, interests
 * and categories.
 */
package app.revision.usecase

import com.weldevo.bestmirror.features.revision.core.domain.model.ToComparesRequest
import domain.UseCase
import javax.inject.Inject
import app.user.ToCompareRepository

class UploadToComparesUseCase
@Inject
constructor(
    private val prepareImage: PrepareImageToUploadUseCase,
    private val toCompareRepository: ToCompareRepository
) : UseCase<ToComparesRequest, Unit>() {

    override suspend fun action(params: ToComparesRequest) {
        val topImage = prepareImage.action(params.firstImagePath)
        val bottomImage = prepareImage.action(params.secondImagePath)
        val newRequest =
            ToComparesRequest(
                firstImagePath = topImage,
                secondImagePath = bottomImage,
                description = params.description,
                interestAndCategories = params.interestAndCategories,
            )
        // Reached only after both images are prepared; an exception from either one stops the
        // upload.
        toCompareRepository.createToCompare(toCompare = newRequest)
    }
}
