/*
 * Resolves a view's size, returning at once when c0_2.a already gives one and otherwise suspending
 * until a PreDrawListener supplies it on a later pre-draw pass.
 */
package size

import android.view.View
import com.applovin.exoplayer2.e.c0_2
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that uses the size of a given view.
 */
class ViewTargetSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override suspend fun size(): Size2 {
        val size = c0_2.a(this)
        if (size != null) return size

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Cancellation removes the listener so it stops being called after the caller gives
            // up; a dead observer is bypassed in favour of the view's current one.
            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewTargetSizeResolver<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    /**
     * Built from the same two fields as equals, so equal resolvers hash alike.
     */
    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
