/*
 * Holds a width and height as Dimension values with value-based equality, so separately built
 * sizes with equal dimensions compare equal.
 */
package size

/**
 * Specifies a width and a height.
 */
class Size2(
    val width: Dimension,
    val height: Dimension
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Uses the standard 31-multiplier combination over the same two fields as equals, keeping
        // both consistent.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        internal val UNDEFINED = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
