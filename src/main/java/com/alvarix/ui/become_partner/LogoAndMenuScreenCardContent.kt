/*
 * Renders the optional logo section of a card: a "Logo (Optional)" heading, then either a browse
 * button or, once a logo name exists, a rounded pill showing that name with an Edit link. All
 * state lives in the MutableState holders passed to the constructor. The code only reads logoName
 * and writes clickType and the two dialog flags, leaving the caller to react by showing dialogs
 * and filling logoName. Every size is multiplied by scale. A missing permission is requested
 * through the supplied launcher instead of opening the picker.
 */
package com.alvarix.ui.become_partner

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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

/**
 * context is used for the permission check. launcher takes an array of permission names and
 * reports a name-to-granted map to whoever created it.
 */
class LogoAndMenuScreenCardContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val logoName: MutableState<String>,
    private val clickType: MutableIntState,
    private val showImagePickerDialog: MutableState<Boolean>,
    private val showLogoEditDialog: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = modifier.align(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Two text pieces side by side form the heading, with the second in grey so only
            // "(Optional)" is muted.
            Row(modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp)) {
                CommonTextViewSize16(modifier, "Logo", 16.sp * scale, FontWeight(600))
                CommonTextViewSize16(
                    modifier,
                    " (Optional)",
                    16.sp * scale,
                    FontWeight(600),
                    colorResource(R.color.grey_8F8F8A)
                )
            }
            Row(
                modifier = modifier.padding((16 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty name means no logo is chosen yet, so the browse button shows. Any
                // non-empty value switches to the name pill on the next recomposition.
                if (logoName.value.isEmpty()) {
                    // Keyed on context and launcher, so the click lambda is rebuilt if either
                    // changes. clickType is set to 1 before any branch runs, so it holds 1
                    // whichever path follows.
                    val pickImageClick = remember(context, launcher) {
                        {
                            clickType.intValue = 1
                            // With permission already granted, the picker dialog opens directly.
                            // Otherwise this click only starts the permission request and does not
                            // show the dialog.
                            if (isPermissionGranted(context)) {
                                showImagePickerDialog.value = true
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE from API 33
                                launcher.launch(arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"))
                            } else {
                                // Below API 33 the gallery needs READ_EXTERNAL_STORAGE. Camera is
                                // requested alongside it in both branches.
                                launcher.launch(arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"))
                            }
                        }
                    }
                    // The background is mateBlack at 10% alpha, while the icon is tinted with full
                    // mateBlack.
                    Button(
                        onClick = pickImageClick,
                        colors = ButtonDefaults.buttonColors(containerColor = mateBlack.copy(alpha = 0.1f)),
                        contentPadding = PaddingValues(horizontal = (16 * scale).dp)
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier,
                            text = "Browse File",
                            fontSize = 12.sp * scale,
                            lineHeight = 21.sp * scale,
                            textAlign = TextAlign.Center
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_attachment),
                            contentDescription = null,
                            modifier = modifier.padding(start = (6 * scale).dp),
                            tint = mateBlack
                        )
                    }
                } else {
                    // Padding before background insets the grey pill 30*scale dp from each side.
                    // The padding after it pads the inside vertically by 7*scale dp, so modifier
                    // order matters here.
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(horizontal = (30 * scale).dp)
                            .background(colorResource(R.color.grey_E8E8E8), RoundedCornerShape((24 * scale).dp))
                            .padding(vertical = (7 * scale).dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A weight with fill=false lets a long name take at most the space left
                        // beside Edit, then ellipsize on one line, so Edit stays visible.
                        CommonTextViewSize14(
                            modifier = modifier
                                .weight(1f, fill = false)
                                .padding(horizontal = (16 * scale).dp),
                            text = logoName.value,
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            lineHeight = 21.sp * scale,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                        // Remembered without keys, so the same lambda is kept across
                        // recompositions. It sets clickType to 1 before showing the edit dialog.
                        val editLogoClick = remember {
                            {
                                clickType.intValue = 1
                                showLogoEditDialog.value = true
                            }
                        }
                        // Clickable with a null indication and interaction source, so tapping Edit
                        // shows no ripple.
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(horizontal = (16 * scale).dp)
                                .clickable(interactionSource = null, indication = null, onClick = editLogoClick),
                            text = "Edit",
                            fontSize = 10.sp * scale,
                            color = primaryColor,
                            lineHeight = 21.sp * scale,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
            }
        }
    }
}
