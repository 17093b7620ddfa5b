/*
 * Renders a second padded column of menu rows from a snapshot list, choosing rows by id and
 * passing each click, with the navController and launcher, to handleClick. Rows appear in list
 * order. Horizontal padding is 13 times scale, where the primary menu uses 16.
 */
package com.alvarix.ui.profile

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.ProfileMenuModel

/**
 * Menu card with the entries 8 to 11.
 */
class ProfileScreenSecondaryMenuContent(
    private val scale: Float,
    private val menuList: SnapshotStateList<ProfileMenuModel>,
    private val navController: NavController,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Column(modifier = Modifier.padding(horizontal = (13 * scale).dp)) {
            for (model in menuList) {
                // Membership is checked separately for each entry, so an id that occurs twice in
                // menuList produces two rows.
                if (listOf(8, 9, 10, 11).contains(model.id)) {
                    ProfileItemRow(
                        model = model,
                        scale = scale,
                        navController = navController,
                        textColor = colorResource(id = R.color.black_1C1C1C),
                        onClick = { handleClick(navController, launcher, it) }
                    )
                }
            }
        }
    }
}
