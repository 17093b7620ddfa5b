/*
 * Builds the chat screen's top bar around two mutable flags that the caller owns. The menu icon
 * sets the dropdown flag, the close action sets the close-chat flag, and the back button navigates
 * up. Dismissing the dropdown and selecting an item share one callback. That callback sends an
 * email receipt for option 2 and clears the dropdown flag in every case. The caller reads these
 * flags to show the menu and the close-chat dialog.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.ChatTopBar
import com.alvarix.ui.theme.primaryColor
import com.alvarix.viewmodel.ChatViewmodel

class ChatScreenTopBar(
private val scale: Float,
private val navController: NavController,
private val viewmodel: ChatViewmodel,
private val isShowDropDownState: MutableState<Boolean>,
private val closeChatState: MutableState<Boolean>,
) {

@Composable
fun Content() {
ChatTopBar(
scale = scale,
title = "Chat to us",
onBackButtonClick = { navigateBack(navController) },
actionMenu = {
val isShowDropDown = isShowDropDownState.value
val onDropdownItemSelection = remember(viewmodel) {
{ option: Int -> handleDropDownSelection(viewmodel, isShowDropDownState, option) }
}
ChatDropDownMenu(
content = {
val onButtonClick = { openDropDown(isShowDropDownState) }
Icon(
modifier = Modifier
.clip(RoundedCornerShape(CornerSize(50), CornerSize(50), CornerSize(50), CornerSize(50)))
.background(Color.White)
.size(28.dp)
.clickable(onClick = onButtonClick)
.padding(4.dp),
painter = painterResource(R.drawable.ic_menu),
contentDescription = "Menu 1",
tint = primaryColor
)
},
expanded = isShowDropDown,
onDismissRequest = onDropdownItemSelection,
)
},
actions = { showCloseChatDialog(closeChatState) }
)
}

private fun navigateBack(navController: NavController) {
navController.navigateUp()
}

private fun openDropDown(isShowDropDownState: MutableState<Boolean>) {
isShowDropDownState.value = true
}

private fun showCloseChatDialog(closeChatState: MutableState<Boolean>) {
closeChatState.value = true
}

private fun handleDropDownSelection(viewmodel: ChatViewmodel, isShowDropDownState: MutableState<Boolean>, option: Int) {
// Any other option only closes the menu.
if (option == 2) viewmodel.sendEmailReceipt()
isShowDropDownState.value = false
}
}
