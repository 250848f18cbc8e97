package identity

/** The id of the user the report flow is about. */
fun interface IdProvider {
    fun id(): Long
}
