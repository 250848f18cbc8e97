package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model

/** What the suspended-or-blocked screen shows: the account's status. */
data class SuspendOrBlockedState(val userStatusType: UserStatusType)
