/*
 * Builds the "help with an order" input screen: a summary of the chosen order, a feedback field
 * with a length counter, a list of attached media, and Back and Continue buttons. OrderHelpInput
 * reads the view model's state and sends each edit back as an OrderHelpInputUiState event, so the
 * screen always shows what the view model holds. Attaching media first requests the CAMERA
 * permission, then opens the multi-select photo picker; the picked URIs are merged with those
 * already attached and sent as one full list. MediaItemRow draws one attached file and reports a
 * delete tap. Continue copies the feedback and files into an OrderHistory, serialises it with Gson
 * and passes it to the preview route.
 */
package com.alvarix.ui.order_help

import android.Manifest
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.FileModel
import com.alvarix.model.OrderHistory
import com.alvarix.model.state.OrderHelpInputUiState
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.PermissionDialog
import com.alvarix.viewmodel.OrderHelpInputViewmodel
import com.google.gson.Gson

/**
 * Draws one attached file as a single row: its name on the left and a delete icon on the right.
 * Deleting is left to the caller, which gets the tapped row's FileModel through onClick; the row
 * itself changes no state.
 */
@Composable
fun MediaItemRow(
    modifier: Modifier = Modifier,
    scale: Float,
    model: FileModel,
    onClick: (FileModel) -> Unit = {}
) {
    // Every size is multiplied by scale, so with scale 1.5 the 18 dp side padding becomes 27 dp.
    Row(
        modifier = modifier
            .padding(
                horizontal = (
                    18
                ).times(
                    scale
                ).dp,
                vertical = (
                    0
                ).times(
                    scale
                ).dp
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name all the width the icon leaves, so long names wrap and the icon
        // stays at the far end of the row.
        CommonTextViewSize14(
            text = model.fileName,
            modifier = modifier
                .weight(1f)
                .padding(
                    vertical = (
                        8
                    ).times(
                        scale
                    ).dp
                ),
            fontSize = 14.sp.times(scale),
            lineHeight = 21.sp.times(scale),
            color = colorResource(R.color.black_1C1C1C),
            fontWeight = FontWeight(500),
            fontFamily = gilroySemiFont,
            textAlign = TextAlign.Start
        )
        // The icon is both the delete button and its only visual cue; its touch area is the 16 dp
        // icon plus its 8 dp start padding, both scaled.
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
            modifier = modifier
                .padding(start = (8).times(scale).dp)
                .size((16).times(scale).dp)
                .clickable {
                    // Passes back the model this row was built with, so the caller can drop
                    // exactly this entry from its list.
                    onClick.invoke(model)
                },
            tint = primaryColor
        )
    }
}

/**
 * Screen entry point; history is the order the user picked, and it may be null, in which case an
 * empty OrderHistory is used both for display and for the data sent on Continue.
 */
@Composable
fun OrderHelpInput(
    modifier: Modifier = Modifier,
    navController: NavController,
    history: OrderHistory?,
    viewmodel: OrderHelpInputViewmodel = hiltViewModel()
) {
    // The state is read during composition, and the launcher callbacks and click lambdas below use
    // the values from the latest composition.
    val state = viewmodel.state.value
    // rememberSaveable keeps the rationale dialog open across configuration changes such as
    // rotation.
    var showRationalDialog by rememberSaveable {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // Registers a photo picker activity launcher in multi-select mode.
    val launcher =
        rememberLauncherForActivityResult(
            contract =
            ActivityResultContracts.PickMultipleVisualMedia(),
        ) { uris ->
            // Callback is invoked after the user selects media items or closes the
            // photo picker.
            if (uris.isNotEmpty()) {
                // Starts from the URIs already attached, so picking again adds to the list instead
                // of replacing it.
                val list = state.listOfImages.map { Uri.parse(it.fileUri) }.toMutableList()
                // Only URIs not already in the list are appended, after the existing ones; with
                // [a, b] attached and [b, c] picked, the result is [a, b, c].
                list.addAll(uris.filter { !list.contains(it) })
                // The whole merged list is sent, not just the new items, so the view model can
                // replace its list outright.
                viewmodel.onEvent(
                    OrderHelpInputUiState.OnMediaSelected(
                        list.toList()
                    )
                )
            } else {
                // An empty result means the picker was closed without a choice; the attached list
                // is left unchanged.
                Log.d("PhotoPicker", "No media selected")
            }
        }

    // Clicks never open the picker directly; they launch this permission request, and its callback
    // opens the picker.
    val permissions =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) {
            // The picker opens whatever the result, since it needs no permission. Only the CAMERA
            // entry decides whether the rationale dialog is shown. A missing key gives null, which
            // is not true, so a cancelled request shows the rationale dialog just as a denial does.
            // This request allows both images and videos.
            launcher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                )
            )
            // This check runs after the picker launch, so when CAMERA is not granted the rationale
            // dialog is set to show even though the picker has already been asked to open.
            if (it[Manifest.permission.CAMERA] != true) {
                showRationalDialog = true
            }
        }

    // WithDesignScale supplies the scale factor used by every dp and sp size below; for example,
    // 20.times(scale).dp with scale 1.2 gives 24 dp.
    WithDesignScale { scale ->
        if (showRationalDialog) {
            // showDialog is always true here, because the enclosing if decides visibility; dismiss
            // clears the saved flag, which removes the dialog on the next composition.
            PermissionDialog(
                scale = scale,
                context = context,
                showDialog = true,
                dismiss = {
                    showRationalDialog = false
                },
                dialogTitle = "Some permission required",
                dialogContent =
                "To access logo and menu image_url we required storage permission, " + "Please allow to continue.",
            )
        }
        // Three stacked parts: the white header, the scrolling list, and the button row. The
        // list's weight(1f) makes it fill the space between them, so the buttons stay pinned at
        // the bottom.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(offWhite)
        )
        {
            // The white background is applied before the padding, so it spans the full width
            // behind the header.
            Box(
                modifier = modifier
                    .background(white)
                    .padding(
                        horizontal = 20.times(scale).dp
                    ),
            ) {
                // The header's back arrow pops the back stack directly, without the isResume check
                // that the Back button below uses.
                HeaderViewWithCenterTitleAndBack(
                    scale = scale,
                    title = "Help with an order",
                    textAlign = TextAlign.Center,
                    onBackClick = {
                        navController.popBackStack()
                    },
                    fontSize = 20.sp.times(scale)
                )
            }

            // Each item has a fixed key, so the three sections keep their identity and their
            // remembered state across recompositions.
            LazyColumn(
                modifier = modifier
                    .padding(horizontal = 20.times(scale).dp)
                    .weight(1f)
            ) {
                // The row's click handler is empty, so tapping the order summary on this screen
                // does nothing.
                item(key = "order_history") {
                    Box(
                        modifier = modifier.padding(vertical = (24).times(scale).dp)
                    ) {
                        // A null history is shown as an empty OrderHistory so the list always has
                        // a model. The help button is hidden here.
                        PreviousList(
                            scale = scale,
                            orderHistory = history ?: OrderHistory(),
                            onItemClick = { i, orderHistory ->

                            },
                            showHelpButton = false,
                        )
                    }
                }
                item(key = "issue_text") {
                    // history?.issue is null when no history was passed, and that nullable value
                    // goes through toNonNullString before it is shown.
                    CommonTextViewSize16(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(bottom = (20).times(scale).dp),
                        text = history?.issue.toNonNullString(),
                        fontSize = 16.sp.times(scale),
                        fontWeight = FontWeight(500),
                        color = mateBlack,
                        fontFamily = gilroySemiFont
                    )
                    // The Box lets the character counter overlay the bottom-right corner of the
                    // text field instead of sitting below it.
                    Box(Modifier) {
                        // The field shows state.feedBack, and each keystroke is sent as
                        // OnFeedbackChanged; the text on screen is whatever the view model holds
                        // after handling that event.
                        CommonTextField1(
                            scale = scale,
                            modifier = modifier
                                .fillMaxWidth()
                                .height((180).times(scale).dp)
                                .background(white, RoundedCornerShape((12).times(scale).dp)),
                            value = state
                                .feedBack,
                            onValueChange = {
                                viewmodel.onEvent(
                                    OrderHelpInputUiState.OnFeedbackChanged(it),
                                )
                            },
                            fieldTitle = "Describe your issue to us in a bit more detail...",
                            fontSize = 14.sp.times(scale),
                            fontWeight = FontWeight(500),
                            shape = RoundedCornerShape((10).times(scale).dp),
                        )
                        // Shows the current feedback length against 500, for example "42/500";
                        // this count is only displayed, and the view model handles the entered
                        // text.
                        CommonTextViewSize14(
                            modifier = modifier
                                .align(Alignment.BottomEnd)
                                .padding(
                                    end = (12).times(scale).dp,
                                    bottom = (12).times(scale).dp
                                ),
                            text = "${state.feedBack.length}/500",
                            fontSize = 12.sp.times(scale),
                            fontWeight = FontWeight(500),
                            color = grey,
                            lineHeight = 21.sp.times(scale),
                            fontFamily = gilroySemiFont
                        )
                    }
                }
                // The attachment card has two layouts, chosen by whether any files are attached
                // yet.
                item(key = "Images") {
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(vertical = (24).times(scale).dp)
                            .shadow(
                                elevation = (0.7f).times(scale).dp,
                                shape = RoundedCornerShape((20).times(scale).dp),
                                spotColor = black.copy(alpha = 0.3f)
                            ),
                        shape = RoundedCornerShape((10).times(scale).dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = (0).times(scale).dp),
                    ) {
                        Column(
                            modifier = modifier
                                .padding(
                                    horizontal = (14).times(scale).dp,
                                    vertical = (20).times(scale).dp
                                )
                        ) {
                            // With files attached, only the plus icon is clickable and the file
                            // list sits beside it; with none, the whole row, including its hint
                            // text, is clickable.
                            if (state.listOfImages.isNotEmpty()) {
                                Row(
                                    modifier = modifier,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_plus),
                                        contentDescription = null,
                                        modifier = modifier
                                            .clip(RoundedCornerShape((12).times(scale).dp))
                                            .clickable {
                                                // Only CAMERA is requested; whatever the outcome,
                                                // the callback of the permissions launcher then
                                                // opens the picker.
                                                permissions.launch(
                                                    arrayOf(
                                                        Manifest.permission.CAMERA,
                                                    )
                                                )
                                            }
                                            .background(colorResource(R.color.grey_E1E1E1))
                                            .size((30).times(scale).dp)
                                            .padding((10).times(scale).dp)
                                    )
                                    Column {
                                        // Each file gets a row, and a delete tap sends the same
                                        // OnMediaSelected event used when adding files, carrying
                                        // the list without the tapped model. For example, removing
                                        // b from [a, b, c] sends [a, c]. Once the list is empty,
                                        // the card switches back to the upload prompt.
                                        state.listOfImages.forEach { model: FileModel ->
                                            MediaItemRow(
                                                scale = scale,
                                                model = model,
                                                onClick = { removed ->
                                                    viewmodel.onEvent(
                                                        OrderHelpInputUiState.OnMediaSelected(
                                                            state.listOfImages.filter { removed != it }
                                                                .map { Uri.parse(it.fileUri) }
                                                        ),
                                                    )
                                                }
                                            )
                                        }
                                    }
                                }
                            } else {
                                // In the empty state the whole row is the tap target, so tapping
                                // the hint text also starts the permission request and then the
                                // picker.
                                Row(
                                    modifier = modifier
                                        .clickable {
                                            permissions.launch(
                                                arrayOf(
                                                    Manifest.permission.CAMERA,
                                                )
                                            )
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_plus),
                                        contentDescription = null,
                                        modifier = modifier
                                            .clip(RoundedCornerShape((12).times(scale).dp))
                                            .background(colorResource(R.color.grey_E1E1E1))
                                            .size((30).times(scale).dp)
                                            .padding((10).times(scale).dp)
                                    )
                                    // This text only describes the accepted files; the picker
                                    // request asks for images and videos and applies no count or
                                    // size check.
                                    CommonTextViewSize14(
                                        modifier = modifier
                                            .weight(1f)
                                            .padding(start = (21).times(scale).dp),
                                        text =
                                        "Upload any images/videos (Up to 10 files)\nFile type: JPG, PNG, MP4, HEIF (max. size 5 MB)",
                                        fontSize = 14.sp.times(scale),
                                        fontWeight = FontWeight(500),
                                        color = colorResource(R.color.grey_BBBBBB),
                                        lineHeight = 21.sp.times(scale),
                                        fontFamily = gilroySemiFont,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                    }
                }
            }

            Row(
                modifier = modifier
                    .padding(
                        horizontal = (20).times(scale).dp,
                        vertical = (20).times(scale).dp
                    ),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // The border is drawn before clip and clickable, so the ripple stays inside the 40
                // dp pill shape. The padding comes after clickable, so the padded area also
                // responds to taps.
                Box(
                    modifier = modifier
                        .padding(end = (24).times(scale).dp)
                        .weight(1f)
                        .border(
                            (1).times(scale).dp,
                            primaryColor,
                            RoundedCornerShape((40).times(scale).dp)
                        )
                        .clip(RoundedCornerShape((40).times(scale).dp))
                        .clickable {
                            // Pops only when isResume() returns true, so a tap is ignored unless
                            // that check passes.
                            if (navController.isResume()) {
                                navController.popBackStack()
                            }
                        }
                        .padding(vertical = (10).times(scale).dp)
                ) {
                    // The label is centred inside the weighted Box, so it stays in the middle of
                    // the left half of the row.
                    CommonTextViewSize14(
                        modifier = modifier.align(Alignment.Center),
                        text = "Back",
                        fontSize = 12.sp.times(scale),
                        fontWeight = FontWeight(500),
                        color = primaryColor,
                        lineHeight = 21.sp.times(scale),
                        fontFamily = gilroyMediumBoldFont
                    )
                }
                // The button is enabled only when state.feedBack is not empty; the media list is
                // optional.
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        if (navController.isResume()) {
                            // When a history was passed, this is that same object, so the feedback
                            // and files are written into it directly rather than into a copy.
                            val orderHistory = history ?: OrderHistory()
                            orderHistory.issueDescription = state.feedBack
                            orderHistory.listOfFiles = state.listOfImages
                            // Uri.encode escapes the JSON so it travels as a single route segment;
                            // characters such as "/" or "?" are percent-encoded and do not split
                            // or end the route.
                            val json = Uri.encode(Gson().toJson(orderHistory))
                            // The preview screen receives the full order, with the feedback and
                            // files just added, as the encoded JSON argument appended after its
                            // route.
                            navController.navigate("${NavigationItem.HelpOrderPreview.route}/$json")
                        }
                    },
                    text = "Continue",
                    modifier = modifier.weight(1f),
                    shape = RoundedCornerShape((40).times(scale).dp),
                    contentPadding = PaddingValues(
                        start = (24).times(scale).dp,
                        top = (10).times(scale).dp,
                        end = (24).times(scale).dp,
                        bottom = (10).times(scale).dp
                    ),
                    fontSize = 14.sp.times(scale),
                    enabled = state.feedBack.length > 0,
                )
            }
        }
    }
}
