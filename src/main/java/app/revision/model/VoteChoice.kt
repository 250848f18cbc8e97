/*
 * Gives each vote an int answer; only TOP and BOTTOM count as voted.
 */
package app.revision.model

enum class VoteChoice(val answer: Int) {
    TOP(0),
    BOTTOM(1),
    SKIPPED(2),
    NONE(-1);

    companion object

    fun isVoted(): Boolean = this == TOP || this == BOTTOM
}
