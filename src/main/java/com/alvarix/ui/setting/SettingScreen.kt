/*
 * Builds the settings screen: five fixed rows whose ids decide, on tap, whether to navigate to a
 * notification or about screen, open the feedback overlay or ask to delete the account. Three
 * remembered flags in SettingScreen decide which overlays are composed. Confirming the delete
 * dialog sets deleteAccount, which mounts DeleteUserAccount and shows a loading overlay.
 * DeleteUserAccount makes the server call once, watches the view model's LiveData and reports
 * back. SettingScreen then clears the flag and, on success, moves to Login and logs out of the
 * stored preferences.
 */
package com.alvarix.ui.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.delete_account.DeleteAccountDialog
import com.alvarix.ui.feedback.FeedbackScreen
import com.alvarix.ui.profile.MenuItemRow
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.showCustomToast
import resource.Status

/**
 * The settings rows, opened from the profile menu's "Settings" entry.
 */
fun getSettingList(): List<ProfileMenuModel> = listOf(
    ProfileMenuModel(id = 1, menu = "Notifications", description = "Your notifications"),
    ProfileMenuModel(id = 2, menu = "Notification settings", description = "Push, SMS and email notifications"),
    ProfileMenuModel(id = 3, menu = "About us"),
    ProfileMenuModel(id = 4, menu = "Feedback"),
    ProfileMenuModel(id = 5, menu = "Delete Account", isLast = true),
)

/**
 * Tapping a row either navigates directly or flips one of the local flags below, and the flags
 * decide which overlays are composed on the next recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
) {
    var showFeedback by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Stays true from confirmation until DeleteUserAccount reports, and while true it keeps
    // DeleteUserAccount in composition and the loading overlay on top of the list.
    var deleteAccount by remember { mutableStateOf(false) }

    // The account is deleted only after the user confirms in the dialog; then the user is signed
    // out and the back stack cleared.
    if (deleteAccount) {
        // Clearing the flag first removes DeleteUserAccount and the loader whatever the result; on
        // false the user stays here, having already seen the server's message as a toast.
        DeleteUserAccount(baseViewModel) { isDeleted ->
            deleteAccount = false
            if (isDeleted) {
                navController.navigate(NavigationItem.Login.route) {
                    popUpTo(0)
                }
                MyApp.ourInstance.myPreferences.logout()
            }
        }
    }

    WithDesignScale { scale ->
        if (showDeleteDialog) {
            // Confirm only sets deleteAccount, and the request itself starts when
            // DeleteUserAccount enters composition above; dismiss clears showDeleteDialog.
            DeleteAccountDialog(
                onDismiss = { showDeleteDialog = false },
                onConfirmClick = { deleteAccount = true }
            )
        }
        if (showFeedback) {
            FeedbackScreen(
                scale,
                model = baseViewModel,
                onDismiss = { showFeedback = false },
                onSuccess = {
                    navController.navigate(NavigationItem.FeedbackSuccessScreen.route) {
                        // inclusive also removes the settings entry itself, so back from the
                        // success screen goes to whatever was below settings.
                        popUpTo(NavigationItem.SettingScreen.route) { inclusive = true }
                    }
                }
            )
        }
        // Children stack in order, so the background sits at the bottom and the loader, added
        // last, covers the scaffold; clip = false lets content draw past the box's bounds.
        Box(modifier = Modifier.fillMaxSize().graphicsLayer { clip = false }) {
            AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(modifier.padding(horizontal = (24 * scale).dp)) {
                        HeaderViewWithCenterTitleAndBack(
                            scale,
                            title = "Settings",
                            textAlign = TextAlign.Start,
                            onBackClick = { navController.popBackStack() },
                            fontSize = 20.sp * scale,
                        )
                    }
                },
                containerColor = tranparent
            ) { pad ->
                Column(
                    modifier
                        .padding(pad)
                        .fillMaxSize()
                        .padding(top = (12 * scale).dp)
                        .padding(horizontal = (24 * scale).dp),
                ) {
                    LazyColumn {
                        // Keying by id ties each row to its menu id; the list is rebuilt from
                        // getSettingList each time this block recomposes.
                        items(getSettingList(), key = { it.id }) { item ->
                            MenuItemRow(item, scale, navController = navController) {
                                // Branches follow the ids in getSettingList, so renumbering a row
                                // there changes what it opens here, and an id with no branch does
                                // nothing; id 4, Feedback, opens the overlay instead of
                                // navigating.
                                when (it.id) {
                                    1 -> navController.navigate(NavigationItem.NotificationListScreen.route)
                                    2 -> navController.navigate(NavigationItem.NotificationScreen.route)
                                    3 -> navController.navigate(NavigationItem.AboutUsScreen.route)
                                    4 -> showFeedback = true
                                    5 -> showDeleteDialog = true
                                }
                            }
                        }
                    }
                }
            }
            if (deleteAccount) {
                LoadingUiComponent(scale)
            }
        }
    }
}

/**
 * Deletes the logged-in user's account on the server once when it enters composition, and reports
 * true on success; an error shows the server's message and reports false.
 */
@Composable
fun DeleteUserAccount(baseViewModel: BaseViewModel, onResult: (Boolean) -> Unit) {
    val deleteAccount by baseViewModel.deleteAccount.observeAsState()
    val context = LocalContext.current
    // Gates the result check so nothing is reported before this entry's call has been made in the
    // effect.
    var called by remember { mutableStateOf(false) }
    // Keyed on Unit, the effect runs once per entry into composition; SettingScreen removes and
    // re-adds this function to make another call.
    LaunchedEffect(Unit) {
        // With no logged-in user the chain gives null, and toString turns it into the text "null",
        // which is then sent as the id.
        baseViewModel.callDeleteAccount(MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString())
        called = true
    }
    if (called) {
        // Only SUCCESS and ERROR report back; a null status or any other value waits for the next
        // recomposition.
        when (deleteAccount?.status) {
            Status.SUCCESS -> onResult(true)
            Status.ERROR -> {
                context.showCustomToast(deleteAccount?.message.toNonNullString())
                onResult(false)
            }
            else -> {}
        }
    }
}
