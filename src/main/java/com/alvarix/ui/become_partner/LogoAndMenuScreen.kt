/*
 * Collects a logo image and up to three menu files (images or PDFs) for a partner form, keeping
 * every selection in remembered Compose state and handing the state holders to
 * LogoAndMenuScreenContent. Four activity-result launchers are registered, and their callbacks
 * write picked Uris and the Files that FileUtils.from builds back into that shared state. When the
 * permission launcher reports CAMERA granted, the grant flag plus the value in dialogStateHolder
 * choose which picker launches during composition, and the photo and multi-document callbacks
 * clear the flag again. ImageEditDialog shows a fixed three-option list inside a Dialog.
 */
package com.alvarix.ui.become_partner

import android.Manifest
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.BecomePartner
import com.alvarix.utils.FileUtils
import java.io.File

@Composable
fun LogoAndMenuScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController, partner: BecomePartner?,
) {
    var context = LocalContext.current
    val logoUriState = remember { mutableStateOf<Uri?>(null) }
    var logoUri by logoUriState
    val logoFileNameState = remember { mutableStateOf("") }
    var logoFileName by logoFileNameState
    var menuFileName by remember { mutableStateOf("") }
    // Not remembered, so it is rebuilt from the current logoUri on every recomposition and is
    // passed logoUri even while that is still null.
    var logoFile = FileUtils.from(context, logoUri)
    val menuUrisState = remember { mutableStateOf<List<Uri>>(emptyList()) }
    var menuUris by menuUrisState
    val menuFilesState = remember { mutableStateOf<ArrayList<File>>(arrayListOf()) }
    var menuFiles by menuFilesState
    val showLogoEditDialog = remember { mutableStateOf(false) }
    val showMenuEditDialog = remember { mutableStateOf(false) }
    val selectedIndexState = remember { mutableStateOf<Int?>(null) }
    var selectedIndex by selectedIndexState
    val cameraPermissionGrantedState = remember { mutableStateOf(false) }
    var cameraPermissionGranted by cameraPermissionGrantedState
    // Unlike the other flags, this one is saveable, so a visible rationale dialog stays visible
    // after the activity is recreated.
    val rationaleDialogVisibleState = rememberSaveable { mutableStateOf(false) }
    var rationaleDialogVisible by rationaleDialogVisibleState

    val dialogStateHolder = remember {
        mutableIntStateOf(0)
    }
    var dialogState by dialogStateHolder
    // Declared before assignment so the variable exists while the launchers above are set up; the
    // launcher itself is assigned below and passed to the content.
    var requestPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    // The callback resets the grant flag first, so the when block below cannot relaunch the picker
    // on the next recomposition, whether or not an image was chosen.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
    ) { selectedImageUri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        cameraPermissionGranted = false
        if (selectedImageUri != null) {
            logoUri = selectedImageUri
            logoUri?.let { uri ->
                logoFileName = FileUtils.getFileName(context, uri)
            }
            Log.d("PhotoPicker", "Selected logo name: $logoFileName")
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    val filePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
    ) { uri ->
        // Replaces the menu file at the selected index
        if (uri != null && selectedIndex != null) {
            // Both set calls require selectedIndex to be inside the current lists; an index past
            // the end throws IndexOutOfBoundsException.
            val file = FileUtils.from(context, uri)
            if (file != null) {
                // Copying into a new ArrayList gives the state a new value, because mutating the
                // held list in place would not notify the state.
                menuFiles = ArrayList(menuFiles).apply {
                    set(selectedIndex!!, file)
                }
            }
            // The Uri is replaced even when no File could be built, so menuUris and menuFiles can
            // then hold different items at the same index.
            menuUris = menuUris.toMutableList().apply {
                set(selectedIndex!!, uri)
            }
        }
    }

    requestPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { resultMap ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A CAMERA result that is false or absent shows the rationale dialog instead of
                // granting.
                if (resultMap[Manifest.permission.CAMERA] == true) {
                    cameraPermissionGranted = true
                } else {
                    rationaleDialogVisible = true
                }
            } else {
                if (resultMap[Manifest.permission.CAMERA] == true) {
                    cameraPermissionGranted = true
                } else {
                    rationaleDialogVisible = true
                }
            }
        }

    val pickFileLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        // Callback is invoked after the user selects multiple files
        cameraPermissionGranted = false
        if (uris.isNotEmpty()) {
            // For example, picking five files keeps the first three and shows the toast below;
            // picking three or fewer keeps all of them.
            menuUris =
                if (uris.size > 3) uris.take(3) else uris // Limit to 3 files
            // Uris for which FileUtils.from gives null are skipped, so this list can be shorter
            // than menuUris and its positions can shift.
            menuFiles = arrayListOf<File>().apply {
                menuUris.forEach { uri ->
                    FileUtils.from(context, uri)?.let { file ->
                        add(file)
                    }
                }
            }
            if (uris.size > 3) {
                Toast.makeText(context, "You can select only 3 files", Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.d("FilePicker", "No files selected")
        }
    }

    // Runs during composition on every pass while the flag is true; 1 opens the image-only photo
    // picker, 2 opens the image/PDF document picker, and any other value launches nothing.
    if (cameraPermissionGranted) {
        when (dialogState) {
            1 -> {
                photoPickerLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }

            2 -> {
                pickFileLauncher.launch(arrayOf("image/*", "application/pdf"))
            }
        }
    }
    // The content call returns a function, which is invoked with the value WithDesignScale passes
    // to this lambda.
    WithDesignScale {
        LogoAndMenuScreenContent(
            context,
            rationaleDialogVisibleState,
            photoPickerLauncher,
            filePickerLauncher,
            showLogoEditDialog,
            logoUriState,
            logoFileNameState,
            showMenuEditDialog,
            selectedIndexState,
            menuFilesState,
            menuUrisState,
            modifier,
            navController,
            logoFile,
            partner,
            requestPermissionLauncher,
            dialogStateHolder,
            cameraPermissionGrantedState
        )(it)
    }
}

/**
 * Wraps ImageEditDialogContent in a Dialog whose dismiss request calls onDismiss; item clicks go
 * to onItemClick with an Int.
 */
@Composable
fun ImageEditDialog(
    imageHeight: Float,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    isRemovable: Boolean = true, // Add a flag to indicate if the image is removable
    onItemClick: (Int) -> Unit // Add item click handler
) {
    // Remembered so the option list keeps one instance across recompositions of this dialog.
    var editOptions = remember {
        mutableStateListOf("Change File", "Remove File", "Cancel")
    }

    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // ImageEditDialogContent returns a composable lambda, which is invoked immediately inside
        // the Dialog.
        ImageEditDialogContent(modifier, imageHeight, editOptions, onItemClick, onDismiss)()
    }
}
