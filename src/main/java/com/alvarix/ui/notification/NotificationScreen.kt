/*
 * Builds a notification settings screen in Compose: a scaled list of channel rows, each with a
 * switch, driven by NotificationsViewModel. Toggling a switch sends OnCheckMainSwitch with that
 * row's model, and the rows come from uiState.menuList, so the view model owns every checked
 * value. Leaving by system back or by the header back sends one OnSaveList event, guarded by a
 * saved flag. The screen then listens on stateObserver: on success it pops back, and on error it
 * shows a toast and allows another save. The top-level builders return fixed default lists of
 * three channels, each with seven rows.
 */
package com.alvarix.ui.notification

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.greyE1E1E1
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.flow.collectLatest

/**
 * One white card per channel: the channel title on the left and a switch on the right. Card clicks
 * go to onItemClick, and switch changes go straight to the view model. The modifier parameter is
 * reused on the card and on every nested Column, Row, text, switch and spacer, so whatever a
 * caller passes is applied again at each level; the caller in this file passes none.
 */
@Composable
fun MenuWithSwitch(
    scale: Float,
    profileMenuModel: ProfileMenuModel,
    modifier: Modifier = Modifier,
    onItemClick: (ProfileMenuModel) -> Unit,
    viewModel: NotificationsViewModel
) {
    // Passing null for both interactionSource and indication makes the card clickable without a
    // ripple; the padding is 15 by 18, times scale.
    CommonBox(
        scale,
        modifier
            .padding(bottom = (12 * scale).dp)
            .background(white, RoundedCornerShape((10 * scale).dp))
            .clickable(interactionSource = null, indication = null) { onItemClick(profileMenuModel) },
        false,
        PaddingValues((15 * scale).dp, (18 * scale).dp, (15 * scale).dp, (18 * scale).dp),
        elevation = (5 * scale).dp,
        shape = RoundedCornerShape((10 * scale).dp)
    ) {
        Column(
            modifier = modifier.fillMaxWidth().padding(
                horizontal = (16 * scale).dp, vertical = (4 * scale).dp
            )
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    CommonTextViewSize16(
                        text = profileMenuModel.menu.toNonNullString(),
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroyMediumBoldFont,
                        modifier = modifier.padding(vertical = (20 * scale).dp),
                    )
                    Row {
                        // The switch does not keep its own state. It shows
                        // profileMenuModel.isCheck, so a toggle becomes visible only after the
                        // view model publishes a model whose isCheck has changed.
                        Switch(
                            checked = profileMenuModel.isCheck,
                            onCheckedChange = {
                                viewModel.onEvent(UiStateEvent.OnCheckMainSwitch(it, profileMenuModel))
                            },
                            modifier = modifier
                                .padding((0 * scale).dp)
                                .scale(0.8f, 0.8f)
                                .size((12 * scale).dp),
                            thumbContent = {},
                            colors = SwitchDefaults.colors(
                                checkedTrackColor = colorResource(R.color.green_65C466),
                                uncheckedThumbColor = white,
                                uncheckedTrackColor = colorResource(R.color.grey_E9E9EA),
                                uncheckedBorderColor = colorResource(R.color.grey_E9E9EA),
                            )
                        )
                        // Keeps a gap of 20 times scale to the right of the switch inside the
                        // card.
                        Spacer(modifier = modifier.width((20 * scale).dp))
                    }
                }
            )
        }
    }
}



/******
 * FAQ
 */

@Composable
fun NotificationRawItem(
    scale: Float,
    modifier: Modifier = Modifier,
    item: FAQ,
    onItemClick: (faqs: FAQ) -> Unit
) {
    // Remembered so that clickable receives the same interaction source on every recomposition of
    // this row.
    val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }
    Row(
        modifier = modifier
            .padding(bottom = (15 * scale).dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // The whole row is the tap target, and the tapped item is handed back unchanged.
                // What a tap means is left to the caller.
                onItemClick(item)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is taken from the answer field. weight(1f) gives it all the leftover width,
        // which keeps the tick box pinned to the right end however long the text is.
        CommonTextViewSize14(
            text = item.answer.toNonNullString(),
            fontSize = 14.sp * scale,
            lineHeight = 21.sp * scale,
            textAlign = TextAlign.Start,
            modifier = modifier.weight(1f).padding(end = (10 * scale).dp)
        )
        // A square with rounded corners and a 0.5 times scale grey border. It is drawn whether or
        // not the item is ticked.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape((4 * scale).dp))
                .border((0.5f * scale).dp, greyE1E1E1, RoundedCornerShape((4 * scale).dp))
        ) {
            // With isShowAns false the model is null, so nothing is loaded and the bordered square
            // stays empty. With isShowAns true the tick icon is tinted green. The 20 dp size minus
            // 4 dp padding on each side leaves a 12 dp icon at scale 1.
            AsyncImage(
                model = if (item.isShowAns) R.drawable.icon_tick else null,
                contentDescription = null,
                modifier = modifier.size((20 * scale).dp).padding((4 * scale).dp),
                colorFilter = ColorFilter.tint(green)
            )
        }
    }
}

/**
 * Entry composable for the notifications route. It gets its view model from Hilt unless one is
 * passed in, and it only navigates away after the view model reports a successful save.
 */
@Composable
fun NotificationScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    viewModel: NotificationsViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    var isSaveTriggered by rememberSaveable { mutableStateOf(false) }
    // Read during composition, so the list and the loading overlay below both come from the same
    // state snapshot.
    val state = viewModel.uiState.value

    // Saves the settings only once, whether leaving by the system back or the header back.
    fun saveOnBack() {
        // The flag is set before the save event is sent, so a second back press, or a header back
        // after a system back, sends nothing more until an error clears it. Because it is kept with rememberSaveable, it
        // also survives configuration changes.
        if (!isSaveTriggered) {
            isSaveTriggered = true
            viewModel.onEvent(UiStateEvent.OnSaveList)
        }
    }

    // Intercepts the system back, so the press does not pop this screen directly. Leaving waits
    // for the save result handled below.
    BackHandler {
        saveOnBack()
    }

    // The key true never changes, so collection starts once and lasts while the screen is
    // composed. collectLatest drops unfinished handling if a newer result arrives.
    LaunchedEffect(true) {
        viewModel.stateObserver.collectLatest { observer ->
            when (observer) {
                is UiObserver.OnErrorResponse -> {
                    // On error the screen stays open, shows the message and allows another save.
                    isSaveTriggered = false
                    // The screen is not popped, so the user can change settings and press back
                    // again to retry.
                    context.showCustomToast(observer.error)
                }

                is UiObserver.OnSuccessResponse -> {
                    // Within this screen, the back stack is popped only here. A failed save
                    // therefore never closes it.
                    navController.popBackStack()
                }
            }
        }
    }

    // Every dp and sp below is multiplied by this scale. For example, with scale 1.2 the
    // horizontal padding of 24 becomes 28.8 dp and the 20 sp title becomes 24 sp.
    WithDesignScale { scale ->

        Box(modifier = Modifier.fillMaxSize().graphicsLayer { clip = false }) {
            // Drawn under the Scaffold. Because containerColor is transparent, it stays visible
            // behind the header and the list. clip = false lets it draw past the Box bounds.
            AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(modifier = modifier.padding(horizontal = (24 * scale).dp)) {
                        HeaderViewWithCenterTitleAndBack(
                            scale = scale,
                            title = stringResource(R.string.notifications),
                            textAlign = TextAlign.Start,
                            onBackClick = {
                                saveOnBack()
                            },
                            fontSize = 20.sp * scale
                        )
                    }
                },
                containerColor = tranparent,
                content = { innerPadding ->
                    Box(modifier = modifier.fillMaxSize()) {
                        Column(
                            modifier = modifier
                                .padding(innerPadding)
                                .fillMaxSize()
                                .padding(top = (12 * scale).dp)
                                .padding(horizontal = (24 * scale).dp)
                        ) {
                            // One MenuWithSwitch per model in menuList. onItemClick is empty, so
                            // only the switch inside each row does anything.
                            LazyColumn(
                                content = {
                                    items(state.menuList) {
                                        MenuWithSwitch(
                                            scale = scale,
                                            profileMenuModel = it,
                                            onItemClick = {},
                                            viewModel = viewModel
                                        )
                                    }
                                })
                        }
                        // Placed after the Column in the same Box, so the loader draws on top of
                        // the list while the update call is running.
                        if (state.isCallUpdateNotification) {
                            LoadingUiComponent(
                                scale = scale,
                            )
                        }
                    }
                }
            )
        }
    }
}


/**
 * Builds a new list of seven email rows with ids "1" to "7", each with subQuestion false. A new
 * list and new FAQ objects are made on every call, so changes made through one result do not reach
 * another.
 */
fun getEmailNotificationList(): ArrayList<FAQ> {
    val list = arrayListOf<FAQ>()
    list.add(FAQ("1", answer = "When order is placed",subQuestion = false))
    list.add(FAQ("2", answer =  "When order is accepted",subQuestion = false))
    list.add(FAQ("3", answer = "When order is rejected",subQuestion = false))
    list.add(FAQ("4", answer = "When order is delivered",subQuestion = false))
    list.add(FAQ("5", answer = "When reservation is booked",subQuestion = false))
    list.add(FAQ("6", answer = "When reservation is accepted/rejected",subQuestion = false))
    list.add(FAQ("7", answer = "Important update from AlvaRix",subQuestion = false))
    return list
}

/**
 * Three channels with ids 1, 2 and 3, each with its own freshly built row list. isCheck is passed
 * only for email, so push and SMS take the model's default.
 */
fun getNotificationList(): List<ProfileMenuModel> {
    val list : MutableList<ProfileMenuModel> = arrayListOf<ProfileMenuModel>()
    list.add(
        ProfileMenuModel(1, menu = "Push notifications",menuFAQList = getPushNotificationList())
    )
    list.add(
        ProfileMenuModel(2, menu = "SMS notifications",menuFAQList = getSMSNotificationList())
    )
    list.add(
        ProfileMenuModel(3, menu = "Email notifications",isCheck = true, menuFAQList = getEmailNotificationList())
    )
    return list
}

/**
 * Same seven labels and ids as the email list, built as separate FAQ objects.
 */
fun getPushNotificationList(): ArrayList<FAQ> {
    val list = arrayListOf<FAQ>()
    list.add(FAQ("1", answer = "When order is placed",subQuestion = false))
    list.add(FAQ("2", answer = "When order is accepted",subQuestion = false))
    list.add(FAQ("3", answer = "When order is rejected",subQuestion = false))
    list.add(FAQ("4", answer = "When order is delivered",subQuestion = false))
    list.add(FAQ("5", answer = "When reservation is booked",subQuestion = false))
    list.add(FAQ("6", answer = "When reservation is accepted/rejected",subQuestion = false))
    list.add(FAQ("7", answer = "Important update from AlvaRix",subQuestion = false))
    return list
}

/**
 * Same seven labels and ids again, so the three channels never share a row object.
 */
fun getSMSNotificationList(): ArrayList<FAQ> {
    val list = arrayListOf<FAQ>()
    list.add(FAQ("1", answer = "When order is placed",subQuestion = false))
    list.add(FAQ("2", answer = "When order is accepted",subQuestion = false))
    list.add(FAQ("3", answer = "When order is rejected",subQuestion = false))
    list.add(FAQ("4", answer = "When order is delivered",subQuestion = false))
    list.add(FAQ("5", answer = "When reservation is booked",subQuestion = false))
    list.add(FAQ("6", answer = "When reservation is accepted/rejected",subQuestion = false))
    list.add(FAQ("7", answer = "Important update from AlvaRix",subQuestion = false))
    return list
}
