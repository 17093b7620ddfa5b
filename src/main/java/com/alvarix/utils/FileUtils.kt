package com.alvarix.utils

import android.content.Context
import android.net.Uri
import com.alvarix.compose_collapsing_app_bar.getFileName
import java.io.File

object FileUtils {
    /** Copies the content behind [uri] into the cache folder, keeping its name; null for a null uri. */
    fun from(context: Context, uri: Uri?): File? {
        uri ?: return null
        val file = File(context.cacheDir, context.getFileName(uri) ?: "upload")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file
    }

    /** The name the content behind [uri] goes by, e.g. "menu.pdf". */
    fun getFileName(context: Context, uri: Uri): String = context.getFileName(uri) ?: "upload"
}
