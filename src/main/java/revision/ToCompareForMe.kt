/*
 * Holds one comparison item: a remote id, a description, interests with categories, two optional
 * images with an answer count for each, and an owner.
 */
package revision

import com.weldevo.bestmirror.features.revision.core.domain.model.Image
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import com.weldevo.bestmirror.features.revision.core.domain.model.ToCompareOwner

/**
 * An instance built with no arguments has remote id -1, empty text and list, no images, zero
 * counts, and a default-constructed owner.
 */
data class ToCompareForMe(
    val remoteId: Long = -1L,
    val description: String = "",
    val interestAndCategories: List<InterestAndCategory> = emptyList(),
    val firstImage: Image? = null,
    val secondImage: Image? = null,
    val firstAnswerCount: Int = 0,
    val secondAnswerCount: Int = 0,
    val owner: ToCompareOwner = ToCompareOwner(),
)
