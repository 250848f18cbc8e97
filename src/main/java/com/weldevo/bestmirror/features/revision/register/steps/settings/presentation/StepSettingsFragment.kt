/*
 * Offers the notifications choice and finishes registration. The off button sends the event that
 * the view model turns into a disabled setting. Confirm is enabled only while the state allows
 * finishing.
 */
package com.weldevo.bestmirror.features.revision.register.steps.settings.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.onboarding.PokeSettingsAction
import com.weldevo.bestmirror.R
import register.RegisterInputListener
import register.RegisterStepFragment

/** The last step, pokes and messages: once a choice is made, finishing registers. */
internal class StepSettingsFragment : RegisterStepFragment(R.layout.fragment_step_settings) {

    val viewModel: StepSettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val confirm = view.findViewById<View>(R.id.confirm)
        view.findViewById<View>(R.id.poke_off).setOnClickListener {
            viewModel.onEvent(PokeSettingsAction.SetPokeAndMessagesEnabled())
        }
        // register must implement RegisterInputListener; otherwise this cast throws when confirm
        // is pressed.
        confirm.setOnClickListener { (register as RegisterInputListener).onConfirmInput() }
        viewModel.state.render { confirm.isEnabled = it.isFinishEnabled }
    }
}
