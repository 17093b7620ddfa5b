/*
 * Builds a business-details form in Jetpack Compose where a user picks a delivery type, a cuisine
 * and a location from lists shown in dialogs. BusinessDetailsScreen creates every piece of state
 * and hands the same MutableState objects to the header, body and next-button lambdas, so a choice
 * made in the body can be read by the next button. The list dialogs keep their own highlighted
 * index and report a choice only when Confirm is pressed. GetCuisine starts the cuisine fetch on
 * the view model and reports each finished result through a callback.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.BecomePartner
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.mateBlack
import resource.ResourceStatus

/**
 * Holds the form state and lays it out in a Scaffold. The bottom bar and the body share
 * cuisineType, locationType, deliveryType, cuisineId and isError, so an update made in one shows
 * in the other.
 */
@Composable
fun BusinessDetailsScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
    becomePartner: BecomePartner?,
) {
    // The dialog flags use plain remember, so an open dialog closes after a configuration change.
    // The chosen values below use rememberSaveable and survive it.
    val selectDeliveryDialog = remember { mutableStateOf(false) }
    val selectCuisineDialog = remember { mutableStateOf(false) }
    val selectLocationDialog = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val callApi = remember { mutableStateOf(true) }
    val deliveryType = rememberSaveable { mutableStateOf("") }
    val cuisineType = rememberSaveable { mutableStateOf("") }
    val locationType = rememberSaveable { mutableStateOf("") }
    // Keeps the cuisine's id apart from cuisineType, which holds the text shown to the user.
    val cuisineId = rememberSaveable { mutableStateOf("") }

    // Holds three fixed option strings. The delivery dialog reports the chosen string and its
    // index in this list.
    val deliveryList = remember {
        mutableStateListOf(
            "We provide delivery & collection",
            "We provide delivery only",
            "We provide collection only"
        )
    }
    // Starts empty and is handed to the body to fill. Because it uses plain remember, the list is
    // rebuilt when the activity is recreated.
    val cuisineList = remember { mutableStateListOf<Cuisine>() }

    // Supplies the scale factor that every size below is multiplied by. For example, 40 * 1.5
    // gives 60.dp corners.
    WithDesignScale { scale ->
        Scaffold(
            topBar = {
                BusinessDetailsHeaderLambda(modifier, scale, navController).Content()
            },
            bottomBar = {
                BusinessDetailsNextButtonLambda(
                    modifier, scale, cuisineType, locationType, deliveryType, becomePartner, cuisineId, navController, isError
                ).Content()
            },
            containerColor = offWhite
        ) { paddingValues ->
            BusinessDetailsBodyLambda(
                baseViewModel, modifier, scale, callApi, cuisineList, selectCuisineDialog, cuisineType, cuisineId,
                selectLocationDialog, locationType, selectDeliveryDialog, deliveryList, deliveryType, isError
            )(paddingValues)
        }
    }

}

/**
 * Shows a single-choice list with a Confirm button. Tapping a row only moves the local highlight.
 * onSelectClick receives the string and its index only on Confirm.
 */
@Composable
fun CompanyTypeDialog(
    scale: Float,
    list: List<String>,
    selectedIndex: Int = 0,
    onSelectClick: (String, Int) -> Unit
) {
    // remember has no key, so selectedIndex is read only on the first composition. A later value
    // passed by the caller does not move the highlight.
    var index by remember { mutableIntStateOf(selectedIndex) }
    Column(modifier = Modifier.fillMaxWidth()) {
        LazyColumn {
            itemsIndexed(list) { i, item ->
                DeliveryOptionRow(
                    scale = scale,
                    subject = item,
                    selected = index == i,
                    onItemClick = { index = i }
                )
            }
        }

        // Confirm reads list[index], so the list must contain that index. With the default
        // selectedIndex of 0, the list needs at least one item.
        AppThemeButton(
            scale,
            { onSelectClick(list[index], index) },
            stringResource(id = R.string.confirm),
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = (32 * scale).dp),
            RoundedCornerShape((40 * scale).dp),
            PaddingValues(horizontal = (50 * scale).dp, vertical = (15 * scale).dp),
            fontSize = 14.sp * scale
        )
    }
}

/**
 * A tappable row that looks like a rounded text field and shows either the value or its hint,
 * followed by a trailing icon.
 */
@Composable
fun CustomReadOnlyTextField(
    modifier: Modifier = Modifier,
    scale: Float,
    text: String,
    hint: String,
    icon: Int = R.drawable.ic_arrow_right,
    onClick: () -> Unit
) {
    // clickable comes after padding in the chain, so the 16 * scale dp inset around the content is
    // not part of the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white), RoundedCornerShape((40 * scale).dp))
            .padding((16 * scale).dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty text shows the hint at half opacity. The same caller modifier is applied to
        // both the row and the text.
        if (text.isEmpty()) {
            CommonTextViewSize14(
                modifier = modifier
                    .alpha(0.5f)
                    .weight(1f),
                text = hint,
                fontSize = 14.sp * scale,
                lineHeight = 21.sp * scale,
                textAlign = TextAlign.Start
            )
        } else {
            CommonTextViewSize14(
                modifier = modifier.weight(1f),
                text = text,
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                lineHeight = 21.sp * scale,
                textAlign = TextAlign.Start
            )
        }
        Image(painter = painterResource(id = icon), contentDescription = null)
    }
}

/**
 * Works like CompanyTypeDialog, but shows a greyed note above the options. The same rule applies:
 * the list must contain the chosen index when Confirm is pressed.
 */
@Composable
fun DeliveryTypeDialog(
    scale: Float,
    list: List<String>,
    selectedIndex: Int = 0,
    onSelectClick: (String, Int) -> Unit
) {
    var index by remember { mutableIntStateOf(selectedIndex) }

    Column(modifier = Modifier.fillMaxWidth()) {
        CommonTextViewSize14(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = (8 * scale).dp, end = (8 * scale).dp, bottom = (10 * scale).dp),
            text = stringResource(id = R.string.please_note_we_currently_do_not_offer_delivery_drivers_any_deliveries_would_have_to_be_arranged_yourself),
            fontSize = 14.sp * scale,
            color = mateBlack.copy(alpha = 0.5f),
            lineHeight = 21.sp * scale
        )

        LazyColumn {
            itemsIndexed(list) { i, item ->
                DeliveryOptionRow(
                    scale = scale,
                    subject = item,
                    selected = index == i,
                    onItemClick = { index = i }
                )
            }
        }

        // Confirm button
        AppThemeButton(
            scale,
            { onSelectClick(list[index], index) },
            stringResource(id = R.string.confirm),
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = (32 * scale).dp),
            RoundedCornerShape((40 * scale).dp),
            PaddingValues(horizontal = (50 * scale).dp, vertical = (15 * scale).dp),
            fontSize = 14.sp * scale
        )
    }
}

/**
 * One selectable option row: a bordered box holding a tick, then the subject text. The 12 * scale
 * dp bottom padding sits outside the tap area, and the horizontal padding sits inside it.
 */
@Composable
fun DeliveryOptionRow(
    scale: Float,
    modifier: Modifier = Modifier,
    subject: String,
    selected: Boolean = false,
    onItemClick: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(bottom = (12 * scale).dp)
            .fillMaxWidth()
            .clickable { onItemClick() }
            .padding(horizontal = (16 * scale).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's modifier is reused on the box and on the icon as well as on the row. A size
        // or padding passed in would therefore apply at each level.
        Box(
            modifier = modifier.border((1 * scale).dp, outline_grey, RoundedCornerShape((4 * scale).dp))
        ) {
            // The tick is drawn in every state and only its tint changes. This keeps the box the
            // same size whether the row is selected or not.
            Icon(
                painter = painterResource(id = R.drawable.icon_tick),
                contentDescription = null,
                modifier = modifier
                    .align(Alignment.Center)
                    .padding((5 * scale).dp),
                tint = if (selected) green else tranparent
            )
        }
        MarginHorizontal(10, scale)
        CommonTextViewSize16(
            modifier = modifier
                .weight(1f)
                .padding(vertical = (10 * scale).dp),
            text = subject,
            fontSize = 16.sp * scale,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Reads the cuisine LiveData as Compose state and starts one fetch with the argument "1".
 * onResponse is called from composition, so it runs again on each recomposition while the status
 * stays SUCCESS or ERROR. Callers must tolerate repeated calls.
 */
@Composable
fun GetCuisine(baseViewModel: BaseViewModel, onResponse: (Boolean, ArrayList<Cuisine>?) -> Unit) {
    val getCuisineList by baseViewModel.getCuisineList.observeAsState()

    // Keyed on Unit, so the fetch runs once while this composable stays in composition. It runs
    // again only if the composable leaves and re-enters.
    LaunchedEffect(Unit) {
        baseViewModel.callFetchCuisineApi("1")
    }
    // Before the first value arrives the status is null, and any status other than SUCCESS or
    // ERROR also falls to the empty branch, so the callback is not called.
    when (getCuisineList?.status) {
        ResourceStatus.SUCCESS -> {
            // A null data value is passed on as null. The caller then skips the update
            // because of its null check.
            onResponse(true, getCuisineList?.data)
        }

        // On failure the callback gets false and no list.
        ResourceStatus.ERROR -> {
            onResponse(false, null)
        }

        else -> {}
    }
}
