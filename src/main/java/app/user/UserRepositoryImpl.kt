/*
 * Serves the user from the local cache store as a flow, and refreshes that cache from the remote
 * API. Reads and writes meet through the store: fetchUserAndReplace saves a mapped user, and
 * getUser emits it when the store emits. hideUser only sends a request and does not touch the
 * cache.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.User
import app.userdata.UserCacheStore
import com.weldevo.bestmirror.features.revision.core.data.local.model.UserCached
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.UserHideRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class UserRepositoryImpl(
    private val userDao: UserCacheStore,
    private val revisionApi: RevisionApi,
    val interestAndCategoryResolver: InterestAndCategoryResolver,
) : UserRepository {
    override fun getUser(): Flow<User> {
        // Null cached values are dropped, so collectors receive nothing until a user has been
        // stored.
        return userDao.observeUser()
            .map { cached -> cached?.toUser(interestAndCategoryResolver) }
            .filterNotNull()
    }

    override suspend fun hideUser(id: Long) {
        val userHideRequest = UserHideRequest(id)
        revisionApi.hideUser(userHideRequest)
    }

    override suspend fun fetchUserAndReplace() {
        // The remote profile is mapped to the domain user first, resolving each interest and
        // category through the resolver, then wrapped for caching.
        val user = revisionApi.getUserProfile().user
        val userDomain = User(
            remoteId = user.id,
            username = user.username,
            isBlocked = user.isBlocked,
            aboutMe = user.aboutMe,
            suspendedUntil = user.suspendedUntil,
            lastWarning = user.lastWarning,
            image = user.image?.toImage(),
            interestAndCategories = user.interestAndCategories.map { interestAndCategoryResolver.resolve(it) },
            isSuspended = user.isSuspended,
        )
        val userCached = UserCached(userDomain)
        userDao.saveUser(userCached)
    }
}
