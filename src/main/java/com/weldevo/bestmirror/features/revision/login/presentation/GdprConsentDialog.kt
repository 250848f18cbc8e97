package com.weldevo.bestmirror.features.revision.login.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.weldevo.bestmirror.R

/** Asks for consent to the processing of personal data before signing in; [onAccepted] runs on yes. */
class GdprConsentDialog : DialogFragment() {

    var onAccepted: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.gdpr_consent_message)
            .setPositiveButton(R.string.gdpr_consent_accept) { _, _ -> onAccepted() }
            .setNegativeButton(R.string.gdpr_consent_decline, null)
            .create()
}
