/*
 * Renders the help chat for one order and sends the user's text and photo messages about it. The
 * order and restaurant ids come from the chat message when one is passed, and otherwise from the
 * order history. When a history is present, an opening help request is sent once. The message list
 * and the loading flag are read from the OrderHelpChatViewmodel state, and the list scrolls to the
 * newest item whenever the message count changes. Typed text is sent through that view model.
 * Camera or gallery images go through the BaseViewModel's callSendMessageOrder, after a camera
 * permission check and an image picker dialog.
 */
package com.alvarix.ui.chat

import android.Manifest
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.state.ChatState
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.edit_profile.getImageUri
import com.alvarix.ui.edit_profile.isPermissionGranted
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.ComposeFileProvider
import com.alvarix.utils.FileUtils
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.viewmodel.OrderHelpChatViewmodel
import kotlinx.coroutines.launch

@Composable
fun OrderHelpChat(
    modifier: Modifier = Modifier,
    navController: NavController,
    history: OrderHistory?,
    message: RestaurantChatMessage?,
    model: BaseViewModel = hiltViewModel(),
    viewModel: OrderHelpChatViewmodel = hiltViewModel()
) {
    // Holds the text field's current input. It is cleared after each text send and after a camera
    // photo is sent.
    val sendMessageInput = remember { mutableStateOf("") }

    // The LazyColumn and the scroll effect below share this list state, which lets the effect move
    // the visible list to the newest message.
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Holds the URI of the image being sent. The camera branch sets it twice: first to a provider
    // URI before launch, then to the URI derived from the returned bitmap.
    val images = remember { mutableStateOf<Uri?>(null) }
    val imagePath = remember { mutableStateOf<String?>(null) }

    val msgType = remember { mutableStateOf("0") }
    val isVisible = remember { mutableStateOf(true) }
    val isEnabled = remember { mutableStateOf(true) }

    // The opening help message is sent only once per screen
    val sendInitialMessage = rememberSaveable { mutableStateOf(true) }

    // This flag is raised either by tapping the camera icon when permission is already held or by
    // a granted permission result. The dialog's onDismiss lowers it.
    val showImagePickerDialog = remember { mutableStateOf(false) }
    // rememberSaveable keeps the denied state across configuration changes, unlike most other
    // flags here.
    val permissionDenied = rememberSaveable { mutableStateOf(false) }
    val callSendMsg = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The message list and the isLoading flag used further down both come from this same state
    // object.
    val state = viewModel.uiEvent.value
    // The logged-in user's id is read from here each time an image message is sent.
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences

    // A passed message takes priority over the history. For example, with message.restaurant_id =
    // 7 and a history whose restaurant id is 3, the id used is 7. If both are null, the id is null
    // and toString() later sends the text "null".
    val restaurantId = if (message == null) history?.restaurant?.id else message.restaurant_id
    // The order id follows the same rule: the message's order_id wins, and the history id is only
    // the fallback.
    val orderId = if (message == null) history?.id else message.order_id

    val getAllChatRestaurantResponse by model.getAllChatRestaurantResponse.observeAsState()
    val sendOrderChatResponse by model.sendOrderChatResponse.observeAsState()

    // Launcher for the camera permission request
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { permissions ->

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // If the result map has no CAMERA entry, it is treated as denied.
                    val cameraGranted = permissions[Manifest.permission.CAMERA] ?: false
                    if (cameraGranted) {
                        // Permission granted, show the image picker dialog
                        showImagePickerDialog.value = true
                    } else {
                        // A refusal only records the denied state. The picker dialog stays closed.
                        permissionDenied.value = true
                    }
                } else {
                    val cameraGranted = permissions[Manifest.permission.CAMERA] ?: false

                    if (cameraGranted) {
                        // Permission granted, show the image picker dialog
                        showImagePickerDialog.value = true
                    } else {
                        // Permission denied

                        permissionDenied.value = true
                    }

                }
            })
    // TakePicturePreview returns a Bitmap rather than writing to a URI, so the result is converted
    // into a URI with getImageUri before it is uploaded.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        images.value = bitmap?.let { getImageUri(context, it) }
        // A cancelled capture returns no bitmap, so nothing is sent.
        if (images.value == null) return@rememberLauncherForActivityResult
        // The user id also goes through toString(), so a missing logged-in user is sent as the
        // text "null". FileUtils.from turns the image URI into the file attached to the order
        // message.
        model.callSendMessageOrder(
            myPreferences.getLoggedInUser()?.id.toString(),
            orderId.toString(),
            restaurantId.toString(),
            "0",
            null,
            "1",
            "1",
            FileUtils.from(context, images.value)
        )
        sendMessageInput.value = ""
        callSendMsg.value = true

    }

    // Keyed on the list size, so the effect reruns only when the number of messages changes and
    // not when existing messages change in place. For example, when the list grows from 3 to 4
    // items, it scrolls to index 3.
    LaunchedEffect(key1 = state.listOfMessages.size, block = {
        if (state.listOfMessages.isNotEmpty()) {
            val lastIndex = state.listOfMessages.lastIndex
            Log.e("TAG", "ChatScreen – scrolling to index: $lastIndex")
            try {
                // The animated scroll runs in the composition-bound scope, so leaving the screen
                // cancels it.
                scope.launch {
                    scrollState.animateScrollToItem(lastIndex)
                }
            } catch (e: Exception) {
                scrollState.scrollToItem(lastIndex)
            }
        }
    })

    // Launcher for selecting image from media picker
    val pickMedia = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // A null URI means the picker was closed without a choice, and nothing is sent in that
            // case.
            images.value = uri
            // Gallery images use the same upload call and arguments as camera photos, but the text
            // input is left untouched here.
            model.callSendMessageOrder(
                myPreferences.getLoggedInUser()?.id.toString(),
                orderId.toString(),
                restaurantId.toString(),
                "0",
                null,
                "1",
                "1",
                FileUtils.from(context, images.value)
            )
            callSendMsg.value = true
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    // This runs during composition, not in an effect, so the flag below must be cleared in the
    // same pass. The flag lives in rememberSaveable, so it stays cleared across configuration
    // changes and restored state. Entering with only a message and no history sends nothing.
    if (sendInitialMessage.value && history != null) {
        // The text combines the order number with the creation time formatted as a short day and
        // date. orEmpty() leaves that part blank when formatting yields null.
        viewModel.sendMessage(
            "Hi, I've had an issue with my order. Order ${history.order_number}," +
                    " ${
                        formatTimestampZulu(
                            history.created,
                            "EEE dd MMM"
                        ).orEmpty()
                    }. Please help resolve this issue",
            orderId.toString(),
            restaurantId.toString()
        )
        sendInitialMessage.value = false
    }
    // The scale factor multiplies every dp and sp size below. For example, with scale 1.2, the 20
    // horizontal padding becomes 24 dp.
    WithDesignScale { scale ->
        if (showImagePickerDialog.value) {
            // The dialog passes back 0 for the camera and 1 for the gallery. Any other value does
            // nothing.
            ImagePickerDialog(
                scale,
                onDismiss = {
                    showImagePickerDialog.value = false
                }
            ) { option ->
                when (option) {
                    0 -> {
                        // This value is temporary: the camera result either replaces it with the
                        // bitmap's URI or sets it to null on cancel.
                        images.value = ComposeFileProvider.getImageUri(context)
                        cameraLauncher.launch()
                    }

                    // ImageOnly limits the system picker to images, so videos cannot be chosen.
                    1 -> pickMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }
        }
        // clip = false lets children draw outside this box's bounds.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { clip = false }
        ) {
            // The animated background is drawn first. The Scaffold uses a transparent container,
            // so the background shows through behind the header and the chat.
            AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(
                        modifier = modifier
                            .background(tranparent)
                            .padding(horizontal = (20 * scale).dp)
                    ) {
                        // Back only pops the navigation stack. No chat state is saved or sent on
                        // leaving.
                        HeaderViewWithCenterTitleAndBack(
                            scale,
                            title = "Chat to us",
                            textAlign = TextAlign.Center,
                            onBackClick = {
                                navController.popBackStack()
                            },
                            fontSize = 20.sp * scale
                        )
                    }
                },
                containerColor = tranparent
            ) { innerPadding ->
                Column(
                    modifier = modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .padding(top = (12 * scale).dp)
                        .padding(horizontal = (20 * scale).dp)
                ) {
                    // weight(1f) gives the list all the height the input row does not use, which
                    // keeps the input pinned to the bottom.
                    LazyColumn(
                        modifier = modifier
                            .weight(1f),
                        state = scrollState,
                    ) {
                        // Both click callbacks are empty, so rows on this screen only display
                        // messages.
                        items(state.listOfMessages) { item ->
                            ChatItemRow(
                                message = item,
                                onQuestionClick = { model, _ ->

                                },
                                onOrderItemClick = { model, _ ->

                                })
                        }
                    }
                    // imePadding lifts the input row above the soft keyboard while it is open.
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .imePadding()
                            .padding(vertical = (16 * scale).dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = modifier
                                .weight(1f)
                                .background(
                                    colorResource(id = R.color.white),
                                    RoundedCornerShape((40 * scale).dp)
                                )
                                .padding(horizontal = (16 * scale).dp)
                        ) {
                            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                                Box(modifier = modifier.weight(1f)) {
                                    // The field grows up to four lines and then scrolls. Every
                                    // keystroke updates sendMessageInput, which also controls
                                    // whether the send button is enabled.
                                    CommonTextField(
                                        scale,
                                        hint = "Type here",
                                        value = sendMessageInput.value,
                                        fontSize = 14.sp * scale,
                                        shape = RoundedCornerShape((40 * scale).dp),
                                        maxLines = 4,
                                        onValueChange = {
                                            sendMessageInput.value = it
                                        }
                                    )
                                }
                                Row {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_chat_camera),
                                        contentDescription = null,
                                        modifier = modifier
                                            .padding(end = (20 * scale).dp)
                                            .clickable {
                                                msgType.value = "1"
                                                // When camera permission is already granted, the
                                                // request is skipped and the picker opens directly.
                                                // Otherwise the dialog opens only from the
                                                // permission result callback.
                                                if (isPermissionGranted(context)) {
                                                    showImagePickerDialog.value = true
                                                } else {
                                                    // Request multiple permissions
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                        launcher.launch(
                                                            arrayOf(
                                                                Manifest.permission.CAMERA
                                                            )
                                                        )
                                                    } else {
                                                        launcher.launch(
                                                            arrayOf(
                                                                Manifest.permission.CAMERA
                                                            )
                                                        )
                                                    }
                                                }
                                            },
                                        tint = mateBlack
                                    )
                                }
                            }
                        }
                        // The button is enabled only when the trimmed input is non-empty. For
                        // example, "  " keeps it disabled, while " hi " is sent with its spaces
                        // kept.
                        IconButton(
                            onClick = {
                                viewModel.sendMessage(
                                    sendMessageInput.value,
                                    orderId.toString(),
                                    restaurantId.toString(),
                                    "0",
                                    0,
                                    null
                                )
                                sendMessageInput.value = ""
                                callSendMsg.value = true
                            },
                            enabled = sendMessageInput.value.trim().isNotEmpty(),
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = primaryColor,
                                disabledContainerColor = primaryColor.copy(alpha = 0.5f),
                                disabledContentColor = white.copy(alpha = 0.5f)
                            )
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_send_message),
                                contentDescription = "",
                                modifier = modifier.padding((6 * scale).dp)
                            )
                        }
                    }
                }
                // The loading indicator is drawn after the column, so it sits on top of the chat
                // while state.isLoading is true.
                if (state.isLoading)
                    LoadingUiComponent(scale)
            }
        }

    }
}
