package listeners

import android.view.View
import com.weldevo.bestmirror.core.app.main.presentation.MainEvent
import com.weldevo.bestmirror.features.revision.offline.presentation.OfflineEvent
import com.weldevo.bestmirror.features.revision.offline.presentation.OfflineFragment

/**
 * "Back to mirror" on the offline screen: every screen above the mirror is dropped. [kind] is the
 * case of the click handler this one was split from.
 */
class OfflineBackClickListener(val kind: Int, private val fragment: OfflineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.mainViewModel.dispatchEvent(MainEvent.PopBackStackExceptMainEvent)
    }
}

/** "Try again" on the offline screen; the view model checks the connection. */
class OfflineRetryClickListener(val kind: Int, private val fragment: OfflineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.offlineViewModel.sendEvent(OfflineEvent.OnTryAgainClick)
    }
}
