/*
 * Collects the name and birth date for registration. Name edits and picked dates go to the view
 * model as events, and its state decides whether confirm is enabled. The picked date is also kept
 * in dateMillis, because on confirm it is written to the register's view model.
 */
package com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.weldevo.bestmirror.R
import java.util.Calendar
import java.util.Date
import personalinfostep.StepPersonalInfoEvent
import register.RegisterStepFragment
import registerdata.RegisterStep

/** The name and birth date step; it goes on only when its view model finds the form valid. */
internal class StepPersonalInfoFragment : RegisterStepFragment(R.layout.fragment_step_personal_info) {

    val viewModel: StepPersonalInfoViewModel by viewModels()

    /** The picked birth date, epoch milliseconds. */
    private var dateMillis = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val name = view.findViewById<EditText>(R.id.name)
        val birthDate = view.findViewById<Button>(R.id.birth_date)
        val confirm = view.findViewById<Button>(R.id.confirm)
        name.doAfterTextChanged { viewModel.onEvent(StepPersonalInfoEvent.NameChanged(it.toString())) }
        birthDate.setOnClickListener {
            // Zero means nothing has been picked yet, so the picker opens on today; otherwise it
            // reopens on the last pick.
            val calendar = Calendar.getInstance().apply { if (dateMillis != 0L) timeInMillis = dateMillis }
            DatePickerDialog(requireContext(), { _, year, month, day ->
                dateMillis = Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis
                viewModel.onEvent(StepPersonalInfoEvent.DateSelected(dateMillis))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        confirm.setOnClickListener {
            // This runs before confirm, so the date is stored by the time the name is handed on.
            register.viewModel.birthDate = Date(dateMillis)
            confirm(name.text.toString(), RegisterStep.PERSONAL_INFO)
        }
        viewModel.uiStateFlow.render { state ->
            birthDate.text = state.selectedGender ?: getString(R.string.register_birth_date_hint)
            confirm.isEnabled = state.isValid
        }
    }
}
