package com.alvarix.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.alvarix.R
import java.io.File

/**
 * The app's file provider (declared in the manifest with authority <package>.fileprovider, paths in
 * res/xml/file_paths.xml). getImageUri hands out a content URI for a new image file under the cache dir.
 */
class ComposeFileProvider : FileProvider(R.xml.file_paths) {
    companion object {
        fun getImageUri(context: Context): Uri {
            val directory = File(context.cacheDir, "images")
            directory.mkdirs()
            val file = File.createTempFile("selected_image_", ".jpg", directory)
            val authority = context.packageName + ".fileprovider"
            return getUriForFile(context, authority, file)
        }
    }
}
