/*
 * Resumes a waiting coroutine with a view's size from a pre-draw callback: once c0_2.a returns a
 * non-null size for the resolver, the listener removes itself and resumes the continuation a
 * single time.
 */
package size

import android.view.ViewTreeObserver
import com.applovin.exoplayer2.e.c0_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size2>
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = c0_2.a(resolver)
        if (size != null) {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                // A dead observer can no longer be used, so removal goes through the view's
                // current observer.
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        return true
    }
}
