/*
 * Opens a SharedPreferences file that encrypts both key names and values under a master key held
 * in the Android Keystore. Names use deterministic AES256-SIV, so the same name always finds its
 * entry, and values use AES256-GCM.
 */
package app.security

import android.content.Context

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import javax.inject.Singleton

object CryptoModule {

    @Singleton
    fun provideEncryptedPreferences(
        context: Context,
    ): EncryptedSharedPreferences {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val prefFileName = "secure_shared_preferences"
        return EncryptedSharedPreferences.create(
            prefFileName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ) as EncryptedSharedPreferences
    }
}
