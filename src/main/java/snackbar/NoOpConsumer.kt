package snackbar

/**
 * Function which ignores its argument and does nothing.
 */
val NoOpConsumer: (Any?)->Unit = {}
