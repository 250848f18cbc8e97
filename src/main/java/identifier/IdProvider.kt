package identifier

/** Hands out the id of each report request. */
fun interface IdProvider {
    fun provide(): Long
}
