/*
 * Runs the function held in d.s and then reports true.
 */
package androidx.compose.foundation

class z_2(@JvmField val d: b0_2) : () -> Boolean {
    override fun invoke(): Boolean {
        d.s.invoke()
        return true
    }
}
