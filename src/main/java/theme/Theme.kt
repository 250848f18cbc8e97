package theme

/**
 * The screen's theme, known by its number; 0 is the default one.
 */
data class Theme(val value: Int)
