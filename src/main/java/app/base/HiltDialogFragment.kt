package app.base

import addsticker.AddStickerInjector
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager
import ri.AddStickerDialog

/**
 * Hilt base of the photo editor's entry-point dialogs (add text, emoji and sticker): their context is
 * wrapped for the dialog, the sticker dialog is injected once attached, and view models come from the
 * graph's factory.
 */
abstract class HiltDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    private val hilt = HiltFragmentSupport(this) { component ->
        (this as? AddStickerDialog)?.let { (component as AddStickerInjector).injectStickerAdapter(it) }
    }

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach(super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
