package com.weldevo.bestmirror.features.revision.profile.edit.presentation

import app.user.InterestAndCategoryRepository
import app.user.UserRepository
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import com.weldevo.bestmirror.features.revision.core.domain.model.User
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** My profile as the edit screens change it: read from the user cache, saved to the server, then cached again. */
class ProfileRepository(
    private val revisionApi: RevisionApi,
    private val userRepository: UserRepository,
    private val interestAndCategoryRepository: InterestAndCategoryRepository,
) {
    /** My user with every interest there is to choose from, again after each change of either. */
    fun profile(refresh: Boolean): Flow<EditableProfile> = flow {
        if (refresh) userRepository.fetchUserAndReplace()
        emitAll(combine(userRepository.getUser(), interestAndCategoryRepository.getInterestAndCategories(), ::EditableProfile))
    }

    suspend fun save(name: String, interestIds: List<Long>) {
        revisionApi.updateUserProfile(mapOf("username" to name, "interestAndCategories" to interestIds))
        userRepository.fetchUserAndReplace()
    }

    /** Uploads the photo at [path] as mine. */
    suspend fun saveImage(path: String) {
        val file = File(path)
        revisionApi.updateUserImage(MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/jpeg".toMediaType())))
        userRepository.fetchUserAndReplace()
    }
}

/** My user and the interests there are. */
data class EditableProfile(val user: User, val interests: List<InterestAndCategory>)
