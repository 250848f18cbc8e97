package offline

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.features.revision.offline.presentation.OfflineFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Waits until "try again" finds the device online: the screen that opened the offline screen is
 * told through the result `offline_try_again_request_key` and shown again.
 */
class OfflineCollectorJob(
    private val fragment: OfflineFragment,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.offlineViewModel.onlineEventsFlow.collect {
            fragment.setFragmentResult("offline_try_again_request_key", bundleOf())
            fragment.findNavController().navigateUp()
        }
    }
}
