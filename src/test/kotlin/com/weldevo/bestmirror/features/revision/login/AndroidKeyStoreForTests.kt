/*
 * Supplies a JCA provider named "AndroidKeyStore" that registers a KeyStore and an AES
 * KeyGenerator, both backed by one in-memory map in the companion object. When given a parameter
 * spec, the generator reads the alias and key size from it, makes an AES key with an AES generator
 * found through the normal lookup, and stores the key under that alias. The keystore answers
 * lookups, alias listings and deletes from the same map. install has to run before the first
 * keystore use; it drops any earlier registration, empties the map and adds a new instance.
 */
package com.weldevo.bestmirror.features.revision.login

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no AndroidKeyStore; this provider, installed by the tests only, keeps the
 * keystore's AES keys in memory so that the app's EncryptedSharedPreferences (CryptoModule) work.
 */
class AndroidKeyStoreForTests : Provider("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore for tests") {
    /**
     * JCA creates these Spi classes by name through reflection, so they are nested classes with
     * no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", KeyStoreImpl::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }

    class KeyStoreImpl : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date returned is the time of this call, not the time the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Only Key entries are kept; byte-array and certificate entries throw.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * toList copies the aliases, so later changes to the map do not change this enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing: keys live only in the map for as long as the process runs.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Takes a KeyGenParameterSpec (read by its getters: it may come from another class loader). */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Used when the generator is initialised without a size.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Reflective lookup by getter name; getMethod throws NoSuchMethodException if the spec
            // has no such getter.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A size of zero or less falls back to 256; for example getKeySize returning -1 gives
            // 256.
            size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        /**
         * An explicit size replaces the current one; any alias set earlier is kept.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineGenerateKey(): SecretKey {
            // Security.addProvider appends this provider at the end of the preference order, so an
            // AES generator from a provider registered earlier serves this lookup.
            val key = KeyGenerator.getInstance("AES").apply { init(size) }.generateKey()
            // Without an alias, which happens when no spec was given, the key is returned but not
            // stored.
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        /**
         * Shared by every KeyStoreImpl and AesKeyGenerator instance; ConcurrentHashMap allows
         * access from several threads.
         */
        private val keys = ConcurrentHashMap<String, Key>()

        /** Puts the provider in place (anew: a test's keys do not outlive it). */
        fun install() {
            // Removing first matters because addProvider does not add a provider whose name is
            // already installed; removeProvider does nothing when none is present.
            Security.removeProvider("AndroidKeyStore")
            keys.clear()
            Security.addProvider(AndroidKeyStoreForTests())
        }
    }
}
