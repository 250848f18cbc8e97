package com.weldevo.bestmirror

/**
 * The language tags the app is translated into, offered by the menu's language picker.
 */
object Translations {
    @JvmField
    val TRANSLATION_ARRAY: Array<String> = arrayOf("en")
}
