/*
 * Shows the interests step as one checkbox per interest. The view model's state is the source of
 * truth: each tap sends a toggle event, and each state rebuilds the list. Confirm reads the
 * selection back from the view model, not from the boxes.
 */
package com.weldevo.bestmirror.features.revision.register.steps.interests.presentation

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.weldevo.bestmirror.R
import interestsstep.StepInterestsEvent
import register.RegisterStepFragment
import registerdata.RegisterStep

/** The interests step: the stored interests to tick; the ticked ones are its answer. */
internal class StepInterestsFragment : RegisterStepFragment(R.layout.fragment_step_interests) {

    val viewModel: StepInterestsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val interests = view.findViewById<LinearLayout>(R.id.interests)
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            confirm(viewModel.getSelectedInterests(), RegisterStep.INTERESTS)
        }
        // Every state clears and re-adds all boxes, so the ticks shown follow the latest state.
        viewModel.uiStateFlow.render { state ->
            interests.removeAllViews()
            state.interests.forEach { interest ->
                interests.addView(CheckBox(requireContext()).apply {
                    text = interest.name
                    isChecked = interest.isSelected
                    setOnClickListener { viewModel.onEvent(StepInterestsEvent.ToggleInterest(interest.id)) }
                })
            }
        }
    }
}
