package com.weldevo.bestmirror.features.revision.owner.tocompares.presentation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.weldevo.bestmirror.R

/** A dialog that says what the owner's comparisons screen shows. */
class WhatIsThisExplanation(private val context: Context) {
    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.owner_to_compares_explanation)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
