package com.alvarix.ui.chat

import android.Manifest
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.alvarix.base.MyApp
import com.alvarix.compose_collapsing_app_bar.getFileName
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.FileModel
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.White
import com.alvarix.utils.MyPreferences

@Composable
fun ChatItemRow(
    modifier: Modifier = Modifier,
    message: Message,
    onQuestionClick: (pos: Int, question: Message) -> Unit,
    onOrderItemClick: (pos: Int, item: OrderHistory) -> Unit,
    onMediaClick: (item: Message, pos: Int) -> Unit = { item, _ -> },
    onReservationClick: (Int) -> Unit = {},
    onOrderClick: () -> Unit = {},
    onCartClick: (tab: String) -> Unit = {},
    onEmptyClick: () -> Unit = {},
    onHistoryClick: (List<FileModel>) -> Unit = {},
) {
    val preferences: MyPreferences = MyApp.getInstance().getPreferences()
    var isExpanded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // This is saveable so the rationale flag survives configuration changes. isExpanded and
    // mediaFiles are plain remember and reset.
    var showPermissionRationale by rememberSaveable { mutableStateOf(false) }
    val mediaFiles = remember { mutableStateListOf<FileModel>() }

    val photoPicker =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.PickMultipleVisualMedia(0)) { uris ->
            if (uris.isNotEmpty()) {
                // keep the already selected files and append only the newly picked ones
                val currentUris = mediaFiles.map { Uri.parse(it.fileUri) }
                // Existing picks stay first in their order, and only URIs not already held are
                // appended. For example, held [a, b] plus picked [b, c] gives [a, b, c].
                val newUris = currentUris.toList() + uris.filter { it !in currentUris }
                val allUris = newUris.toList()
                val allFileModels = allUris.map { uri ->
                    val fileName = context.getFileName(uri) ?: "Unknown"
                    val fileSize = context.contentResolver.getType(uri) ?: "Unknown"
                    FileModel(
                        filename = fileName,
                        fileSize = fileSize,
                        fileUri = uri.toString()
                    )
                }
                mediaFiles.clear()
                // The callback gets the whole combined list, not just the new picks. The list is
                // cleared before and refilled after the callback.
                onHistoryClick(allFileModels)
                mediaFiles.addAll(allFileModels)
            } else {
                // An empty result, such as a cancelled pick, leaves mediaFiles untouched.
                Log.d("PhotoPicker", "No media selected")
            }
        }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            when {
                // The photo picker opens only when CAMERA is granted. A denied or absent CAMERA
                // entry sets the rationale flag, whatever other permissions report.
                permissions[Manifest.permission.CAMERA] == true -> {
                    photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                }

                else -> {
                    showPermissionRationale = true
                }
            }
        }
    )
    WithDesignScale {
    }
}


@Composable
fun OrderItemRow(
    scale: Float,
    modifier: Modifier = Modifier,
    history: OrderHistory = OrderHistory(),
    onItemClick: (pos: Int, item: OrderHistory) -> Unit,
) {
    // Matching ignores case. Any other status, including null, goes through toNonNullString.
    val status = when {
        history.status.equals("delivered", ignoreCase = true) -> "Completed"
        history.status.equals("failed", ignoreCase = true) -> "Cancelled"
        else -> history.status.toNonNullString()
    }
    // Sizes grow with scale. For example, scale 1.5 gives 7.5dp elevation and 10.5dp corners.
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp * scale),
        shape = RoundedCornerShape(7.dp * scale),
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = White)
    ) {
        Box(
            modifier = Modifier
                .clickable { onItemClick(0, history) }
        ) {
            Text(text = status)
        }
    }
}
