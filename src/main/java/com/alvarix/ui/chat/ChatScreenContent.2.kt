package com.alvarix.ui.chat

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.launch
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.NavController
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.model.state.ChatState
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.theme.Tranparent
import com.alvarix.utils.ComposeFileProvider
import com.alvarix.viewmodel.ChatViewmodel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the chat screen's shared state, so the dialog, top bar and body all get the same
 * MutableState objects. A write made in one part is seen by the others.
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
    private val messageList: ReceivedOrderState,
    private val sendMessageInput: MutableState<String?>,
    private val launcher: ActivityResultLauncher<*>,
    private val staticAdded: MutableState<Boolean>
) {
    /**
     * The operator lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke(padding: Float) {
        // The dialog stays composed only while this flag is true, and dismissing it clears the
        // flag.
        if (showImagePickerDialog.value) {
            ImagePickerDialog(
                padding = padding,
                onDismiss = { dismissImagePicker(showImagePickerDialog) },
                onResult = { imagePickerDialog ->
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
        Box(
            modifier = Modifier.fillMaxSize().graphicsLayer {
                // Clipping is turned off so that children may draw outside the Box bounds.
                configureGraphicsLayer(this)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks its children in order, so this background is drawn beneath the Scaffold.
            // The Scaffold's transparent container lets the background show through.
            AnimatedScreenBackground()
            Scaffold(
                topBar = { ChatScreenTopBarContent(padding, navController, viewmodel, isShowDropDown, closeChat) },
                containerColor = Tranparent,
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
                    )
                }
            )
        }
    }

    companion object {
        // 0 - take a photo with the camera, 1 - pick an image from the gallery
        private fun imagePickerResult(
            context: Context,
            cameraLauncher: ActivityResultLauncher<Void?>,
            pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
            images: MutableState<Uri?>,
            value: Int
        ) {
            // Any value other than 0 or 1 does nothing, and the dialog flag is not cleared here.
            when (value) {
                0 -> {
                    // The URI is stored before the camera starts, so it is already set when a
                    // result comes back.
                    images.value = ComposeFileProvider.getImageUri(context)
                    cameraLauncher.launch()
                }
                // ImageOnly limits the picker to images.
                1 -> pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly), null)
            }
        }

        private fun dismissImagePicker(showImagePickerDialog: MutableState<Boolean>) {
            showImagePickerDialog.value = false
        }

        private fun configureGraphicsLayer(scope: GraphicsLayerScope) {
            scope.clip = false
        }
    }
}
