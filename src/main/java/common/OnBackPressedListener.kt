package common

/** A screen with back and close buttons in its toolbar. */
interface OnBackPressedListener {
    fun onBackPress()
    fun onCloseButtonClick()
}
