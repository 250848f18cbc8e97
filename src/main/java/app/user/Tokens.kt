package app.user

/**
 * The access token (a JWT) and the refresh token of the revision session.
 */
data class Tokens(
    val accessToken: String,
    val refreshToken: String,
)
