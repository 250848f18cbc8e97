/*
 * Talks to RevisionApi for comparisons. It fetches the comparisons shown to the current user and
 * converts them into domain models, and it lists the ids of the user's own blocked comparisons. It
 * also uploads a new comparison with its two images as multipart parts and sends an answer for a
 * comparison. Interest and category values from responses are turned into domain values through
 * InterestAndCategoryResolver.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ComparisonsRequest
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ToComparesDataDto
import com.weldevo.bestmirror.features.revision.core.domain.model.ToCompareOwner
import com.weldevo.bestmirror.features.revision.core.domain.model.ToComparesRequest
import java.io.File
import motion.MultipartUtils
import revision.ToCompareForMe

internal class ToCompareRepositoryImpl(
    private val revisionApi: RevisionApi,
    private val interestAndCategoryResolver: InterestAndCategoryResolver,
) : ToCompareRepository {

    /**
     * Each response item maps to one ToCompareForMe, in the same order. The interests of both the
     * comparison and its owner pass through the resolver, and missing images stay null instead of
     * being converted.
     */
    override suspend fun getToComparesForMe(): List<ToCompareForMe> =
        revisionApi.getToComparesForMe().data.map {
            ToCompareForMe(
                remoteId = it.id,
                description = it.description,
                interestAndCategories = it.interestAndCategories.map(
                    interestAndCategoryResolver::resolve
                ),
                firstImage = it.firstImage?.toImage(),
                secondImage = it.secondImage?.toImage(),
                firstAnswerCount = it.firstAnswerCount,
                secondAnswerCount = it.secondAnswerCount,
                owner = ToCompareOwner(
                    id = it.owner.id,
                    username = it.owner.username,
                    age = it.owner.age,
                    aboutMe = it.owner.aboutMe,
                    image = it.owner.image?.toImage(),
                    interestAndCategories = it.owner.interestAndCategories.map(
                        interestAndCategoryResolver::resolve
                    )
                )
            )
        }

    /**
     * The ids of my comparisons that the server marks blocked. Only the first 1000 items, in
     * descending order, are requested, so ids past that limit are not returned.
     */
    override suspend fun getToComparesMyBlockedIds(): List<Long> =
        revisionApi.getToComparesMy(
            limit = 1000,
            descending = true
        ).data.filter { it.isBlocked }.map { it.id }

    override suspend fun createToCompare(toCompare: ToComparesRequest) {
        val requestData = ToComparesDataDto(
            description = toCompare.description,
            interestAndCategories = toCompare.interestAndCategories,
        )

        // These File objects only wrap the paths from the request; nothing here checks that the
        // files exist.
        val firstImageFile = File(toCompare.firstImagePath)
        val secondImageFile = File(toCompare.secondImagePath)
        // Each image gets its own part name, which keeps the two images apart in the single
        // request that also carries the description and categories.
        val firstMultiPart = MultipartUtils.createImagePart(firstImageFile, "files.firstImage")
        val secondMultiPart = MultipartUtils.createImagePart(secondImageFile, "files.secondImage")
        revisionApi.createToCompare(requestData, firstMultiPart, secondMultiPart)
    }

    /**
     * answerImageNumber is sent unchanged as the request's answer, together with the comparison
     * id.
     */
    override suspend fun sendComparison(toCompareId: Long, answerImageNumber: Int) {
        revisionApi.sendComparison(
            ComparisonsRequest(
                toCompareId = toCompareId,
                answer = answerImageNumber,
            )
        )
    }
}
