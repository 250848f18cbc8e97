package interests.presentation

import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory

/**
 * An interest or category as a selectable row.
 */
data class InterestItem(
    val id: Long,
    val name: String,
    val isSelected: Boolean = false,
) {
    constructor(category: InterestAndCategory) : this(id = category.remoteId, name = category.name)
}
