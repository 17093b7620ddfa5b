/*
 * Parcelable file description; only fileName has no default, so every caller must supply it.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileModel(
    val id: Int = 0,
    val fileName: String,
    val fileType: String = "",
    val fileUri: String = ""
):Parcelable
