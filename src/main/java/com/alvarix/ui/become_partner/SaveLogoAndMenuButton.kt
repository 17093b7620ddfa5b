/*
 * Shows a right-aligned Next button that writes the chosen logo and menu image files into the
 * partner form and then moves on to the summary screen. On click, the file paths are stored on the
 * BecomePartner object, the object is turned into JSON with Gson, and the URI-encoded JSON is
 * appended to the summary route as a path segment.
 */
package com.alvarix.ui.become_partner

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.google.gson.Gson
import java.io.File

class SaveLogoAndMenuButton(
    private val modifier: Modifier,
    private val scale: Float,
    private val logoFile: File?,
    private val becomePartner: BecomePartner?,
    private val navController: NavController,
    private val menuMultipleFiles: MutableState<ArrayList<File>>,
) {
    /**
     * Changes the passed BecomePartner in place, so the caller's instance holds the new paths
     * after the click; with a null partner, both assignments are skipped.
     */
    private fun saveAndOpenSummary(logoFile: File?, becomePartner: BecomePartner?, navController: NavController, menuMultipleFiles: MutableState<ArrayList<File>>) {
        Log.d("CheckFile", "logoFile = ${logoFile}")
        Log.d("CheckPartner", "before set -> ${becomePartner?.logo}, ${becomePartner?.menu_images.toString()}")
        becomePartner?.apply {
            // A null logoFile sets logo to null rather than keeping any earlier value.
            logo = logoFile?.absolutePath
        }
        // Menu paths are read from the state's current value at click time, so files added after
        // composition are included, and an empty list gives an empty menu_images.
        val menuImages = menuMultipleFiles.value.map { file ->
            file.absolutePath
        }
        becomePartner?.apply {
            menu_images = ArrayList(menuImages)
        }
        Log.d("CheckPartner", "after set -> ${becomePartner?.logo}, ${becomePartner?.menu_images.toString()}")
        val partnerString = Gson().toJson(becomePartner)
        // Uri.encode escapes the slashes, braces and quotes in the JSON, so the whole object stays
        // one segment after route plus "/".
        navController.navigate(
            NavigationItem.SummaryScreen.route + "/" + Uri.encode(partnerString)
        )
    }

    @Composable
    operator fun invoke() =
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white))
                .padding(
                    top = (12 * scale).dp,
                    bottom = (20 * scale).dp
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppThemeButton(
                scale = scale,
                onClick = {
                    saveAndOpenSummary(logoFile, becomePartner, navController, menuMultipleFiles)
                },
                text = stringResource(R.string.next),
                shape = RoundedCornerShape((40 * scale).dp),
                contentPadding = PaddingValues(
                    start = (40 * scale).dp,
                    top = (15 * scale).dp,
                    end = (40 * scale).dp,
                    bottom = (15 * scale).dp
                ),
                fontSize = 14.sp * scale
            )
        }
}
