package mg

/** Marker for a one-off effect a view model asks its screen to carry out. */
interface UiEffect
