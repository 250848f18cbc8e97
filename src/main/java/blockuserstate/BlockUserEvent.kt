package blockuserstate

sealed class BlockUserEvent {
    /**
     * Blocks the reported user; reportData is that user's id.
     */
    data class Block(val reportData: Long) : BlockUserEvent()
}
