/*
 * Passes only the first picked file's parsed URI, with the context, to FileUtils.from, ignoring
 * any other files; an empty list does nothing.
 */
package com.alvarix.ui.chat

import android.content.Context
import android.net.Uri

import com.alvarix.model.FileModel
import com.alvarix.utils.FileUtils

class PickedFilesHandler(private val context: Context) : Function1<List<FileModel>, Unit> {
    override fun invoke(files: List<FileModel>) {
        if (files.isNotEmpty()) {
            val uri = Uri.parse(files.first().fileUri)
            FileUtils.from(context, uri)
        }
    }
}
