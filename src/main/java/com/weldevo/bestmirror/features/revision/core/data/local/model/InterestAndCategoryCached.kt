/*
 * Storable copy of an InterestAndCategory holding its remote id, name and language code. The
 * secondary constructor copies these in, and toInterestAndCategory copies them back out into a
 * fresh domain object. @Keep protects the class and its field names from code shrinking.
 */
package com.weldevo.bestmirror.features.revision.core.data.local.model

import androidx.annotation.Keep
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory

@Keep
data class InterestAndCategoryCached(
    val remoteId: Long,
    val name: String,
    val languageCode: String
) {
    constructor(interestAndCategory: InterestAndCategory): this(
        remoteId = interestAndCategory.remoteId,
        name = interestAndCategory.name,
        languageCode = interestAndCategory.languageCode
    )

    fun toInterestAndCategory(): InterestAndCategory {
        return InterestAndCategory(
            remoteId = remoteId,
            name = name,
            languageCode = languageCode
        )
    }
}
