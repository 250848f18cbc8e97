package app.base

import androidx.fragment.app.DialogFragment

/** Base of the app's dialogs; each one inflates its own view. */
abstract class BaseDialogFragment : DialogFragment()
