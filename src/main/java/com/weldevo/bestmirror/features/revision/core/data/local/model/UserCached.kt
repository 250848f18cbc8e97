/*
 * Storable form of a User. Converting from the domain object keeps every field but reduces the
 * interests and categories to their remote ids, and toUser rebuilds the full objects by passing
 * each id to InterestAndCategoryResolver. For example, a user whose categories have remote ids 3
 * and 7 is stored as [3, 7] and comes back with whatever the resolver returns for 3 and then 7.
 */
package com.weldevo.bestmirror.features.revision.core.data.local.model

import androidx.annotation.Keep
import com.weldevo.bestmirror.features.revision.core.domain.model.Image
import com.weldevo.bestmirror.features.revision.core.domain.model.User
import app.user.InterestAndCategoryResolver
import java.util.Date

@Keep
data class UserCached(
    val id: Int = 0,
    val remoteId: Long,
    val username: String,
    val isBlocked: Boolean,
    val aboutMe: String?,
    val suspendedUntil: Date?,
    val lastWarning: Date?,
    val image: Image?,
    val interestAndCategories: List<Long>,
    val isSuspended: Boolean
) {
    constructor(user: User): this(
        remoteId = user.remoteId,
        username = user.username,
        isBlocked = user.isBlocked,
        aboutMe = user.aboutMe,
        suspendedUntil = user.suspendedUntil,
        lastWarning = user.lastWarning,
        image = user.image,
        interestAndCategories = user.interestAndCategories.map { it.remoteId },
        isSuspended = user.isSuspended
    )

    /**
     * The resolver must handle every stored id, and the resulting list keeps the stored order and
     * length.
     */
    fun toUser(interestAndCategoryResolver: InterestAndCategoryResolver): User {
        return User(
            remoteId = remoteId,
            username = username,
            isBlocked = isBlocked,
            aboutMe = aboutMe,
            suspendedUntil = suspendedUntil,
            lastWarning = lastWarning,
            image = image,
            interestAndCategories = interestAndCategories.map(interestAndCategoryResolver::resolve),
            isSuspended = isSuspended
        )
    }
}
