/*
 * Verifies a purchase's signed data against the app's public key and turns every failure into
 * false with a warning log instead of an exception. The key is decoded from base64 into an RSA
 * public key. A SHA1withRSA verifier is then fed the data's bytes and checks the base64-decoded
 * signature against them.
 */
package com.jalretra.radiokorea.utils

import android.util.Base64
import android.util.Log

import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks the store's signature on a purchase against the app's public key (the base64 X.509 RSA
 * key of the string play_console_license_key).
 */
object Security {
    private const val TAG = "Security"

    /**
     * True only when signature is a valid SHA1withRSA signature of signedData under the key. An
     * empty key, data or signature, or one that cannot be decoded, is refused.
     */
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            Log.w(TAG, "verifyPurchase: missing key, data or signature")
            return false
        }
        // Base64.decode throws IllegalArgumentException on bad base64, and KeyFactory or Signature
        // throw GeneralSecurityException subclasses on a bad key or signature; both are caught
        // below.
        return try {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                // toByteArray encodes as UTF-8, so these bytes must match exactly what was signed.
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: GeneralSecurityException) {
            Log.w(TAG, "verifyPurchase: $e")
            false
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "verifyPurchase: $e")
            false
        }
    }
}
