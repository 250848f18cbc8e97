package gallery

/** Told when the gallery pager's action button is clicked. */
interface PagerCallback {
    fun onActionClicked()
}
