package com.alvarix.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a Uri the user picked (gallery, camera, document) into a file the upload calls can send.
 */
object FileUtils {
    /**
     * Copies the Uri's content into a file of the same name under the cache dir. Null when there is
     * no Uri or its content can't be read.
     */
    fun from(context: Context, uri: Uri?): File? {
        if (uri == null) return null
        return try {
            val file = File(context.cacheDir, getFileName(context, uri))
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                file
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The display name the content provider gives the Uri, else its last path segment.
     */
    fun getFileName(context: Context, uri: Uri): String {
        var name: String? = null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) name = cursor.getString(0)
            }
        }
        return name ?: uri.lastPathSegment ?: "file"
    }
}
