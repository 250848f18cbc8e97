package com.weldevo.bestmirror.base.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Reads this string as HTML, e.g. a string resource with links. */
fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
