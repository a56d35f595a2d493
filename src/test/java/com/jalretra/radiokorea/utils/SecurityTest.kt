/*
 * Signs a purchase JSON with SHA1withRSA under a new 2048-bit RSA key pair. It checks that
 * Security.verifyPurchase, given the public key as unwrapped Base64, accepts only that exact data,
 * signature and key.
 */
package com.jalretra.radiokorea.utils

import android.util.Base64
import java.security.KeyPairGenerator
import java.security.Signature
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityTest {
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
    private val json = """{"productId":"xoa_quang_cao_radio_korea","purchaseState":1,"purchaseToken":"t1"}"""

    private fun sign(data: String) = Signature.getInstance("SHA1withRSA").run {
        initSign(keys.private)
        update(data.toByteArray())
        Base64.encodeToString(sign(), Base64.NO_WRAP)
    }

    @Test
    fun onlyTheSignatureOfTheDataUnderTheKeyPasses() {
        assertTrue(Security.verifyPurchase(publicKey, json, sign(json)))
        // Changing "t1" to "t2" after signing makes the signature fail.
        assertFalse(Security.verifyPurchase(publicKey, json.replace("t1", "t2"), sign(json)))
        // A malformed signature gives false rather than an exception.
        assertFalse(Security.verifyPurchase(publicKey, json, "not a signature"))
        val otherKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
        // The same data and signature fail under another key.
        assertFalse(Security.verifyPurchase(Base64.encodeToString(otherKey.encoded, Base64.NO_WRAP), json, sign(json)))
    }

    @Test
    fun withoutKeyOrSignatureNothingPasses() {
        // An empty key or an empty signature is refused.
        assertFalse(Security.verifyPurchase("", json, sign(json)))
        assertFalse(Security.verifyPurchase(publicKey, json, ""))
    }
}
