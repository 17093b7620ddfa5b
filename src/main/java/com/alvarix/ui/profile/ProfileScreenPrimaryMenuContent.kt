/*
 * Renders one padded column of ProfileItemRow entries picked by id from a snapshot list. Every row
 * click goes through handleClick together with the navController and the activity-result launcher.
 * Because menuList is a SnapshotStateList, changes to it recompose the column, and the order of
 * the list decides the order of the rows.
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
 * Menu card with the entries 1 to 4, plus bookings (6) and dine-in (7) when those lists are enabled.
 */
class ProfileScreenPrimaryMenuContent(
    private val scale: Float,
    private val menuList: SnapshotStateList<ProfileMenuModel>,
    private val navController: NavController,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Column(modifier = Modifier.padding(horizontal = (16 * scale).dp)) {
            for (model in menuList) {
                // && binds tighter than ||, so id 6 passes only when isBookingList() returns true,
                // and id 7 only when isDineInList() does. Because of short-circuiting, those
                // checks run only for those two ids. Any other id, such as 5, is skipped.
                if (model.id == 1 || model.id == 2 || model.id == 3 || model.id == 4 ||
                    model.id == 6 && isBookingList() ||
                    model.id == 7 && isDineInList()
                ) {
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
