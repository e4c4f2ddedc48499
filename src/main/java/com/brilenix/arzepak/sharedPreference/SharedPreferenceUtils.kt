/*
 * Keeps the logged-in user's session in a private preference file as AES-encrypted JSON under an
 * MD5-hashed key, and mirrors the user's identifiers into Crashlytics custom keys. saveUserSession
 * and getUserSession form a round trip through Gson and AESHelper with the same password.
 * removeUserSession deletes the entry and resets the Crashlytics keys. The readers return null on
 * any failure instead of throwing.
 */
package com.brilenix.arzepak.sharedPreference

import android.content.Context
import android.content.SharedPreferences

import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.model.login.response.User
import com.fendatix.bond.utils.AESHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.math.BigInteger
import java.security.MessageDigest

object SharedPreferenceUtils {

    fun pref(context: Context): SharedPreferences {
        return context.getSharedPreferences("com.brilenix.arzepak.user", Context.MODE_PRIVATE)
    }

    fun saveUserSession(context: Context, user: User) {
        // These values are attached to later crash reports until the next save or
        // removeUserSession overwrites them.
        FirebaseCrashlytics.getInstance().setCustomKey("user identifier", "uuid: ${user.uuid}, id: ${user.id}")
        FirebaseCrashlytics.getInstance().setCustomKey("email", "email:${user.email}, phone: ${user.phoneNo} ,cell : ${user.cellNo}")
        FirebaseCrashlytics.getInstance().setCustomKey("name", "user_name: ${user.username}, full_name: ${user.fullName}")

        val editor = pref(context).edit()
        val key = "userSession".md5()
        val value = Gson().toJson(user)
        editor.putString(key, AESHelper.encryptData(value, getPassword())).apply()
    }

    fun removeUserSession(context: Context) {
        FirebaseCrashlytics.getInstance().setCustomKey("user identifier", "not_login_yet")
        // Crashlytics keeps only the last value per key, so this replaces the value set on the
        // line above.
        FirebaseCrashlytics.getInstance().setCustomKey("user identifier", "uuid: not_login_yet, id: not_login_yet")
        FirebaseCrashlytics.getInstance().setCustomKey("email", "email:not_login_yet, phone: not_login_yet ,cell : not_login_yet")
        FirebaseCrashlytics.getInstance().setCustomKey("name", "user_name: not_login_yet, full_name: not_login_yet")

        val editor = pref(context).edit()
        val key = "userSession".md5()
        editor.remove(key).apply()
    }

    // Key used to encrypt stored session data
    fun getPassword(): String {
        val password = "ENCRYPTION_PASSWORD_PLACEHOLDER"
        return password.md5()
    }

    fun getUserSession(context: Context): User? {
        return try {
            // Despite its name, this holds the stored ciphertext; null means no session was saved.
            val key = pref(context).getString("userSession".md5(), null)
                if (key != null) {
                    val userString =
                        AESHelper.decryptData(key, getPassword())
                    if (userString != null) {
                        val gson = Gson()
                        // This return exits the function directly; falling through to null covers
                        // a decrypt result of null.
                        return gson.fromJson(userString, User::class.java)
                    }
                }
            null

        } catch (e: Exception) {
            null
        }
    }


    fun getSelectedArea(context: Context): AreaUnit? {
        return try {
            // Follows the same read path as getUserSession, but under the area-unit key and parsed
            // into AreaUnit.
            val key = pref(context).getString("userUnitAreaSession".md5(), null)
            if (key != null) {
                val userString =
                    AESHelper.decryptData(key, getPassword())
                if (userString != null) {
                    val gson = Gson()
                    return gson.fromJson(userString, AreaUnit::class.java)
                }
            }

            null
        } catch (e: Exception) {
            null
        }
    }

    // Hex MD5 digest, zero-padded to 32 characters
    private fun String.md5(): String {
        val md = MessageDigest.getInstance("MD5")
        return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
    }
}
