/*
 * Shows a permission prompt as a Compose dialog, plus a small composable that shows a toast while
 * its flag is true. PermissionDialog keeps its own open flag, seeded from showDialog. Its Dismiss
 * button, its Open setting button, a back press and a tap outside all clear that flag and then
 * call dismiss(). Open setting first starts the system app-details screen for this app, using a
 * package: URI built from the passed-in context's package name. The caller's scale factor
 * multiplies the body text and the button sizes.
 */
package com.alvarix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.primaryColor

/**
 * The effect runs when the showDialog branch enters composition, so the toast shows once each time
 * showDialog becomes true.
 */
@SuppressLint("StateFlowValueCalledInComposition", "UnrememberedMutableState",
    "ProduceStateDoesNotAssignValue"
)
@Composable
fun Content(
    showDialog:Boolean = true,
    onClick:()->Unit
) {
    // When showDialog is false nothing is composed, so the effect below leaves composition and can
    // run again the next time the flag turns true.
    if (showDialog) {

        val context = LocalContext.current
        // Keying on Unit means recompositions while showDialog stays true do not repeat the toast.
        LaunchedEffect(Unit) {
            Toast.makeText(context, "Should be show", Toast.LENGTH_SHORT).show()
        }


    }
}

/**
 * If dismiss() does not make the caller flip showDialog, the dialog still closes because
 * openDialog is cleared first. With showDialog left at true, remember keeps the cleared state, so
 * the dialog only reappears after showDialog goes false and then true again.
 */
@Composable
fun PermissionDialog(
    scale:Float,
    context: Context,
    showDialog:Boolean = false,
    dismiss:() -> Unit,
    dialogTitle:String,
    dialogContent:String = ""
){
    Column {
        // Seeded from showDialog and keyed on it, so later changes to showDialog are picked up.
        val openDialog = remember(showDialog) { mutableStateOf(showDialog) }
        // While openDialog is false, only the empty outer Column is composed.
        if (openDialog.value) {
            // Back press or outside tap hides the dialog and calls dismiss(), so the caller is told.
            Dialog(onDismissRequest = {
                openDialog.value = false
                dismiss()
            }) {
                // With an Int argument, RoundedCornerShape(16) rounds each corner by 16 percent of
                // the card's shorter side, not by 16dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = creamFFF6EB,
                            shape = RoundedCornerShape(16)
                        )
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title size is a fixed 24.sp and is not multiplied by scale, unlike the
                    // body text and the buttons.
                    CommonTextViewSize16(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 8.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                        text = dialogTitle,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                    // Text size and line height both scale. For example, scale 1.5 gives 14 × 1.5
                    // = 21.sp text on a 21 × 1.5 = 31.5.sp line.
                    CommonTextViewSize14(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 24.dp,
                                end = 0.dp,
                                bottom = 30.dp
                            )
                        ,
                        text = dialogContent,
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                   Row(
                       horizontalArrangement = Arrangement.Center,
                       verticalAlignment = Alignment.CenterVertically
                   ) {
                       // Closes the dialog the same way as onDismissRequest: it hides the dialog
                       // locally, then notifies the caller.
                       TextButton(
                            onClick = {
                                openDialog.value = false
                                dismiss()
                            },
                            contentPadding = PaddingValues(horizontal = 30.dp)
                        ) {
                            CommonTextViewSize16(
                                text = "Dismiss",
                                fontSize = 16.sp * scale,
                                color = primaryColor,
                                fontWeight = FontWeight(500),
                            )
                        }
                       // The settings activity starts before the dialog closes. Padding is given
                       // as start, top, end, bottom, so scale 1.5 gives 30dp left and right, 15dp
                       // top and bottom, and a 60dp corner radius.
                       AppThemeButton(
                           scale =scale,
                           onClick ={
                               // Open this app's system settings page
                               val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                               intent.data = Uri.parse("package:" + context.packageName)
                               context.startActivity(intent)
                               openDialog.value = false
                               dismiss()
                           },
                           text = "Open setting",
                           contentPadding = PaddingValues(
                               (20 * scale).dp, (10 * scale).dp, (20 * scale).dp, (10 * scale).dp
                           ),
                           fontSize = 14.sp * scale,
                           shape = RoundedCornerShape((40 * scale).dp),
                       )
                    }
                }
            }
        }
    }
}
