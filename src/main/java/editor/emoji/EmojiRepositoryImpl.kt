package editor.emoji

import android.content.Context
import app.list.NameListProvider
import com.weldevo.bestmirror.R

internal class EmojiRepositoryImpl(private val context: Context) : NameListProvider {

    // Each entry holds a hex code point after a two-character prefix.
    private val emojis: List<String> by lazy {
        // Parsed once, on the first getNames call.
        context.resources.getStringArray(R.array.photo_editor_emoji).map { url ->
            val trimmedUrl = url.substring(2)
            // Non-hex text or an out-of-range code point throws; values above FFFF become
            // surrogate pairs.
            String(Character.toChars(trimmedUrl.toInt(radix = 16)))
        }
    }

    override fun getNames() = emojis
}
