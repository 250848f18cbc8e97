/*
 * Binds one AdjustAction to a callback, so a call with no arguments hands that action to the
 * callback.
 */
package photoeditor.ui

import photoeditor2.AdjustAction
import kotlin.jvm.internal.Lambda

class ActionDispatchCallback(
    val action: AdjustAction,
    val callback: (AdjustAction) -> Unit,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        callback.invoke(action)
    }
}
