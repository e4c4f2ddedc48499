/*
 * Resolves a picked uri to a file path by trying cheap cases first and copying as the last resort.
 * File uris return their own path. Document uris are split on the authority: external storage,
 * media and downloads each have one lookup. Other content uris go through dataColumn, and the
 * result is kept only if that file exists. Every case that fails, and every other scheme, ends in
 * copyToCache.
 */
package com.example.multiimageselection

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * Turns a picked image's uri into a file path. File uris give their own path; documents of the
 * external storage and media providers resolve to their file; other content uris are looked up in
 * the provider's _data column, and when that gives nothing (scoped storage) the content is copied
 * into the cache directory. Null when no path can be had.
 */
object RealPathUtil {

    fun getRealPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        // Document uris are only recognised from API 19, the level where DocumentsContract
        // appeared. A document uri never takes the plain content branch below, so if none of its
        // lookups works it goes straight to the cache copy.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id has the form "type:rest", so "primary:DCIM/a.jpg" splits into
            // ["primary", "DCIM/a.jpg"].
            val parts = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (parts.size > 1 && "primary".equals(parts[0], ignoreCase = true)) {
                        // Only the primary volume maps onto the external storage root. Other
                        // volumes fall through to the copy.
                        return Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    }
                "com.android.providers.media.documents" -> {
                    // Any type other than video or audio is looked up among images.
                    val contentUri = when (parts[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    // An id with no part after the colon is queried as "", which finds no row and
                    // so leads to the copy.
                    val path = dataColumn(context, contentUri, "_id=?", arrayOf(parts.getOrElse(1) { "" }))
                    if (path != null) {
                        return path
                    }
                }
                "com.android.providers.downloads.documents" ->
                    if (docId.startsWith("raw:")) {
                        // Drops the four characters of "raw:", so "raw:/storage/x.jpg" gives
                        // "/storage/x.jpg".
                        return docId.substring(4)
                    }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            val path = dataColumn(context, uri, null, null)
            // The _data column can name a file the app cannot reach. Only a path that exists is
            // returned.
            if (path != null && File(path).exists()) {
                return path
            }
        }
        return copyToCache(context, uri)
    }

    private fun dataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        try {
            // use closes the cursor on every path, including the early return. A provider without
            // the column makes getColumnIndexOrThrow throw, which ends up as null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            return input.use { source ->
                val file = File.createTempFile("picked_", ".jpg", context.cacheDir)
                file.outputStream().use { source.copyTo(it) }
                file.absolutePath
            }
        } catch (e: Exception) {
        }
        return null
    }
}
