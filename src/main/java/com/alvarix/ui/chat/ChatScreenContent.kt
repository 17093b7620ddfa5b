/*
 * Draws the chat screen in Jetpack Compose from a ChatState and state holders that the caller
 * creates and keeps. ChatScreenContent is the outer layer: it shows the image picker dialog while
 * showImagePickerDialog is true, paints an animated background and lays a Scaffold over it, with
 * ChatScreenTopBar as the top bar and ChatScreenBodyContent as the body. The body shows a spinner
 * while loading. Otherwise it shows the message list, optional question chips and an input row
 * whose send action goes to ChatViewmodel. Neither class keeps mutable state of its own; every
 * change goes through the MutableState and SnapshotStateList objects passed in.
 */
package com.alvarix.ui.chat

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.Message
import com.alvarix.model.state.ChatState
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.edit_profile.isPermissionGranted
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.viewmodel.ChatViewmodel
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.launch
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.NavController
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.utils.ComposeFileProvider

/**
 * Body of the chat Scaffold, built fresh each time the Scaffold content lambda runs. Every size is
 * a base dp or sp value times scale, so with scale 1.5 the 40 dp spinner becomes 60 dp. The
 * caller's modifier is reapplied to most nested elements, so anything it carries affects each of
 * them.
 */
class ChatScreenBodyContent(
    private val state: ChatState,
    private val modifier: Modifier,
    private val scale: Float,
    private val scrollState: LazyListState,
    private val scope: CoroutineScope,
    private val viewmodel: ChatViewmodel,
    private val showOrderIssueDialog: MutableState<Boolean>,
    private val context: android.content.Context,
    private val messageList: SnapshotStateList<Message>,
    private val closeChat: MutableState<Boolean>,
    private val sendMessageInput: MutableState<String>,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val showImagePickerDialog: MutableState<Boolean>,
    private val staticAdded: MutableState<Boolean>,
) {
    /**
     * Takes the Scaffold's inner padding and chooses between the loading spinner and the full chat
     * layout from state.isLoading.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // While loading, the list, question chips and input row are not composed at all.
        if (state.isLoading) {
            // Uses the full inner padding, so the spinner is centred below the top bar.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = modifier
                        .size((40 * scale).dp)
                        .padding(top = (5 * scale).dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.secondary,
                    strokeWidth = (4 * scale).dp,
                    trackColor = primaryColor
                )
            }
        } else {
            // Only the top inset from innerPadding is applied here. The bottom edge is handled by
            // navigationBarsPadding on the input column, and only when that column is shown.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .padding(top = (12 * scale).dp)
                    .background(tranparent)
                    .padding(horizontal = (24 * scale).dp),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight(1f, true) lets the list take all height left over by the chips and input
                // row, so those stay pinned to the bottom and the list scrolls on its own.
                LazyColumn(
                    state = scrollState,
                    modifier = modifier
                        .weight(1f, true)
                        .padding(bottom = (10 * scale).dp)
                ) {
                    // The support header is always the first entry, so the message at index n sits
                    // at list position n + 1 in scrollState.
                    item {
                        // Receives both the enclosing ColumnScope and this LazyItemScope.
                        ChatSupportItem(this@Column, modifier, scale)(this)
                    }
                    // Rows are counted and drawn from state.listOfMessages and identified only by
                    // position. messageList, the list the send handler appends to, is handed to
                    // each row separately.
                    items(state.listOfMessages.size) { index ->
                        ChatListItemContent(
                            items = state.listOfMessages,
                            scope = scope,
                            scrollState = scrollState,
                            viewmodel = viewmodel,
                            showOrderIssueDialog = showOrderIssueDialog,
                            state = state,
                            context = context,
                            messageList = messageList
                        )(this, index)
                    }
                }

                // The chip area appears when either the general question flag or the order
                // question flag is set.
                if(state.isQuestionVisible || state.isOrderQuestionVisible){
                    // Caps the chip area at 150 dp times scale and makes it scroll, so a long set
                    // of options cannot squeeze the message list. It starts from a fresh Modifier
                    // rather than the caller's.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = (10 * scale).dp)
                            .heightIn(max = (150 * scale).dp)
                            .verticalScroll(rememberScrollState())
                    ){
                        // FlowRow wraps chips onto new lines with an 8 dp times scale gap both
                        // across and down.
                        FlowRow(
                            modifier = modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy((8 * scale).dp),
                            verticalArrangement = Arrangement.spacedBy((8 * scale).dp)
                        ){
                            // Gets the FlowRowScope plus closeChat, so a chip tap can act on the
                            // chat's closed state.
                            ChatQuestionListContent(state,scale,viewmodel,scope,closeChat)(this)
                        }
                    }

                }

                    // When state.isEnableMessageView is false, there is no input row and no bottom
                    // navigation bar inset.
                    if (state.isEnableMessageView) {
                        // navigationBarsPadding keeps the input row above the system navigation
                        // bar.
                        Column(
                            modifier.navigationBarsPadding()
                        ) {
                            Spacer(modifier = modifier.height((10 * scale).dp))
                            // Input pill and send button sit side by side; the pill takes the
                            // width the button leaves.
                            Row(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .background(tranparent)
                                    .padding(vertical = (16 * scale).dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {

                                // enter message box
                                Box(
                                    modifier = modifier
                                        .weight(1f)
                                        .background(white, RoundedCornerShape((40 * scale).dp))
                                        .padding(horizontal = (16 * scale).dp),
                                ) {
                                    // Inside the white rounded pill, the text field takes the free
                                    // width and the attach icon sits at the end.
                                    Row(
                                        modifier = modifier,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Box(
                                            modifier = modifier.weight(1f),
                                        ) {

                                            // Two-way binding: each edit is written straight into
                                            // sendMessageInput, and the field shows that value.
                                            // All container and indicator colours are transparent
                                            // so only the white pill shows.
                                            CommonTextField(
                                                value = sendMessageInput.value,
                                                onValueChange = {
                                                    sendMessageInput.value = it
                                                },
                                                hint = "Enter your message",
                                                scale = scale,
                                                fontSize = 14.sp * scale,
                                                shape = RoundedCornerShape((40 * scale).dp),
                                                maxLines = 4,
                                                colors = TextFieldDefaults.colors(
                                                    focusedContainerColor = Color.Transparent,
                                                    unfocusedContainerColor = Color.Transparent,
                                                    focusedIndicatorColor = Color.Transparent,
                                                    unfocusedIndicatorColor = Color.Transparent,
                                                    disabledIndicatorColor = Color.Transparent
                                                )
                                            )
                                        }

                                        // camera chooser
                                        Row {
                                            // The attach icon decides between opening the picker
                                            // and asking for permission.
                                            Icon(
                                                painter = painterResource(id = R.drawable.icon_attach),
                                                contentDescription = null,
                                                modifier = modifier
                                                    .size((18 * scale).dp)
                                                    .clickable {
                                                        // isPermissionGranted is checked on every tap, so a
                                                        // grant made elsewhere takes effect on the next tap.
                                                        if (isPermissionGranted(context)) {
                                                            // Setting this flag makes ChatScreenContent compose
                                                            // ImagePickerDialog.
                                                            showImagePickerDialog.value = true
                                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                            // On Android 13 and later, the CAMERA permission is
                                                            // requested through launcher; this tap does not open
                                                            // the dialog.
                                                            launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                                        } else {
                                                            // Below Android 13 the same CAMERA request is made.
                                                            launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                                        }
                                                    },
                                                tint = primaryColor
                                            )
                                        }
                                    }
                                }
                                // Horizontal spacing of 8, scaled, between the input pill and the
                                // send button.
                                MarginHorizontal(8, scale)

                                // send button
                                IconButton(
                                    enabled = sendMessageInput.value.trim().isNotEmpty(),
                                    colors = IconButtonDefaults.iconButtonColors(
                                        containerColor = primaryColor,
                                        disabledContainerColor = primaryColor.copy(alpha = 0.5f),
                                        contentColor = white
                                    ),
                                    onClick = {
                                        viewmodel.sendMessage(
                                            msg = sendMessageInput.value,
                                            null, "0",
                                        )
                                        // after the first message, show the next pending question once as an admin message
                                        if (!staticAdded.value) {
                                            // Builds a local admin message rather than sending one
                                            // through the viewmodel.
                                            val message = Message()
                                            // The source is the first message in messageList with
                                            // a non-empty question list; it is null if there is
                                            // none.
                                            val questionMessage = messageList.firstOrNull { !it.question.isNullOrEmpty() }
                                            // Reads the first entry of the first question group.
                                            // Every step is null-safe, so a missing level yields
                                            // null.
                                            val firstQuestion = questionMessage?.question?.get(0)?.questions?.get(0)?.question
                                            // firstQuestion may be null when no message carries
                                            // questions, so it is converted with toNonNullString
                                            // before use.
                                            message.message = firstQuestion.toNonNullString()
                                            // admin = 1 and is_attach = 3 are the flag values this
                                            // code sets on the injected question message.
                                            message.admin = 1
                                            message.is_attach = 3
                                            // This is the same list reference as the source
                                            // message's, not a copy.
                                            message.question = questionMessage?.question
                                            // Because of the shared reference, removing index 0
                                            // also removes it from the source message. If the
                                            // group held questions [A, B], this message shows A
                                            // and the group is left as [B].
                                            message.question?.get(0)?.questions?.removeAt(0)
                                            // Appending to the SnapshotStateList triggers
                                            // recomposition of anything that reads it.
                                            messageList.add(message)
                                            // Set after the append, so the next send skips this
                                            // block for as long as the caller keeps this state.
                                            staticAdded.value = true
                                        }
                                        sendMessageInput.value = ""
                                    }) {
                                    // The icon is drawn inside the IconButton and inherits its
                                    // content colour.
                                    ChatSendIcon(modifier, scale)()
                                }

                            }
                        }
                    }
                }
            }

        }
    }

/**
 * Outer chat screen, combining the picker dialog, the animated background and the Scaffold. The
 * float it is invoked with is used as the scale factor for the dialog, the top bar and the body.
 */
internal class ChatScreenContent(
    private val context: Context,
    private val cameraLauncher: ActivityResultLauncher<Void?>,
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
    private val showImagePickerDialog: MutableState<Boolean>,
    private val images: MutableState<Uri?>,
    private val navController: NavController,
    private val viewmodel: ChatViewmodel,
    private val isShowDropDown: MutableState<Boolean>,
    private val closeChat: MutableState<Boolean>,
    private val state: ChatState,
    private val modifier: Modifier,
    private val scrollState: LazyListState,
    private val scope: CoroutineScope,
    private val showOrderIssueDialog: MutableState<Boolean>,
    private val messageList: SnapshotStateList<Message>,
    private val sendMessageInput: MutableState<String>,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val staticAdded: MutableState<Boolean>
) {
    /**
     * The padding argument is passed on as ChatScreenBodyContent's scale, so all body sizes grow
     * with it.
     */
    @Composable
    operator fun invoke(padding: Float) {
        // The dialog is composed before the Box but is a separate window, so it appears above the
        // screen.
        if (showImagePickerDialog.value) {
            // onItemClick does not reset showImagePickerDialog here; only onDismiss clears it.
            ImagePickerDialog(
                padding,
                onDismiss = { dismissImagePicker(showImagePickerDialog) },
                onItemClick = { imagePickerDialog ->
                    imagePickerResult(
                        context,
                        cameraLauncher,
                        pickMedia,
                        images,
                        imagePickerDialog
                    )
                }
            )
        }
        // Children are drawn in order, so the background comes first and the Scaffold is drawn
        // over it.
        Box(
            modifier = Modifier.fillMaxSize().graphicsLayer {
                // Turns off clipping for this layer, so content drawn past the Box bounds stays
                // visible.
                configureGraphicsLayer(this)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // Visible through the Scaffold because its containerColor is tranparent.
            AnimatedScreenBackground()
            // The top bar is a new ChatScreenTopBar each time this runs. The content lambda's
            // PaddingValues reach the body as innerPadding.
            Scaffold(
                topBar = { ChatScreenTopBar(padding, navController, viewmodel, isShowDropDown, closeChat).Content() },
                containerColor = tranparent,
                content = {
                    ChatScreenBodyContent(
                        state,
                        modifier,
                        padding,
                        scrollState,
                        scope,
                        viewmodel,
                        showOrderIssueDialog,
                        context,
                        messageList,
                        closeChat,
                        sendMessageInput,
                        launcher,
                        showImagePickerDialog,
                        staticAdded
                    )(it)
                }
            )
        }
    }

    /**
     * Helpers kept private to ChatScreenContent and called from its dialog callbacks and graphics
     * layer.
     */
    companion object {
        // 0 - take a photo with the camera, 1 - pick an image from the gallery
        private fun imagePickerResult(
            context: Context,
            cameraLauncher: ActivityResultLauncher<Void?>,
            pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
            images: MutableState<Uri?>,
            value: Int
        ) {
            // Any value other than 0 or 1 matches no branch and does nothing.
            when (value) {
                0 -> {
                    // The URI is stored in images before the camera starts, so it is already set
                    // when the result arrives; the launcher itself receives no input.
                    images.value = ComposeFileProvider.getImageUri(context)
                    // Uses the launch() extension for launchers whose input type is Void?.
                    cameraLauncher.launch()
                }
                // Limits the gallery picker to images; null means no launch options.
                1 -> pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly), null)
            }
        }

        /**
         * Hides the dialog by clearing the flag that invoke checks before composing it.
         */
        private fun dismissImagePicker(showImagePickerDialog: MutableState<Boolean>) {
            showImagePickerDialog.value = false
        }

        /**
         * Runs inside graphicsLayer on each layer update and only changes clipping.
         */
        private fun configureGraphicsLayer(scope: GraphicsLayerScope) {
            scope.clip = false
        }
    }
}
