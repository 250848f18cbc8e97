package register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import com.weldevo.bestmirror.features.revision.register.presentation.RegisterFragment
import com.weldevo.bestmirror.features.revision.register.steps.interests.presentation.StepInterestsFragment
import com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation.StepPersonalInfoFragment
import com.weldevo.bestmirror.features.revision.register.steps.profilephoto.presentation.StepProfilePhotoFragment
import com.weldevo.bestmirror.features.revision.register.steps.settings.presentation.StepSettingsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import registerdata.RegisterStep
import registerui.RegisterEvent

/**
 * One page per registration step ([RegisterStep]), each the step's screen; the screen moves through
 * the pages as the steps are confirmed.
 */
internal class RegisterPagerAdapter(fragment: RegisterFragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = RegisterStep.entries.size

    override fun createFragment(position: Int) = when (RegisterStep.entries[position]) {
        RegisterStep.PERSONAL_INFO -> StepPersonalInfoFragment()
        RegisterStep.INTERESTS -> StepInterestsFragment()
        RegisterStep.PROFILE_PHOTO -> StepProfilePhotoFragment()
        RegisterStep.SETTINGS -> StepSettingsFragment()
    }
}

/** A page of the register screen, shown from [layout]: a step on its view model, whose answers go to the register screen. */
internal abstract class RegisterStepFragment(private val layout: Int) : RevisionHiltFragment() {

    val register: RegisterFragment get() = parentFragment as RegisterFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(layout, container, false)

    /** The step [type] is answered with [inputData]; the register screen goes on. */
    fun confirm(inputData: Any, type: RegisterStep) {
        register.sendEvent(RegisterEvent.ConfirmInput(inputData, type))
        (register as RegisterInputListener).onConfirmInput()
    }

    /** Shows each of the view model's states while the view lives. */
    fun <S> Flow<S>.render(block: (S) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { collect(block) }
    }
}
