package profile

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToCompareMyRemote
import com.weldevo.bestmirror.features.revision.core.domain.model.Image

/** One of my comparisons: its two photos, the votes each got, and whether the server blocked it. */
data class ProfileComparison(
    val id: Long,
    val description: String,
    val topPhoto: Image,
    val bottomPhoto: Image,
    val topVotes: Int,
    val bottomVotes: Int,
    val isBlocked: Boolean,
) {
    constructor(remote: ToCompareMyRemote) : this(
        id = remote.id,
        description = remote.description,
        topPhoto = remote.firstImage?.toImage() ?: Image("", "", ""),
        bottomPhoto = remote.secondImage?.toImage() ?: Image("", "", ""),
        topVotes = remote.firstAnswerCount,
        bottomVotes = remote.secondAnswerCount,
        isBlocked = remote.isBlocked,
    )
}
