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
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor

@Composable
fun ChatItemRow(
    modifier: Modifier = Modifier,
    message: Message,
    onQuestionClick: (question: Message, pos: Int) -> Unit,
    onOrderItemClick: (item: Message, pos: Int) -> Unit,
    onMediaClick: (item: Message, pos: Int) -> Unit = { item, _ -> },
    onReservationClick: (Int) -> Unit = {},
    onOrderClick: () -> Unit = {},
    onCartClick: (tab: String) -> Unit = {},
    onEmptyClick: () -> Unit = {},
    onHistoryClick: (List<FileModel>) -> Unit = {},
) {
    val preferences: MyPreferences = MyApp.getPreferences()
    var isExpanded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // This is saveable so the rationale flag survives configuration changes. isExpanded and
    // mediaFiles are plain remember and reset.
    var showPermissionRationale by rememberSaveable { mutableStateOf(false) }
    val mediaFiles = remember { mutableStateListOf<FileModel>() }

    val photoPicker =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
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
                        fileName = fileName,
                        fileType = fileSize,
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
    WithDesignScale { scale ->
        // Support's messages (admin 1) sit on the left on white, the customer's on the right in
        // the primary colour.
        val isCustomer = message.admin == 0
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = (6 * scale).dp),
            horizontalAlignment = if (isCustomer) Alignment.End else Alignment.Start
        ) {
            // A picture message (is_attach 1) carries the picture as Base64 in attach.
            if (message.is_attach == 1 && !message.attach.isNullOrEmpty()) {
                AsyncImage(
                    model = Base64.decode(message.attach, Base64.DEFAULT),
                    contentDescription = "Picture",
                    modifier = Modifier
                        .size((160 * scale).dp)
                        .clip(RoundedCornerShape((10 * scale).dp)),
                    contentScale = ContentScale.Crop
                )
            } else if (message.message.toNonNullString().isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .widthIn(max = (280 * scale).dp)
                        .background(if (isCustomer) primaryColor else white, RoundedCornerShape((16 * scale).dp))
                        .padding(horizontal = (14 * scale).dp, vertical = (10 * scale).dp)
                ) {
                    CommonTextViewSize14(
                        text = message.message.toNonNullString(),
                        fontSize = 14.sp * scale,
                        color = if (isCustomer) white else mateBlack,
                        lineHeight = 21.sp * scale
                    )
                }
            }
            when (message.is_attach) {
                // Follow-up questions: a tap hands on the message and the question's place.
                3 -> message.question?.firstOrNull()?.questions?.forEachIndexed { index, item ->
                    Box(Modifier.padding(top = (8 * scale).dp)) {
                        FilterList(scale, item, isSelected = false) { onQuestionClick(message, index) }
                    }
                }
                // The orders to pick from; "Load more" asks for the next page (1 orders, 2
                // reservations).
                4 -> {
                    message.orderhistory?.forEachIndexed { index, order ->
                        Box(Modifier.padding(top = (8 * scale).dp)) {
                            OrderItemRow(scale, history = order) { _, _ -> onOrderItemClick(message, index) }
                        }
                    }
                    if (!message.allOrdersLoaded && !message.isOrderSelected) {
                        ChatPill(scale, "Load more") { onReservationClick(1) }
                    }
                }
                5 -> {
                    message.reservationList?.forEachIndexed { index, reservation ->
                        Box(Modifier.padding(top = (8 * scale).dp)) {
                            ReservationItemRow(reservation = reservation) { _, _ -> onMediaClick(message, index) }
                        }
                    }
                    if (!message.allReservationLoaded && !message.isReservationSelected) {
                        ChatPill(scale, "Load more") { onReservationClick(2) }
                    }
                }
                // The details: typed in the issue sheet; pictures and videos picked once
                // the camera permission is granted.
                -1 -> {
                    Row(horizontalArrangement = Arrangement.spacedBy((8 * scale).dp)) {
                        ChatPill(scale, "Describe the issue") { onOrderClick() }
                        ChatPill(scale, "Add photos") { launcher.launch(arrayOf(Manifest.permission.CAMERA)) }
                    }
                    mediaFiles.forEach { file ->
                        CommonTextViewSize14(text = file.fileName, fontSize = 12.sp * scale)
                    }
                    if (showPermissionRationale) {
                        CommonTextViewSize14(text = "Allow camera access to add photos", fontSize = 12.sp * scale)
                    }
                }
                -2 -> ChatPill(scale, "Submit", isSelected = true) { onEmptyClick() }
            }
        }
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
        colors = CardDefaults.cardColors(containerColor = white)
    ) {
        OrderItemRowCardContent(scale, modifier, history, onItemClick, status)
    }
}
