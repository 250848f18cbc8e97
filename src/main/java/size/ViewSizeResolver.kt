package size

import android.view.View

/**
 * A [SizeResolver] that uses the size of a given view.
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    /** The view used to resolve the size. */
    val view: T

    /**
     * Compared in ViewTargetSizeResolver.equals, so resolvers differing only here are unequal.
     */
    val subtractPadding: Boolean
}
