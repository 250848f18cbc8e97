package userparams

/** Which user to follow: the cached one, fetched from the server first when [refresh]. */
data class ProfileRequest(val refresh: Boolean)
