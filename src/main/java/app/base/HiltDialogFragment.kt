package app.base

import addsticker.AddStickerInjector
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.android.internal.managers.FragmentComponentManager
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

    private var componentContext: ContextWrapper? = null

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? {
        val context = super.getContext() ?: return null
        return componentContext ?: FragmentComponentManager.createContextWrapper(context, this)
            .also { componentContext = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)
}
