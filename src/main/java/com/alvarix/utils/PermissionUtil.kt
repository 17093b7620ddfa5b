package com.alvarix.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.alvarix.base.MyApp

object PermissionUtil {
    /**
     * True when the app holds the permissions that [type] needs: "Camera" the camera, "Storage" the
     * image-read permission of this API level (READ_MEDIA_IMAGES from Android 13).
     */
    fun checkPermissionFor(type: String): Boolean {
        val permission = when (type) {
            "Camera" -> Manifest.permission.CAMERA
            "Storage" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            else -> return false
        }
        return ContextCompat.checkSelfPermission(MyApp.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED
    }
}
