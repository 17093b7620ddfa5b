/*
 * Builds the support chat's shared state and hands all of it to ChatScreenContent, which draws
 * inside WithDesignScale with the scale it supplies. Pictures take one path: the camera permission
 * result opens the picker dialog, the camera or gallery launcher returns a bitmap or URI, and
 * sendPicture turns it into a file for viewmodel.sendMessage. The view model's messages are copied
 * into a snapshot list whenever they change. The order-issue and close-chat dialogs are drawn
 * after the content, each driven by its own flag, and ChatPill is the rounded chip FilterList
 * draws.
 */
package com.alvarix.ui.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Message
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.edit_profile.getImageUri
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.FileUtils
import com.alvarix.utils.debounceClickable
import com.alvarix.viewmodel.ChatViewmodel

/**
 * The support chat: past messages, the help questions, orders and reservations to pick from, and
 * the message box once an advisor is asked for. The screen's parts share the states made here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    viewmodel: ChatViewmodel = hiltViewModel(),
) {
    // Used outside composition: by the launcher callbacks to build files, and by the status bar
    // and cleanup effects.
    val context = LocalContext.current
    val view = LocalView.current
    // Read once per composition; the same value goes to the content, to the order dialog's send
    // action and to the message effect as its key.
    val state = viewmodel.uiEvent.value
    // Shared with ChatScreenContent and used by the message effect to jump to the newest entry.
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Raised by the content and cleared by both exits of OrderIssueDialog below.
    val showOrderIssueDialog = remember { mutableStateOf(false) }
    // A snapshot list, so the content recomposes when the effect below refills it; remember keeps
    // the same instance across recompositions.
    val messageList = remember { mutableStateListOf<Message>() }
    // Set by the content; it shows CloseChatDialog, and dismissing that dialog leaves the screen.
    val closeChat = remember { mutableStateOf(false) }
    val isShowDropDown = remember { mutableStateOf(false) }
    // Text of the message box, held here so it outlives recompositions of the content.
    val sendMessageInput = remember { mutableStateOf("") }
    // Set only when the camera permission comes back granted, then read by the content.
    val showImagePickerDialog = remember { mutableStateOf(false) }
    val staticAdded = remember { mutableStateOf(false) }
    // Holds the last picture URI. sendPicture sets it even when FileUtils.from gives null and
    // nothing is sent.
    val images = remember { mutableStateOf<Uri?>(null) }

    // A taken or picked picture goes out as a picture message (is_attach 1).
    val sendPicture = { uri: Uri? ->
        images.value = uri
        FileUtils.from(context, uri)?.let { viewmodel.sendMessage("", it, "1") }
    }
    // TakePicturePreview returns null when capture is cancelled; only a real bitmap is turned into
    // a URI by getImageUri and sent.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { sendPicture(getImageUri(context, it)) }
    }
    // PickVisualMedia returns null when the user backs out, and then nothing is sent.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { sendPicture(it) }
    }
    // The picker opens once the camera permission is granted.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions[Manifest.permission.CAMERA] == true) showImagePickerDialog.value = true
    }

    // The shared list follows the view model's messages, and the newest one is scrolled into view
    // (the support picture sits at index 0).
    LaunchedEffect(state.listOfMessages) {
        // Clearing first makes the list an exact copy of state.listOfMessages, so entries dropped
        // upstream disappear and none are doubled.
        messageList.clear()
        messageList.addAll(state.listOfMessages)
        // Skipped for an empty list, where there is no last entry to scroll to.
        if (messageList.isNotEmpty()) scrollState.scrollToLastIndex(messageList.size)
    }
    // Converted outside the effect into the ARGB int that applyStatusBarColor receives.
    val statusBarColor = primaryColor.toArgb()
    // Keyed on Unit, so the colour is applied once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { context.applyStatusBarColor(statusBarColor, view) }
    // ChatScreenDisposableEffect must return the DisposableEffectResult; its cleanup runs once,
    // when the screen leaves composition.
    DisposableEffect(Unit) { ChatScreenDisposableEffect(context, view) }

    // ChatScreenContent is built from every shared state and then invoked with the scale; the
    // dialogs below sit in the same scale block.
    WithDesignScale { scale ->
        ChatScreenContent(
            context, cameraLauncher, pickMedia, showImagePickerDialog, images, navController, viewmodel,
            isShowDropDown, closeChat, state, modifier, scrollState, scope, showOrderIssueDialog, messageList,
            sendMessageInput, launcher, staticAdded
        )(scale)
        // Both exits clear the flag. Only a result also sends, through a SendMessageAction built
        // from the current view model, state and scope.
        if (showOrderIssueDialog.value) {
            OrderIssueDialog(
                title = "your order",
                onDismiss = { showOrderIssueDialog.value = false },
                onDialogResult = {
                    showOrderIssueDialog.value = false
                    SendMessageAction(viewmodel, state, scope)(it)
                }
            )
        }
        // Closing the chat ends the screen.
        if (closeChat.value) {
            // Every dismissal, not only a confirmation, clears the flag and then pops the back
            // stack.
            CloseChatDialog(onDismiss = {
                closeChat.value = false
                navController.popBackStack()
            })
        }
    }
}

/** One help question as a chip; a tap hands the question back. */
@Composable
fun FilterList(scale: Float, item: ChatSubQuestion, isSelected: Boolean, onClick: (ChatSubQuestion) -> Unit) =
    ChatPill(scale, item.question.toNonNullString(), isSelected) { onClick(item) }

/**
 * Rounded chip, filled with primary and white text when selected, otherwise white with primary
 * text and border. Every size is multiplied by scale.
 */
@Composable
internal fun ChatPill(scale: Float, text: String, isSelected: Boolean = false, onClick: () -> Unit) {
    // Border and background come before the clip, and the inner padding follows debounceClickable,
    // so a tap anywhere on the chip counts, padding included. The 40*scale dp radius is clamped to
    // half the chip's height, which gives fully round ends.
    Box(
        modifier = Modifier
            .border(1.dp * scale, primaryColor, RoundedCornerShape((40 * scale).dp))
            .background(if (isSelected) primaryColor else white, RoundedCornerShape((40 * scale).dp))
            .clip(RoundedCornerShape((40 * scale).dp))
            .debounceClickable { onClick() }
            .padding(horizontal = (14 * scale).dp, vertical = (8 * scale).dp)
    ) {
        // The text size is 14sp times scale, e.g. 16.8sp at scale 1.2, in step with the other
        // scaled sizes.
        CommonTextViewSize14(
            text = text,
            fontSize = 14.sp * scale,
            color = if (isSelected) white else primaryColor,
            fontFamily = gilroyMediumBoldFont
        )
    }
}
