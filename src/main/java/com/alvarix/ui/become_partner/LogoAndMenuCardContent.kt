/*
 * Renders the optional "Menu" upload section of a card. With no files attached it shows a plus
 * button; otherwise it shows one row per attached file with an Edit link, and an "Add another
 * file" row while one or two files exist. The caller owns all the Compose state passed in: this
 * code reads the file list and only writes the flags the caller watches to open dialogs. The first
 * pick goes through createPickImageClickAction, which either opens the picker dialog or requests
 * permissions. Every padding, size and font size is multiplied by scale.
 */
package com.alvarix.ui.become_partner

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.edit_profile.isPermissionGranted
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import java.io.File

/**
 * Keeps no state of its own, so each write to these MutableState objects recomposes whatever reads
 * them elsewhere. The single modifier is applied to several nested elements, so anything set on it
 * affects each of them.
 */
internal class LogoAndMenuCardContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val menuMultipleFiles: MutableState<ArrayList<File>>,
    private val clickType: MutableIntState,
    private val showImagePickerDialog: MutableState<Boolean>,
    private val editingFileIndex: MutableState<Int?>,
    private val showMenuEditDialog: MutableState<Boolean>
) {

    /**
     * Takes the card's ColumnScope so that align, which exists only inside a column scope, can be
     * used on the outer Column.
     */
    @Composable
    fun invoke(cardScope: ColumnScope) {
        with(cardScope) {
            Column(
                modifier = modifier.align(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header padding scales with the factor; with scale 1.5 the top padding
                // becomes 36dp and the bottom 15dp.
                Row(modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp)) {
                    CommonTextViewSize16(
                        modifier = modifier,
                        text = "Menu",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(600)
                    )
                    CommonTextViewSize16(
                        modifier = modifier,
                        text = " (Optional)",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(600),
                        color = colorResource(R.color.grey_8F8F8A)
                    )
                }

                Column(
                    modifier = Modifier.fillMaxWidth().padding((16 * scale).dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The empty case and the list case are exclusive. The plus button appears only
                    // when no file is attached, and the per-file rows replace it once the list has
                    // at least one entry.
                    if (menuMultipleFiles.value.isEmpty()) {
                        // Uses the same shared click action as the companion function, so
                        // permissions are checked before the first picker opens.
                        Button(
                            onClick = {
                                createPickImageClickAction(context, launcher, clickType, showImagePickerDialog)
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = mateBlack.copy(alpha = 0.1f)),
                            contentPadding = PaddingValues(horizontal = (16 * scale).dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = null,
                                modifier = Modifier.size((24 * scale).dp),
                                tint = mateBlack
                            )
                        }
                    } else {
                        // The index from forEachIndexed is the file's position in the list at this
                        // composition. That position is what the edit dialog receives in
                        // editingFileIndex.
                        menuMultipleFiles.value.forEachIndexed { index, file ->
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = (30 * scale).dp)
                                    .padding(vertical = (6 * scale).dp)
                                    .background(colorResource(R.color.grey_E8E8E8), RoundedCornerShape((24 * scale).dp))
                                    .padding(horizontal = (16 * scale).dp, vertical = (7 * scale).dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives the file name all the width left by the Edit
                                // link. Long names are cut with an ellipsis on a single line and
                                // cannot push Edit out of the row.
                                CommonTextViewSize14(
                                    modifier = Modifier.weight(1f),
                                    text = file.name,
                                    fontSize = 12.sp * scale,
                                    lineHeight = 21.sp * scale,
                                    overflow = TextOverflow.Ellipsis,
                                    textAlign = TextAlign.Start,
                                    maxLines = 1
                                )
                                CommonTextViewSize14(
                                    modifier = Modifier
                                        .clickable {
                                            // Sets the same clickType value of 2 as
                                            // createPickImageClickAction. It also records which
                                            // file is being edited before the edit dialog flag is
                                            // raised.
                                            clickType.intValue = 2
                                            editingFileIndex.value = index
                                            showMenuEditDialog.value = true
                                        }
                                        .padding(start = (8 * scale).dp),
                                    text = "Edit",
                                    fontSize = 10.sp * scale,
                                    color = primaryColor,
                                    lineHeight = 21.sp * scale,
                                    textDecoration = TextDecoration.Underline
                                )
                            }
                        }
                        // Inside the inner Column, this spacer takes whatever vertical space
                        // remains after the file rows.
                        Spacer(modifier = Modifier.weight(1f))
                        // Offer another upload only while fewer than three files are attached.
                        if (menuMultipleFiles.value.size in 1..2) {
                            // Unlike the empty-state button, this row only sets
                            // showImagePickerDialog. It leaves clickType and permissions as they
                            // currently are.
                            Row(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = (30 * scale).dp)
                                    .clickable { showImagePickerDialog.value = true },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(painter = painterResource(id = R.drawable.ic_plus), contentDescription = null, tint = mateBlack)
                                CommonTextViewSize14(
                                    modifier = modifier.padding(horizontal = (16 * scale).dp),
                                    text = "Add another file",
                                    fontSize = 12.sp * scale,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 21.sp * scale,
                                    overflow = TextOverflow.Ellipsis,
                                    textAlign = TextAlign.Start,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared pick action. It marks clickType as 2, then opens the picker dialog if
         * isPermissionGranted approves. Otherwise it launches a permission request through the
         * caller's launcher. On that path the dialog is not shown here, so opening it is left to
         * the launcher's result handling.
         */
        fun createPickImageClickAction(
            context: Context,
            launcher: ActivityResultLauncher<Array<String>>,
            clickType: MutableIntState,
            showImagePickerDialog: MutableState<Boolean>
        ) {
            // Set before the branch so the value holds on both paths: when the dialog opens
            // directly, and when a permission request is launched.
            clickType.intValue = 2
            if (isPermissionGranted(context)) {
                showImagePickerDialog.value = true
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES))
            } else {
                // Below API 33, READ_MEDIA_IMAGES does not exist, so READ_EXTERNAL_STORAGE is
                // requested alongside CAMERA instead.
                launcher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }
    }
}
