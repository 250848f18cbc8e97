package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model

/**
 * The account status of the signed-in revision user.
 */
sealed class UserStatusType {
    object Active : UserStatusType()
    object Blocked : UserStatusType()
    /** Suspended until [date], already formatted for display. */
    data class Suspend(val date: String) : UserStatusType()
}
