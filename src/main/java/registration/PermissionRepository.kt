package registration

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The permissions the registration asks for (the photo step's camera), for the screen that asks the system. */
class PermissionRepository @Inject constructor() {

    private val requests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val permissionRequests: SharedFlow<String> = requests

    suspend fun request(permission: String) = requests.emit(permission)
}
