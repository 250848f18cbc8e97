package palette

/**
 * Brush colors of the drawing palette (ARGB).
 */
enum class EditorColor(val argb: Int) {
    White(0xFFFFFFFF.toInt()),
    Black(0xFF000000.toInt()),
    Red(0xFFF44336.toInt()),
    Orange(0xFFFF9800.toInt()),
    Yellow(0xFFFFEB3B.toInt()),
    Green(0xFF4CAF50.toInt()),
    Blue(0xFF2196F3.toInt()),
    Purple(0xFF9C27B0.toInt()),
}
