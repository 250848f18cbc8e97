package registration

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import registerdata.RegisterStep

/** The registration's current step, from the first to the last of [RegisterStep]. */
class RegisterProgressState @Inject constructor() {

    private val step = MutableStateFlow(0)
    val registerSteps: StateFlow<Int> = step.asStateFlow()

    fun goNext() = step.update { minOf(it + 1, RegisterStep.entries.lastIndex) }

    fun goBack() = step.update { maxOf(it - 1, 0) }
}
