package registerdata

import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import interestsmodel.Interest
import java.io.File
import java.util.Date
import javax.inject.Inject
import motion.MultipartUtils

/**
 * Keeps the steps' answers on the [user] being registered, then registers that user at the backend
 * with the name, birth date, interests and profile photo.
 */
class RegisterRepository @Inject constructor(
    private val revisionApi: RevisionApi,
) {
    val user = RegisterUser()

    fun saveStep(inputData: Any, type: RegisterStep) {
        when (type) {
            RegisterStep.PERSONAL_INFO -> user.name = inputData as String
            RegisterStep.INTERESTS -> user.interests = (inputData as List<*>).map { (it as Interest).id }
            RegisterStep.PROFILE_PHOTO -> user.photos.profilePhoto = inputData as String
            // the notification choice stays with its step (StepSettingsViewModel)
            RegisterStep.SETTINGS -> Unit
        }
    }

    suspend fun register(profilePhoto: String, user: RegisterUser, birthDate: Date) {
        val data = mapOf("username" to user.name, "birthDate" to birthDate, "interestAndCategories" to user.interests)
        revisionApi.register(data, MultipartUtils.createImagePart(File(profilePhoto), "files.image"))
    }
}
