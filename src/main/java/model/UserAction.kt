package model

/**
 * How the user is read: isEnabled also refreshes the cached user from the server.
 */
data class UserAction(val isEnabled: Boolean)
