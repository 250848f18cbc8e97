/*
 * Builds one FontFamily from three Rubik font resources keyed by weight, so Text that uses it with
 * Bold, Medium or Normal weight gets the matching face.
 */
package app.search

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.weldevo.bestmirror.R

val rubikFontFamily: FontFamily =
    FontFamily(
        Font(
            R.font.rubik_bold,
            FontWeight.Bold
        ),
        Font(
            R.font.rubik_medium,
            FontWeight.Medium
        ),
        Font(
            R.font.rubik_regular,
            FontWeight.Normal
        )
    )
