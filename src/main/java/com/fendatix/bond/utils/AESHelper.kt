package com.fendatix.bond.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESHelper {
    /**
     * Generates a AES Key from the given text, padded with "0" or truncated to 16 characters
     *
     * @param pass String key that should be used for generating secret key
     * @return SecretKeySpec that is used to encrypt the text
     */
    @JvmStatic
    fun generateAESKey(pass: String): SecretKeySpec? {

        var secureKey = StringBuilder(pass)
        while (secureKey.length < 16) {
            secureKey.append("0")
        }

        // If the key is longer than 16 characters then truncate to 16 characters
        if (secureKey.length > 16) {
            secureKey.setLength(16)
        }

        var key: SecretKeySpec? = null
        try {
            val keyData = secureKey.toString().toByteArray(Charset.forName("UTF-8"))
            key = SecretKeySpec(keyData, "AES")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return key
    }


    /**
     * AES Encryption for the given text
     *
     * @param password String used to generate the key to encrypt
     * @return String with the hex values of the encrypted value
     */
    @JvmStatic
    fun encryptData(content: String, password: String): String {
        var textByte: ByteArray? = null

        try {
            textByte = content.toByteArray(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val aesKey = generateAESKey(password)
        var encryptedData: ByteArray? = null
        try {
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, aesKey)
            encryptedData = cipher.doFinal(textByte)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val buf = StringBuffer(encryptedData!!.size * 2)

        var i: Int = 0
        while (i < encryptedData.size) {
            var h = Integer.toHexString(0xFF and encryptedData[i].toInt())
            while (h.length < 2)
                h = "0" + h
            buf.append(h)
            i++
        }

        return buf.toString().toUpperCase()

    }


    /**
     * AES Decryption for the given text
     *
     * @param password String used to generate the key to decrypt
     * @return String value decrypted text
     */
    @JvmStatic
    fun decryptData(content: String, password: String): String? {
        var content = content
        var textByte: ByteArray? = null

        try {
            val len = content.length / 2

            textByte = ByteArray(len)

            // If length is less than 2, use an empty byte array
            if (content.length < 2) {
                textByte = ByteArray(0)
            } else {
                content = content.toLowerCase()
                var i = 0
                while (i < len) {
                    val j = i * 2
                    textByte[i] = (Integer.parseInt(content.substring(j, j + 2), 16) and 0xff).toByte()
                    ++i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            textByte = null
        }

        val aesKey = generateAESKey(password)
        var encryptedData: ByteArray? = null
        try {
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, aesKey)
            encryptedData = cipher.doFinal(textByte)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (encryptedData == null) {
            null
        } else try {
            String(encryptedData, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }

    }
}
