package blockuserstate

/**
 * loading is true while the block request runs.
 */
data class BlockUserState(val loading: Boolean)
