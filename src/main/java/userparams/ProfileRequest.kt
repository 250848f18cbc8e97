package userparams

/** Asks for the user's profile. */
data class ProfileRequest(val forceRefresh: Boolean)
