package app.user

/**
 * Keeps the revision session tokens.
 */
interface JwtStorage {
    fun getToken(): String?
    fun getRefreshToken(): String?
    fun isExpired(): Boolean
    fun saveTokens(tokens: Tokens)
}
