package size

/**
 * A single dimension of a size: either a pixel value or undefined.
 */
sealed class Dimension {

    /**
     * Zero and negative values are rejected; only Undefined stands for a missing value.
     */
    class Px internal constructor(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        /**
         * Value equality lets two Px(120) instances compare equal inside Size2.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Px && px == other.px
        }

        override fun hashCode(): Int {
            return px.hashCode()
        }

        override fun toString() = px.toString()
    }

    /** A dimension without a defined value. */
    internal object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
