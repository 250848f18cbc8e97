/*
 * Keeps the access and refresh tokens in the given SharedPreferences and holds the parsed access
 * token in memory. saveTokens updates both the preferences and the cache, getToken fills the cache
 * lazily from storage, and isExpired reads through that cache.
 */
package app.user

import android.content.SharedPreferences
import com.auth0.android.jwt.JWT

internal class JwtStorageImpl(
    private val encryptedSharedPreferences: SharedPreferences
) : JwtStorage {

    private var cachedJwt: JWT? = null

    /**
     * On a cache miss the stored string is parsed and cached, so later calls skip the preference
     * read; the result is null when nothing is stored.
     */
    override fun getToken(): String? =
        cachedJwt?.toString() ?: getEncryptedJwt()?.let {
            cachedJwt = JWT(it)
            return it
        }

    override fun getRefreshToken(): String? = encryptedSharedPreferences.run {
        getString(REFRESH_JWT_TOKEN_KEY, null)
    }

    /**
     * Uses zero leeway; when no token is stored the result is false.
     */
    override fun isExpired(): Boolean = cachedJwt?.isExpired(0) ?: getToken()?.let { token ->
        JWT(token).isExpired(0)
    } ?: false

    override fun saveTokens(tokens: Tokens) = encryptedSharedPreferences
        .edit().let { sharedPreferences ->
            val accessToken = tokens.accessToken
            sharedPreferences.putString(JWT_TOKEN_KEY, accessToken)
            sharedPreferences.putString(REFRESH_JWT_TOKEN_KEY, tokens.refreshToken)
            // apply writes asynchronously, so the cache is set right after it, which makes
            // getToken return the new token at once.
            sharedPreferences.apply()
            cachedJwt = JWT(accessToken)
        }

    private fun getEncryptedJwt(): String? = encryptedSharedPreferences.run {
        getString(JWT_TOKEN_KEY, null)
    }

    companion object {
        private const val JWT_TOKEN_KEY: String = "jwt_token_key"
        private const val REFRESH_JWT_TOKEN_KEY: String = "refresh_jwt_token_key"
    }
}
