/*
 * Stores the current data pack version as JSON in a private preference file, under a key that is
 * the 32-character hex MD5 of a fixed name.
 */
package com.brilenix.arzepak.sharedPreference

import android.content.Context
import android.content.SharedPreferences

import com.brilenix.arzepak.model.config.DataPackVersion
import com.google.gson.Gson

import java.math.BigInteger
import java.security.MessageDigest

object ConfigPref {

    fun pref(context: Context): SharedPreferences {
        return context.getSharedPreferences("com.brilenix.arzepak.config", Context.MODE_PRIVATE)
    }

    fun updateVersion(
        context: Context,
        dataPackVersion: DataPackVersion
    ) {
        val editor = pref(context).edit()
        val key = "currentVersions".md5()
        // apply() writes asynchronously, and each call replaces the previous value under the same
        // key.
        editor.putString(key, Gson().toJson(dataPackVersion)).apply()
    }

    // Hex MD5 digest, zero-padded to 32 characters
    private fun String.md5(): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the number positive. toString(16) drops leading zeros, so a digest
        // starting with byte 0x0a gives 31 digits and padStart adds one '0'.
        return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
    }
}
