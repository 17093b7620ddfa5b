/*
 * Builds the Compose screen where a partner uploads a logo and menu files, and turns edit-dialog
 * choices into picker launches or deletions. The class keeps no state of its own: every flag,
 * selection, list and launcher comes from the caller, so each write here recomposes the caller's
 * UI. invoke shows the permission rationale and the two edit dialogs only while their flags are
 * set, then lays out a Scaffold with a header, a save button and a scrolling body. The body passes
 * the same shared state to the logo and menu card composables. In both edit dialogs, item 0 closes
 * the dialog and relaunches a picker, and item 1 clears the logo or removes one menu entry.
 */
package com.alvarix.ui.become_partner

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.model.BecomePartner
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.PermissionDialog
import java.io.File
import java.util.ArrayList

/**
 * menuMultipleFiles and menuMultipleImages are read as parallel lists: onMenuFilesResult removes
 * the same position, editingFileIndex, from both. They must stay equal in length and order, or the
 * second removeAt hits the wrong entry or throws. logoFile and becomePartner are plain values
 * fixed at construction, unlike the MutableState fields.
 */
class LogoAndMenuScreenContent(
    private val context: Context,
    private val showRationalDialog: MutableState<Boolean>,
    private val imagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val singleFilePicker: ManagedActivityResultLauncher<String, Uri?>,
    private val showLogoEditDialog: MutableState<Boolean>,
    private val logoImages: MutableState<Uri?>,
    private val logoName: MutableState<String>,
    private val showMenuEditDialog: MutableState<Boolean>,
    private val editingFileIndex: MutableState<Int?>,
    private val menuMultipleFiles: MutableState<ArrayList<File>>,
    private val menuMultipleImages: MutableState<List<Uri>>,
    private val modifier: Modifier,
    private val navController: NavController,
    private val logoFile: File?,
    private val becomePartner: BecomePartner?,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val clickType: MutableIntState,
    private val showImagePickerDialog: MutableState<Boolean>
) {

    /**
     * scale multiplies every dp and sp size on the screen. For example, scale 1.5 turns the 20 dp
     * side padding into 30 dp. Each dialog is shown on every recomposition in which its flag is
     * true and goes away once the flag is cleared.
     */
    @Composable
    operator fun invoke(scale: Float) {
        /**
         * Show permission rational dialog
         */
        if (showRationalDialog.value) {
            // The only dismiss action clears showRationalDialog, so the dialog stays until the
            // caller or this callback sets the flag to false.
            PermissionDialog(
                scale,
                context,
                true,
                { hideRationalDialog(showRationalDialog) },
                "Some permission required",
                "To access logo and menu image_url we required storage permission, Please allow to continue.",
            )
        }


        /**
         * Show logo edit dialog
         */
        if (showLogoEditDialog.value) {
            // The index of the tapped dialog item is passed unchanged to onImagePickerResult,
            // where 0 re-picks the logo and 1 removes it.
            ImageEditDialog(
                scale,
                onDismiss = { hideLogoEditDialog(showLogoEditDialog) },
                onItemClick = {
                    onImagePickerResult(imagePicker,showLogoEditDialog,logoImages,logoName, it)
                }
            )
        }

        /**
         * Show Menu Edit dialog
         */
        if (showMenuEditDialog.value && editingFileIndex.value != null) {
            // This dialog also needs a non-null editingFileIndex, because its delete choice
            // removes the entry at that index. With no selection it stays hidden even when the
            // flag is true.
            ImageEditDialog(
                scale,
                onDismiss = { hideMenuEditDialog(showMenuEditDialog) },
                onItemClick = {
                    onMenuFilesResult(singleFilePicker,showMenuEditDialog,editingFileIndex,menuMultipleFiles,menuMultipleImages,it)
                }
            )
        }

        // The header and save button objects are created on each recomposition and invoked at once
        // with (). The save button gets the menuMultipleFiles state holder itself, so it reads the
        // current list. It gets logoFile only as the value fixed at construction.
        Scaffold(
            topBar = {
                LogoAndMenuHeader(
                    modifier,
                    scale,
                    navController
                )()
            },
            bottomBar = {
                SaveLogoAndMenuButton(
                    modifier,
                    scale,
                    logoFile,
                    becomePartner,
                    navController,
                    menuMultipleFiles
                )()
            },
            containerColor = white,
            content = { paddingValues -> LogoAndMenuContent(paddingValues, scale) }
        )
    }


    /**
     * Lays out the body inside the Scaffold's paddingValues, so it is never drawn under the top or
     * bottom bar.
     */
    @Composable
    private fun LogoAndMenuContent(
        paddingValues: PaddingValues,
        scale: Float
    ) {
        Column(
            modifier = modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(offWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this inner column the height left in the outer column. That is what
            // lets verticalScroll work here, so long card content scrolls instead of being cut
            // off.
            Column(
                modifier = modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = (20 * scale).dp,
                        top = (24 * scale).dp,
                        end = (20 * scale).dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Text sizes are scaled the same way as spacing. For example, 20.sp at scale 0.8
                // is 16.sp.
                CommonTextViewSize16(
                    modifier.fillMaxWidth(),
                    "Upload your logo and menu for a quicker set up.",
                    20.sp * scale,
                    FontWeight(600)
                )

                CommonTextViewSize14(
                    modifier = modifier
                        .fillMaxWidth()
                        .alpha(0.5f)
                        .padding(
                            top = (8 * scale).dp,
                            bottom = (8 * scale).dp
                        ),
                    text = "Haven’t got your files to hand? Don’t worry, you can can send us your files after set up.",
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale
                )

                CommonTextViewSize14(
                    modifier = modifier
                        .fillMaxWidth()
                        .alpha(0.5f)
                        .padding(bottom = (19 * scale).dp),
                    text = "Only PNG, JPEG or PDF files accepted. Max. 3 files each.",
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale
                )

                // Logo upload card
                Card(
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                    shape = RoundedCornerShape((16 * scale).dp),
                    modifier = modifier
                        .padding(horizontal = (20 * scale).dp)
                        .fillMaxWidth()
                        .heightIn(max = (250 * scale).dp)
                        .shadow(
                            elevation = (16 * scale).dp,
                            shape = RoundedCornerShape((16 * scale).dp),
                            spotColor = mateBlack.copy(alpha = 0.5f)
                        )
                ) {
                    // The logo card gets logoName, clickType, showImagePickerDialog and
                    // showLogoEditDialog. It shares the same launcher and clickType state holders
                    // with the menu card below.
                    with(LogoAndMenuScreenCardContent(
                        modifier,
                        scale,
                        context,
                        launcher,
                        logoName,
                        clickType,
                        showImagePickerDialog,
                        showLogoEditDialog
                    )) { invoke() }
                }

                // Menu upload card
                Card(
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                    shape = RoundedCornerShape((16 * scale).dp),
                    modifier = modifier
                        .padding(
                            start = (20 * scale).dp,
                            top = (21 * scale).dp,
                            end = (20 * scale).dp,
                            bottom = (24 * scale).dp
                        )
                        .fillMaxWidth()
                        .heightIn(max = (250 * scale).dp)
                        .shadow(
                            elevation = (16 * scale).dp,
                            shape = RoundedCornerShape((16 * scale).dp),
                            spotColor = mateBlack.copy(alpha = 0.5f)
                        )
                ) {
                    // invoke receives the Card's ColumnScope, so the menu card content lays out
                    // inside the card's column.
                    LogoAndMenuCardContent(
                        modifier,
                        scale,
                        context,
                        launcher,
                        menuMultipleFiles,
                        clickType,
                        showImagePickerDialog,
                        editingFileIndex,
                        showMenuEditDialog
                    ).invoke(this)
                }

                // Adds a fixed scaled gap after the menu card, so the end of the scrolled content
                // stays clear of the bottom bar.
                MarginVertical(50, scale)
            }
        }
    }

    /**
     * The three hide helpers only reset their flags and leave logo and menu selections as they
     * are.
     */
    private fun hideRationalDialog(showRationalDialog: MutableState<Boolean>) {
        showRationalDialog.value = false
    }

    private fun hideLogoEditDialog(showLogoEditDialog: MutableState<Boolean>) {
        showLogoEditDialog.value = false
    }

    private fun hideMenuEditDialog(showMenuEditDialog: MutableState<Boolean>) {
        showMenuEditDialog.value = false
    }

    /**
     * index 0 closes the dialog first and then opens the system photo picker. The chosen Uri goes
     * to imagePicker's result callback, which the caller owns. index 1 clears the logo. Any other
     * index does nothing, and the dialog stays open.
     */
    private fun onImagePickerResult(
        imagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
        showLogoEditDialog: MutableState<Boolean>,
        logoImages: MutableState<Uri?>,
        logoName: MutableState<String>,
        index: Int
    ) {
        when (index) {
            0 -> {
                hideLogoEditDialog(showLogoEditDialog)
                // ImageOnly limits the picker to images, so video cannot be picked as a logo.
                imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            1 -> {
                // The Uri and the displayed name are cleared together, so no name is left behind
                // for a removed image.
                logoImages.value = null
                logoName.value = ""
                hideLogoEditDialog(showLogoEditDialog)
            }
        }
    }

    /**
     * Works like onImagePickerResult, but for one menu entry, chosen earlier by editingFileIndex.
     */
    private fun onMenuFilesResult(
        menuFilePicker: ManagedActivityResultLauncher<String, Uri?>,
        showMenuEditDialog: MutableState<Boolean>,
        editingFileIndex: MutableState<Int?>,
        menuMultipleFiles: MutableState<ArrayList<File>>,
        menuMultipleImages: MutableState<List<Uri>>,
        index: Int
    ) {
        when (index) {
            0 -> {
                hideMenuEditDialog(showMenuEditDialog)
                menuFilePicker.launch("*/*")
            }
            1 -> {
                // The index is read once, so both removals below use the same position.
                val fileIndex = editingFileIndex.value
                if (fileIndex != null) {
                    // The list is copied, changed and assigned back rather than edited in place.
                    // Assigning the same list object would not count as a state change, and the
                    // cards would not recompose. For example, files [a, b, c] with images [ua, ub,
                    // uc] and index 1 become [a, c] and [ua, uc].
                    val updatedList = ArrayList(menuMultipleFiles.value)
                    // removeAt throws if the index is not below the list size, so editingFileIndex
                    // must point inside both lists.
                    updatedList.removeAt(fileIndex)
                    menuMultipleFiles.value = updatedList
                    // The image list gets the same copy-and-assign treatment, so it stays aligned
                    // with the file list after the removal.
                    val updatedImages = menuMultipleImages.value.toMutableList()
                    updatedImages.removeAt(fileIndex)
                    menuMultipleImages.value = updatedImages
                }
                // The dialog is closed even when editingFileIndex was null and nothing was
                // removed.
                hideMenuEditDialog(showMenuEditDialog)
            }
        }
    }
}
