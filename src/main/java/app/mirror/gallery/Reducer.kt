package app.mirror.gallery

/** Turns one screen state into the next. */
interface Reducer<S> : (S) -> S
