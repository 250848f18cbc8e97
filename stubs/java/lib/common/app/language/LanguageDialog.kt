// Stand-in for the developer's own support library (lib.common, not served): the language
// picker. Lists the language tags it is given, by their own display names, and reports the tag
// picked.
package lib.common.app.language

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class LanguageDialog private constructor(
    private val activity: AppCompatActivity?,
    private val items: List<String>,
    private val onLanguageSelected: ((String) -> Unit)?
) {

    fun show(): AlertDialog? {
        val activity = activity ?: return null
        val names = items.map { Locale.forLanguageTag(it).let { locale -> locale.getDisplayName(locale) } }
        return AlertDialog.Builder(activity)
            .setItems(names.toTypedArray()) { _, which -> onLanguageSelected?.invoke(items[which]) }
            .show()
    }

    class Builder(private val activity: AppCompatActivity?) {
        private var items: List<String> = emptyList()
        private var onLanguageSelected: ((String) -> Unit)? = null

        fun setItems(items: List<String>) = apply { this.items = items }

        fun setOnLanguageSelected(onLanguageSelected: (String) -> Unit) = apply { this.onLanguageSelected = onLanguageSelected }

        fun show(): AlertDialog? = LanguageDialog(activity, items, onLanguageSelected).show()
    }
}
