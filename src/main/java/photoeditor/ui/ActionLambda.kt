/*
 * Binds one filter preset to a callback so it can run with no arguments.
 */
package photoeditor.ui

import photoeditor2.FilterPreset

internal class ActionLambda(private val action: (FilterPreset) -> Unit, private val model: FilterPreset) :
  () -> Unit {
    override fun invoke() {
        action(model)
    }
}
