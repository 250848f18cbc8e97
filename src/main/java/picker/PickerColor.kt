/*
 * Opaque Compose colors; the first eight, in order, equal EditorColor's ARGB values, and Pink has
 * no match there.
 */
package picker

import androidx.compose.ui.graphics.Color

/**
 * The colors offered for added text.
 */
enum class PickerColor(val color: Color) {
    White(Color(0xFFFFFFFF)),
    Black(Color(0xFF000000)),
    Red(Color(0xFFF44336)),
    Orange(Color(0xFFFF9800)),
    Yellow(Color(0xFFFFEB3B)),
    Green(Color(0xFF4CAF50)),
    Blue(Color(0xFF2196F3)),
    Purple(Color(0xFF9C27B0)),
    Pink(Color(0xFFE91E63)),
}
