package ug

/** User actions reported to analytics. */
enum class PanelAction {
    DELETE_PHOTO_GALLERY,
    SHARE_PHOTO_GALLERY,
    DELETE_PHOTO_FULLSCREEN,
    SHARE_PHOTO_FULLSCREEN,
}
