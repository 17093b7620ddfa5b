/*
 * Shows a menu item's detail in a modal bottom sheet, keeps its selection and price state, and
 * turns the chosen variant and add-ons into a basket row. MenuDetailBottomSheet asks the view
 * model for the item once, copies the response's variants and first-variant prices into remembered
 * holders, and passes those MutableState holders to MenuDetailBottomSheetContent, so writes made
 * there survive here. The row composables draw variants and add-on groups and report taps through
 * callbacks; SubAddonListItem also flips the tapped add-on's selected flag on the shared model
 * object. ValidateButton sets the flag the sheet hands to the content as insertItemToDB,
 * filterList builds the add-on summary and JSON strings, and insertUpdateDataBase inserts a new
 * cart row or adds quantity to a matching one.
 */
package com.alvarix.ui.menu_detail

import android.text.TextUtils
import android.content.Context
import android.util.Log
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetWithoutSpaceDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.MainAddOn
import com.alvarix.model.Menu
import com.alvarix.model.SubAddOn
import com.alvarix.model.Variant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamF1BDA0
import com.alvarix.ui.theme.creamFFEEDD
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.e1e1e1
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Status

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuDetailBottomSheet(
    scale: Float,
    isVisible: Boolean = false,
    baseViewModel: BaseViewModel = hiltViewModel(),
    menuItemId: String,
    menuName: String,
    menuDescription: String,
    isFromCart: Boolean,
    sheetState: SheetState = rememberModalBottomSheetState(),
    navController: NavController? = null,
    onDismiss: () -> Unit = {},
    onCartUpdated: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Gates both the fetch and the handling of the response. It turns false after the first
    // response that is not LOADING, after which later LiveData emissions are no longer read.
    var callMenuDetail by remember { mutableStateOf(true) }
    // Makes sure the first variant is auto-selected at most once, even if the success branch runs
    // again while callMenuDetail is still true.
    var isFirstSelection by remember { mutableStateOf(true) }
    // Kept as a holder, not just a delegated var, so the same MutableState object can be handed to
    // the content composable.
    val menuItemState = remember { mutableStateOf<Menu?>(null) }
    var menuItem by menuItemState
    // Quantity starts at 1, so the first price shown is for a single unit.
    val quantityState = remember { mutableIntStateOf(1) }
    var quantity by quantityState
    var itemCount by remember { mutableIntStateOf(1) }
    // A snapshot state list, so the content recomposes when the variants are replaced after the
    // response arrives.
    val variantList = remember { mutableStateListOf<Variant>() }
    var defaultVariant by remember { mutableStateOf(Variant()) }
    var lastVariant by remember { mutableStateOf<Variant?>(null) }
    // The price holders start at zero and are filled from the first variant on success; the
    // content receives them as MutableState and can update them.
    val addOnTotalState = remember { mutableFloatStateOf(0.0f) }
    var addOnTotal by addOnTotalState
    val totalPriceState = remember { mutableFloatStateOf(0.0f) }
    var totalPrice by totalPriceState
    val itemPriceState = remember { mutableFloatStateOf(0.0f) }
    var itemPrice by itemPriceState
    val originalPriceState = remember { mutableFloatStateOf(0.0f) }
    var originalPrice by originalPriceState
    val originalTotalState = remember { mutableFloatStateOf(0.0f) }
    var originalTotal by originalTotalState
    // Starts true so the loader shows until the first response is handled.
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState
    val context = LocalContext.current
    // Starts as an empty Variant rather than null, so readers get a default object before any real
    // variant is chosen.
    val selectedVariantState = remember { mutableStateOf<Variant?>(Variant()) }
    var selectedVariant by selectedVariantState
    val selectedAddonState = remember { mutableStateOf<SubAddOn?>(SubAddOn()) }
    var selectedAddon by selectedAddonState
    var previousVariant by remember { mutableStateOf(Variant()) }
    var variantName by remember { mutableStateOf("") }
    var variantPrice by remember { mutableStateOf("") }
    // Passed to the content as insertItemToDB; ValidateButton writes true or false into it.
    val isAddToCartState = remember { mutableStateOf(false) }
    var isAddToCart by isAddToCartState
    val addonNameState = remember { mutableStateOf("") }
    var addonName by addonNameState
    val mainAddonStringState = remember { mutableStateOf("") }
    var mainAddonString by mainAddonStringState
    // Null until the LiveData emits its first value, which the block below checks before reading
    // the status.
    val menuDetail by baseViewModel.getMenuDetail.observeAsState()
    val finalVariantState = remember { mutableStateOf<Variant?>(Variant()) }
    // A second variant holder, separate from selectedVariantState; the content receives it as
    // _selectedVariant.
    val chosenVariantState = remember { mutableStateOf(Variant()) }
    val openedFirstTimeState = remember { mutableStateOf(true) }
    // A counter handed to the content as updateItem; SubAddonSingleSelectionListItem takes a value
    // of this name as a parameter, and a changed value recomposes that row.
    val updateItemState = remember { mutableIntStateOf(0) }
    // Title, message and the show flag are shared with the content, which can open the voucher
    // dialog by filling them and setting the flag.
    val titleState = remember { mutableStateOf("") }
    val messageState = remember { mutableStateOf("") }
    val showDialogState = remember { mutableStateOf(false) }
    var titleLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
    var descriptionLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
    var isTitleExpanded by remember { mutableStateOf(false) }
    var isDescriptionExpanded by remember { mutableStateOf(false) }

    if (callMenuDetail) {
        // Keyed on Unit, so the request fires once while this block is in composition; when
        // callMenuDetail turns false the block and its effect leave composition.
        LaunchedEffect(Unit) {
            baseViewModel.getMenuDetails(menuItemId)
        }
        // Nothing is handled before the first emission, so the loader stays on.
        if (menuDetail != null) {
            when (menuDetail?.status) {
                // LOADING leaves callMenuDetail true, so the next emission is still read here.
                Status.LOADING -> isLoading = true
                Status.SUCCESS -> {
                    if (menuDetail?.data != null) {
                        menuItem = menuDetail?.data!!
                        // The list is cleared before refilling, so a repeated success does not
                        // duplicate the variants.
                        variantList.clear()
                        variantList.addAll(menuItem?.variants!!)
                        // Variant 0 is preselected only when it carries an add-on list, its
                        // sub_name differs from the menu name (case ignored), and no
                        // auto-selection has happened yet.
                        if (variantList.size > 0 && variantList[0].main_addons != null
                            && !menuName.equals(variantList[0].sub_name, ignoreCase = true)
                            && isFirstSelection
                        ) {
                            variantList[0].isSelected = true
                            selectedVariant = variantList[0]
                            isFirstSelection = false
                        }
                        if (variantList.size > 0) {
                            // Prices are taken from the first variant whatever is selected;
                            // format() then toFloat() rounds the value through its string form.
                            originalPrice = variantList[0].orginal_price.format().toFloat()
                            // The discount is a percentage of the original price. Example:
                            // orginal_price 200 and productPercentage 10 give 200 - 10 * 200 / 100
                            // = 180.
                            itemPrice = if (menuItem?.productPercentage!! > 0.0f) {
                                val price = variantList[0].orginal_price
                                (price - menuItem?.productPercentage!! * variantList[0].orginal_price / 100).format()
                                    .toFloat()
                            } else {
                                variantList[0].orginal_price.format().toFloat()
                            }
                            // The total starts as one unit at the discounted price, matching the
                            // initial quantity of 1.
                            totalPrice = itemPrice
                        }
                    }
                    isLoading = false
                    // From here on the request block is no longer composed, so the fetch and this
                    // handler do not run again for this sheet.
                    callMenuDetail = false
                }
                // On error no menu data is stored; the loader stops and nothing is retried.
                Status.ERROR -> {
                    isLoading = false
                    callMenuDetail = false
                }
                else -> {
                    isLoading = false
                    callMenuDetail = false
                }
            }
        }
    }

    // The sheet shows the detail content; its bottom bar writes the chosen variant, add-ons and
    // quantity into these holders and adds the item to the basket.
    if (showDialogState.value) {
        // Composed before the sheet and only while the flag is set; its close callback clears the
        // flag, which removes it.
        KnowMoreVoucherDialog(
            scale,
            modifier,
            messageState.value.toNonNullString(),
            titleState.value,
        ) { showDialogState.value = false }
    }
    // Dismissing the sheet clears the view model's menu model before calling the caller's
    // onDismiss, while dismissAction reports a cart update. The scale value is passed as the
    // height argument.
    BaseBottomSheetWithoutSpaceDialog(
        height = scale,
        onDismiss = {
            baseViewModel.clearMenuModel()
            onDismiss()
        },
        dismissAction = { onCartUpdated() },
        sheetState = sheetState,
    ) {
        // The content gets the caller's onDismiss directly, not the wrapper above, so a dismiss
        // started from the content does not go through clearMenuModel here.
        MenuDetailBottomSheetContent(
            scale = scale,
            modifier = modifier,
            showLoader = isLoadingState,
            menuItem = menuItemState,
            menuDescription = menuDescription,
            variants = variantList,
            baseViewModel = baseViewModel,
            onDismiss = onDismiss,
            menuName = menuName,
            originalPriceWithoutDiscount = originalTotalState,
            originalPrice = originalPriceState,
            title = titleState,
            message = messageState,
            showDialog = showDialogState,
            selectedVariant = selectedVariantState,
            finalVariant = finalVariantState,
            openedFirstTime = openedFirstTimeState,
            addOnTotal = addOnTotalState,
            selectedQty = quantityState,
            itemTotal = totalPriceState,
            updateItem = updateItemState,
            _selectedAddon = selectedAddonState,
            onDismissResult = onCartUpdated,
            context = context,
            itemPrice = itemPriceState,
            _selectedVariant = chosenVariantState,
            _addonName = addonNameState,
            _mainAddonString = mainAddonStringState,
            insertItemToDB = isAddToCartState,
        )
    }
}

/**
 * Draws one variant as a selectable card with its discounted and original prices; the tap is only
 * reported, and the caller decides what becomes selected.
 */
@Composable
fun CommonVariantHeaderContent(
    scale: Float,
    index: Int,
    selectedVariant: Variant?,
    menuItem: Menu?,
    variant: Variant,
    onItemClick: (Variant) -> Unit,
    modifier: Modifier = Modifier
) {
    // The colours and radio icon follow variant.isSelected on the model object, not the
    // selectedVariant parameter.
    val backgroundColor: Color = if (variant.isSelected) primaryColor.copy(alpha = 0.1f) else white
    val borderColor = if (variant.isSelected) primaryColor else e1e1e1
    val headerColor: Color = if (variant.isSelected) mateBlack else grey
    // Only logs; selectedVariant is not used elsewhere in this card, but a new value recomposes it
    // so the isSelected flag is read again.
    LaunchedEffect(selectedVariant) {
        Log.e("TAG", "CommonVariantHeaderContent: $selectedVariant")
    }
    // The passed-in modifier is applied to this column and reused on the inner row and icon, so
    // anything the caller adds to it lands on each of them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = (0 * scale).dp,
                top = (6 * scale).dp,
                end = (0 * scale).dp,
                bottom = (6 * scale).dp
            )
            .background(backgroundColor, RoundedCornerShape((10 * scale).dp))
            .border(BorderStroke((1.5f * scale).dp, borderColor), RoundedCornerShape((10 * scale).dp))
            .clickable { onItemClick(variant) }
    ) {
        // Throws if menuItem is null. Zero stands for no discount. Example: orginal_price 150 with
        // productPercentage 20 gives 150 - 20 * 150 / 100 = 120.
        val price = if (menuItem!!.productPercentage > 0.0f) {
            variant.orginal_price - (menuItem.productPercentage * variant.orginal_price / 100)
        } else 0.0f
        Row(
            modifier = modifier.padding(horizontal = (16 * scale).dp, vertical = (8 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(
                    if (variant.isSelected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected
                ),
                contentDescription = null,
                modifier = modifier.size((20 * scale).dp),
                tint = primaryColor
            )
            MarginHorizontal(20, scale)
            Column {
                CommonTextViewSize16(
                    modifier = modifier,
                    text = variant.sub_name.toNonNullString(),
                    fontSize = (16 * scale).sp,
                    color = mateBlack,
                    fontFamily = montserratMediumFont,
                    textAlign = TextAlign.Start
                )
                MarginVertical(4, scale)
                Row {
                    // The struck-through original price appears only when a discounted price was
                    // computed above zero; a 100 percent discount yields 0 and shows the original
                    // price alone.
                    if (price > 0) {
                        CommonTextViewSize14(
                            text = MyApp.currencySymbol + variant.orginal_price.format(),
                            fontSize = (14 * scale).sp,
                            color = grey,
                            lineHeight = (21 * scale).sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                        MarginHorizontal(4, scale)
                    }
                    // Falls back to the original price when no discount applies, so one price line
                    // is always shown.
                    val formatPrice = if (price > 0) price else variant.orginal_price
                    CommonTextViewSize14(
                        text = MyApp.currencySymbol + formatPrice.format(),
                        fontSize = (14 * scale).sp,
                        color = headerColor,
                        lineHeight = (21 * scale).sp
                    )
                }
            }
            MarginHorizontal(8, scale)
        }
    }
}

/**
 * Draws a variant as an add-on-style row with a "+" price; unlike CommonVariantHeaderContent it
 * applies no discount to orginal_price.
 */
@Composable
fun multipleVariantItem(
    scale: Float,
    variant: Variant,
    selectedVariant: Variant?,
    onItemClick: (Variant) -> Unit,
    onRemoveItemClick: (Variant) -> Unit,
    modifier: Modifier = Modifier
) {
    LaunchedEffect(selectedVariant) {
        Log.e("TAG", "multipleVariantItem: $selectedVariant")
    }
    val backgroundColor: Color = if (variant.isSelected) primaryColor.copy(alpha = 0.1f) else white
    val borderColor = if (variant.isSelected) primaryColor else e1e1e1
    val headerColor: Color = if (variant.isSelected) mateBlack else grey
    // The clickable comes after the inner padding, so only the area inside that padding responds,
    // and indication = null removes the press ripple.
    Row(
        modifier = modifier
            .padding(vertical = (8 * scale).dp)
            .background(backgroundColor, RoundedCornerShape((10 * scale).dp))
            .border(BorderStroke((1 * scale).dp, borderColor), RoundedCornerShape((10 * scale).dp))
            .padding(horizontal = (16 * scale).dp, vertical = (8 * scale).dp)
            .clickable(interactionSource = null, indication = null) { onItemClick(variant) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(
                if (variant.isSelected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected
            ),
            contentDescription = null,
            modifier = modifier.size((20 * scale).dp),
            tint = primaryColor
        )
        Column(
            modifier = modifier
                .padding(start = (20 * scale).dp, end = (8 * scale).dp)
                .weight(1f)
        ) {
            CommonTextViewSize16(
                text = variant.sub_name.toNonNullString(),
                fontSize = (16 * scale).sp,
                fontWeight = FontWeight(700)
            )
            CommonTextViewSize14(
                modifier = modifier.padding(top = (4 * scale).dp),
                text = "+ " + MyApp.currencySymbol + variant.orginal_price.format(),
                fontSize = (14 * scale).sp,
                color = headerColor,
                lineHeight = (21 * scale).sp
            )
        }
    }
}

/**
 * Draws an add-on group's header: its name, a Required or Optional chip, a hint built from the
 * group's min and max counts, and the price of its selected add-ons.
 */
@Composable
fun commonMainStickyHeaderContent(
    scale: Float,
    mainAddOn: MainAddOn,
    modifier: Modifier = Modifier
) {
    // Flipped on each composition so the effect below restarts every time, reading the group's
    // mutable counters again even when the same MainAddOn object is passed.
    var refresh by remember { mutableStateOf(false) }
    refresh = !refresh

    // Empty until the effect first runs, so the chip is hidden on the first frame.
    var selectionText by remember {
        mutableStateOf("")
    }

    var isAllSelected by remember {
        mutableStateOf(false)
    }

    var addonTotal by remember {
        mutableStateOf(0.0f)
    }

    // Recomputes the chip text, completeness and total from the current fields of mainAddOn; any
    // exception is printed and the previous values stay.
    LaunchedEffect(mainAddOn, refresh) {
        try {
            selectionText = if (mainAddOn.mainaddons_mini_count > 0) "Required" else "Optional"
            // For an optional group the minimum is 0, so this is always true. That is why optional
            // chips take the creamF1BDA0 text colour.
            isAllSelected = mainAddOn.selectedSubAddons >= mainAddOn.mainaddons_mini_count
            // selectedSubAddonsPrice is read as stored on the group; this header does not sum the
            // sub-add-ons itself.
            addonTotal = mainAddOn.selectedSubAddonsPrice
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var isSelected by remember { mutableStateOf(mainAddOn.selected) }

    // A required group gets a solid primary chip once its minimum is met and a faint primary one
    // before that; an optional group always gets cream.
    val selectionBackground = if (selectionText.equals("required", ignoreCase = true)) {
        if (isAllSelected) primaryColor else primaryColor.copy(alpha = 0.1f)
    } else {
        creamFFEEDD
    }
    // A complete required group shows white text on the solid chip; an incomplete required group
    // shows primary text.
    val selectionTextColor = if (isAllSelected && selectionText.equals("optional", ignoreCase = true)) {
        creamF1BDA0
    } else if (isAllSelected && selectionText.equals("required", ignoreCase = true)) {
        white
    } else {
        primaryColor
    }
    // An optional chip's border matches its cream background; a required chip is outlined in the
    // primary colour.
    val selectionBorder = if (selectionText.equals("optional", ignoreCase = true)) creamFFEEDD else primaryColor

    Column(
        modifier = modifier
            .background(creamFFF6EB)
            .padding(horizontal = (4 * scale).dp, vertical = (4 * scale).dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Example: min 1 and max 3 give "Select up to 3 add on(s) - Min.1"; min 1 and max 1 give
        // "Select one option"; min 0, or min 2 with max 1, give an empty hint.
        val selectionHint = if (mainAddOn.mainaddons_mini_count > 0 && mainAddOn.mainaddons_count > 1) {
            "Select up to " + mainAddOn.mainaddons_count + " add on(s) - Min." + mainAddOn.mainaddons_mini_count
        } else if (mainAddOn.mainaddons_mini_count == 1 && mainAddOn.mainaddons_count > 0) {
            "Select one option"
        } else {
            ""
        }
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A string template, so a null group name is shown as the text "null".
            CommonTextViewSize16(
                modifier = modifier.weight(1f),
                text = "${mainAddOn.mainaddons_name}",
                fontSize = (20 * scale).sp,
                fontFamily = gilroySemiFont,
                textAlign = TextAlign.Start
            )
            // Once the effect has run the text is Required or Optional, so the chip is shown from
            // then on.
            if (selectionText.toNonNullString() != "") {
                Row(
                    modifier = Modifier
                        .padding(vertical = (4 * scale).dp)
                        .clip(RoundedCornerShape((40 * scale).dp))
                        .background(selectionBackground, RoundedCornerShape((40 * scale).dp))
                        .border(BorderStroke((1 * scale).dp, selectionBorder), RoundedCornerShape((40 * scale).dp))
                        .padding(horizontal = (10 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tick appears only on a required group whose minimum is met.
                    if (isAllSelected && selectionText.equals("required", ignoreCase = true)) {
                        Icon(
                            painter = painterResource(R.drawable.icon_tick),
                            contentDescription = "Trailing Icon",
                            modifier = Modifier.size((11 * scale).dp),
                            tint = white
                        )
                        MarginHorizontal(2, scale)
                    }
                    CommonTextViewSize14(
                        modifier = Modifier.padding(vertical = (6 * scale).dp),
                        text = selectionText.toNonNullString(),
                        fontSize = (12 * scale).sp,
                        color = selectionTextColor,
                        lineHeight = (12 * scale).sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        Row(
            modifier = modifier.padding(vertical = (4 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (selectionHint.toNonNullString() != "") {
                CommonTextViewSize14(
                    modifier = modifier.weight(1f),
                    text = selectionHint,
                    fontSize = (14 * scale).sp,
                    color = grey8f8f8a,
                    lineHeight = (21 * scale).sp,
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Start
                )
            } else {
                // Holds the space when there is no hint, so the add-on total stays at the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
            }
            // The total is shown only when it is above zero, so optional groups with nothing
            // chosen show no price.
            if (addonTotal > 0.0f) {
                CommonTextViewSize14(
                    text = "+" + MyApp.currencySymbol + addonTotal.format(),
                    fontSize = (14 * scale).sp,
                    fontWeight = FontWeight(500),
                    color = primaryColor,
                    lineHeight = (21 * scale).sp,
                    fontFamily = gilroyNormalFont
                )
            }
        }
    }
}

/**
 * Draws one add-on of a group as a checkbox row, or as a radio row when the group allows exactly
 * one choice, and enforces the group's maximum on tap.
 */
@Composable
fun SubAddonListItem(
    scale: Float,
    mainAddOn: MainAddOn,
    addon: SubAddOn,
    onItemClick: (SubAddOn) -> Unit,
    modifier: Modifier = Modifier
) {
    // A local copy of addon.selected for drawing, kept in step by the effect below.
    var isChecked by remember { mutableStateOf(false) }
    val backgroundColor: Color = if (isChecked) primaryColor.copy(alpha = 0.1f) else white
    val borderColor = if (isChecked) primaryColor else e1e1e1
    val headerColor: Color = if (isChecked) mateBlack else grey
    var refresh by remember { mutableStateOf(false) }
    // Flipped on each composition so the effect restarts and picks up addon.selected changes made
    // elsewhere on the same object.
    refresh = !refresh
    LaunchedEffect(mainAddOn, refresh) {
        isChecked = addon.selected
    }

    Row(
        modifier = modifier
            .padding(vertical = (8 * scale).dp)
            .background(backgroundColor, RoundedCornerShape((10 * scale).dp))
            .border(BorderStroke((1.5f * scale).dp, borderColor), RoundedCornerShape((10 * scale).dp))
            .padding(horizontal = (16 * scale).dp, vertical = (10 * scale).dp)
            .clickable(interactionSource = null, indication = null) {
                // Only a new selection is checked against the limit; deselecting is always
                // allowed. Example: max 2 with 2 already counted shows "You can select only 2"
                // plus the group name, and nothing changes.
                if (!addon.selected && mainAddOn.selectedSubAddons >= mainAddOn.mainaddons_count) {
                    MyApp.context.showCustomToast(
                        "You can select only " + mainAddOn.mainaddons_count + " " + mainAddOn.mainaddons_name
                    )
                } else {
                    // The flag is written to the shared SubAddOn before the callback, so the
                    // handler sees the new state. This row does not change
                    // mainAddOn.selectedSubAddons.
                    isChecked = !isChecked
                    addon.selected = isChecked
                    onItemClick(addon)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Exactly one allowed (min 1 and max 1) gets a radio icon; any other bounds get a square
        // checkbox with a tick.
        if (mainAddOn.mainaddons_mini_count == 1 && mainAddOn.mainaddons_count == 1) {
            Icon(
                painter = painterResource(
                    if (isChecked) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected
                ),
                contentDescription = null,
                modifier = modifier.size((20 * scale).dp),
                tint = primaryColor
            )
        } else {
            Box(
                modifier = Modifier
                    .size((20 * scale).dp)
                    .clip(RoundedCornerShape((3 * scale).dp))
                    .background(if (isChecked) primaryColor else Color.Transparent)
                    .border((1 * scale).dp, primaryColor, RoundedCornerShape((3 * scale).dp)),
                contentAlignment = Alignment.Center
            ) {
                if (isChecked) {
                    Icon(
                        painter = painterResource(R.drawable.icon_tick),
                        contentDescription = null,
                        modifier = modifier.size(width = (11 * scale).dp, height = (8 * scale).dp),
                        tint = Color.White
                    )
                }
            }
        }
        Column(
            modifier = modifier
                .padding(start = (20 * scale).dp, end = (8 * scale).dp)
                .weight(1f)
        ) {
            CommonTextViewSize16(
                text = addon.subaddons_name.toNonNullString(),
                fontSize = (16 * scale).sp,
                fontWeight = FontWeight(700)
            )

            CommonTextViewSize14(
                modifier = modifier.padding(top = (4 * scale).dp),
                text = "+ ${MyApp.currencySymbol}${addon.subaddons_price.format()}",
                fontSize = (14 * scale).sp,
                color = headerColor,
                lineHeight = (21 * scale).sp
            )
        }
    }
}

/**
 * Draws one add-on as a radio row whose check mark follows addon.selected; tapping only reports
 * the add-on, so the caller must set the flags.
 */
@Composable
fun SubAddonSingleSelectionListItem(
    scale: Float,
    mainAddOn: MainAddOn,
    addon: SubAddOn,
    _selectedAddon: SubAddOn?,
    updateItem: Int = 0,
    onItemClick: (SubAddOn) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only logs; because updateItem is a parameter, a new value from the caller recomposes this
    // row, which flips refresh and re-syncs isChecked.
    LaunchedEffect(updateItem) {
        Log.e("TAG", "CommonVariantHeaderContent: $updateItem :")
    }
    var isChecked by remember { mutableStateOf(false) }
    val backgroundColor: Color = if (isChecked) primaryColor.copy(alpha = 0.1f) else white
    val borderColor = if (isChecked) primaryColor else e1e1e1
    val headerColor: Color = if (isChecked) mateBlack else grey
    var refresh by remember { mutableStateOf(false) }
    refresh = !refresh
    // Restarts on every composition via refresh and copies the model flag into the drawn state.
    LaunchedEffect(addon, refresh) {
        isChecked = addon.selected
    }

    // The click changes neither isChecked nor addon.selected; the mark moves only after the caller
    // updates the flag and this row recomposes.
    Row(
        modifier = modifier
            .padding(vertical = (8 * scale).dp)
            .background(backgroundColor, RoundedCornerShape((10 * scale).dp))
            .border(BorderStroke((1.5f * scale).dp, borderColor), RoundedCornerShape((10 * scale).dp))
            .padding(horizontal = (16 * scale).dp, vertical = (10 * scale).dp)
            .clickable(interactionSource = null, indication = null) { onItemClick(addon) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(
                if (isChecked) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected
            ),
            contentDescription = null,
            modifier = modifier.size((20 * scale).dp),
            tint = primaryColor
        )
        Column(
            modifier = modifier
                .padding(start = (20 * scale).dp, end = (8 * scale).dp)
                .weight(1f)
        ) {
            CommonTextViewSize16(
                text = addon.subaddons_name.toNonNullString(),
                fontSize = (16 * scale).sp,
                fontWeight = FontWeight(700)
            )

            CommonTextViewSize14(
                modifier = modifier.padding(top = (4 * scale).dp),
                text = "+ ${MyApp.currencySymbol}${addon.subaddons_price.format()}",
                fontSize = (14 * scale).sp,
                color = headerColor,
                lineHeight = (21 * scale).sp
            )
        }
    }
}

/**
 * Builds two strings from the selected variant's selected add-on groups, a readable summary and a
 * Gson JSON of those groups, and hands both to onItemFilter with the variant.
 */
fun filterList(selectedVariant: Variant, onItemFilter: (Variant, String, String) -> Unit) {
    try {
        // Only groups whose selected flag is set are kept; a null add-on list gives an empty list,
        // so both strings describe nothing.
        val list: ArrayList<MainAddOn> =
            selectedVariant.main_addons?.filter { it.selected } as ArrayList<MainAddOn>? ?: ArrayList()
        val gson = Gson()
        // The JSON holds the whole selected groups, including unselected sub-add-ons inside them.
        val string = gson.toJson(list)
        val stringBuilder = StringBuilder()
        for (i in 0 until list.size) {
            val item = list[i]
            stringBuilder.append(item.mainaddons_name)
            // The " : " separator is added only when the group has sub-add-ons and its name does
            // not already end in a colon; a null name here throws and ends in the catch.
            if (item.sub_addons != null && item.sub_addons!!.size > 0
                && !item.mainaddons_name!!.endsWith(":", ignoreCase = true)
            )
                stringBuilder.append(" : ")
            val sub = item.sub_addons
            if (sub != null) {
                // Selected sub-add-on names are joined with a bare comma. Example: Sauce with Mayo
                // and Ketchup, then "Extras:" with Cheese, gives "Sauce :
                // Mayo,Ketchup,\nExtras:Cheese".
                val subAddons = sub.filter { subAddOn -> subAddOn.selected }.map { obj -> obj.subaddons_name }
                stringBuilder.append(TextUtils.join(",", subAddons))
            }
            // Groups are separated by a comma and line break, with none after the last.
            if (i != list.size - 1) stringBuilder.append(",\n")
        }
        val str = stringBuilder.toString()
        Log.e("TAG", "filterList: $str")
        // Called only if building both strings succeeded; on an exception the trace is printed and
        // the callback never runs.
        onItemFilter(selectedVariant, str.toNonNullString(), string.toNonNullString())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Writes the chosen item to the cart table. A variant without an add-on list is matched by menu id
 * and size; one with add-ons is matched by menu id and the last selected sub-add-on name. A match
 * gains quantity, a miss becomes a new row.
 */
@OptIn(DelicateCoroutinesApi::class)
@Composable
fun insertUpdateDataBase(
    selectedVariant: Variant,
    menuItem: Menu,
    addonName: String,
    itemQuantity: Int,
    mainAddonString: String,
    addOnTotal: Float,
    appdataBase: AppDatabase?,
    onDissmissMenuDialog: (Boolean) -> Unit
) {
    // A fresh CartItem is made on each composition, but only the one captured when the effect
    // starts is filled and saved.
    val cartItem = CartItem()
    // Keyed on menuItem, so the write runs once per item while this composable stays in
    // composition.
    LaunchedEffect(menuItem) {
        try {
            var menuSize: String? = null
            // Discount in currency per unit. Example: orginal_price 200 and productPercentage 10
            // give 20.
            var discount = selectedVariant.orginal_price * menuItem.productPercentage / 100
            // Variants with no add-on list take this branch, which always returns before the
            // add-on branch.
            if (selectedVariant.main_addons == null) {
                if (menuItem.variants!!.size > 0) {
                    menuSize = selectedVariant.sub_name
                    // The size key is empty when the variant name equals the menu name, and stays
                    // null when the menu has no variants.
                    menuSize = if (menuItem.menu_name.equals(menuSize, ignoreCase = true)) "" else menuSize
                    discount = selectedVariant.orginal_price * menuItem.productPercentage / 100
                }
                // The lookup runs on the IO dispatcher and resumes here with the matching row or
                // null.
                val dbCartItem = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(MyApp.context).cartDao().getCartMenuItem(menuItem.id, menuSize)
                }
                if (dbCartItem == null) {
                    // Example: 200 - 20 gives 180, rounded through format(); the add-on price is
                    // then set from addOnTotal.
                    cartItem.menu_price = (selectedVariant.orginal_price - discount).format().toFloat()
                    cartItem.menu_id = selectedVariant.menu_id
                    cartItem.id = selectedVariant.id
                    cartItem.menu_name = menuItem.menu_name
                    cartItem.menu_size = if (menuItem.menu_name.equals(selectedVariant.sub_name, ignoreCase = true)) ""
                    else selectedVariant.sub_name
                    cartItem.res_id = menuItem.restaurant_id
                    cartItem.menu_type = menuItem.menu_type
                    cartItem.addon_name = ""
                    cartItem.addon_price = 0.0f
                    cartItem.addon_price = addOnTotal
                    cartItem.quantity = itemQuantity
                    cartItem.product_day = menuItem.product_day
                    cartItem.product_order_type = menuItem.product_order_type
                    cartItem.image_url = menuItem.image_url
                    // Example: menu_price 180, addOnTotal 0 and quantity 2 give a total of 360.
                    cartItem.total = (cartItem.menu_price + cartItem.addon_price) * itemQuantity
                    // Nothing is inserted when the variant id is not positive, and then the
                    // dismiss callback is not called either.
                    if (cartItem.id > 0) {
                        // GlobalScope keeps the insert running even if this effect is cancelled
                        // when the composable leaves; the callback is delivered on the main
                        // dispatcher.
                        GlobalScope.launch(Dispatchers.IO) {
                            appdataBase?.cartDao()?.insertAll(cartItem)
                            withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                        }
                    }
                    return@LaunchedEffect
                }
                // Every variant whose sub_name matches the selected one (case ignored) updates the
                // stored row and launches its own update and callback.
                if (menuItem.variants!!.size > 0) {
                    for (variant in menuItem.variants!!) {
                        if (variant.sub_name.equals(selectedVariant.sub_name, ignoreCase = true)) {
                            dbCartItem.product_day = menuItem.product_day
                            dbCartItem.product_order_type = menuItem.product_order_type
                            // Quantity accumulates. Example: stored 1 plus 2 gives 3, and the
                            // total becomes (180 + stored addon_price) * 3.
                            dbCartItem.quantity = dbCartItem.quantity + itemQuantity
                            dbCartItem.menu_price = variant.orginal_price - discount
                            // The stored add-on price is kept, only the unit price and quantity
                            // change.
                            dbCartItem.total = (dbCartItem.menu_price + dbCartItem.addon_price) * dbCartItem.quantity
                            GlobalScope.launch(Dispatchers.IO) {
                                AppDatabase.getDatabase(MyApp.context).cartDao().update(dbCartItem)
                                withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                            }
                        }
                    }
                }
                return@LaunchedEffect
            }

            // From here the variant has an add-on list.
            discount = selectedVariant.orginal_price * menuItem.productPercentage / 100
            if (menuItem.variants!!.size > 0) {
                if (selectedVariant.main_addons != null) {
                    for (mainAddOn in selectedVariant.main_addons!!) {
                        if (mainAddOn.sub_addons != null && mainAddOn.sub_addons!!.size > 0) {
                            for (subAddOn in mainAddOn.sub_addons!!) {
                                if (subAddOn.selected) {
                                    // Each selected sub-add-on overwrites the key, so the last one
                                    // across all groups wins. Example: Mayo then Cheese gives the
                                    // key Cheese.
                                    menuSize = subAddOn.subaddons_name
                                }
                            }
                        }
                    }
                } else {
                    menuSize = selectedVariant.sub_name
                }
            }
            // Matched on menu id and that sub-add-on name through the add-on query, not the size
            // query used above.
            val dbCartItem = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(MyApp.context).cartDao().getCartAddonMenuItem(menuItem.id, menuSize)
            }
            if (dbCartItem == null) {
                // Only groups marked selected are gathered for the new row.
                val list = ArrayList<MainAddOn>()
                if (selectedVariant.main_addons != null && selectedVariant.main_addons!!.size > 0) {
                    for (mainAddOn in selectedVariant.main_addons!!) {
                        if (mainAddOn.selected) {
                            list.add(mainAddOn)
                        }
                    }
                }
                if (list.size > 0) {
                    for (mainAddOn in list) {
                        for (subAddOn in mainAddOn.sub_addons!!) {
                            if (subAddOn.selected) {
                                // The fields are set inside the loop over selected sub-add-ons,
                                // once per selected one with the same values; with selected groups
                                // but no selected sub-add-on the row keeps what CartItem() starts
                                // with.
                                cartItem.menu_price = selectedVariant.orginal_price - discount
                                cartItem.menu_id = selectedVariant.menu_id
                                cartItem.id = selectedVariant.id
                                cartItem.menu_name = menuItem.menu_name
                                cartItem.menu_size =
                                    if (menuItem.menu_name.equals(selectedVariant.sub_name, ignoreCase = true)) ""
                                    else selectedVariant.sub_name
                                cartItem.res_id = menuItem.restaurant_id
                                cartItem.menu_type = menuItem.menu_type
                                cartItem.addon_name = addonName.toNonNullString()
                                cartItem.mainAddons = mainAddonString.toNonNullString()
                                cartItem.addon_price = addOnTotal
                                cartItem.product_day = menuItem.product_day
                                cartItem.product_order_type = menuItem.product_order_type
                                cartItem.quantity = itemQuantity
                                cartItem.total = (cartItem.menu_price + cartItem.addon_price) * itemQuantity
                            }
                        }
                    }
                } else {
                    // With no selected group the row still gets the variant's price, the passed
                    // add-on name, the JSON string and addOnTotal.
                    cartItem.menu_price = selectedVariant.orginal_price - discount
                    cartItem.menu_id = selectedVariant.menu_id
                    cartItem.id = selectedVariant.id
                    cartItem.menu_name = menuItem.menu_name
                    cartItem.menu_size =
                        if (!menuItem.menu_name.equals(selectedVariant.sub_name, ignoreCase = true)) selectedVariant.sub_name
                        else ""
                    cartItem.res_id = menuItem.restaurant_id
                    cartItem.menu_type = menuItem.menu_type
                    cartItem.product_day = menuItem.product_day
                    cartItem.product_order_type = menuItem.product_order_type
                    cartItem.addon_name = addonName.toNonNullString()
                    cartItem.mainAddons = mainAddonString.toNonNullString()
                    cartItem.addon_price = addOnTotal
                    cartItem.quantity = itemQuantity
                    cartItem.image_url = menuItem.image_url
                    cartItem.total = (cartItem.menu_price + cartItem.addon_price) * itemQuantity
                }
                // The same positive-id rule as the simple path decides whether the insert and the
                // callback happen.
                if (cartItem.id > 0) {
                    GlobalScope.launch(Dispatchers.IO) {
                        AppDatabase.getDatabase(MyApp.context).cartDao().insertAll(cartItem)
                        withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                    }
                }
                return@LaunchedEffect
            }
            // An existing add-on row gains quantity and takes the new unit price; the menu must
            // have variants for anything to be written.
            if (menuItem.variants!!.size > 0) {
                if (selectedVariant.main_addons != null && selectedVariant.main_addons!!.size > 0) {
                    // The row is updated once if any sub-add-on is selected. sub_addons!! throws,
                    // and the handler below catches it, if a group checked before the first
                    // selected one has no sub-add-on list.
                    if (selectedVariant.main_addons!!.any { m -> m.sub_addons!!.any { it.selected } }) {
                        dbCartItem.quantity = dbCartItem.quantity + itemQuantity
                        dbCartItem.menu_price = selectedVariant.orginal_price - discount
                        dbCartItem.addon_name = addonName
                        dbCartItem.mainAddons = mainAddonString
                        dbCartItem.addon_price = addOnTotal
                        dbCartItem.product_day = menuItem.product_day
                        dbCartItem.product_order_type = menuItem.product_order_type
                        dbCartItem.total =
                            (dbCartItem.menu_price + dbCartItem.addon_price) * dbCartItem.quantity
                        GlobalScope.launch(Dispatchers.IO) {
                            AppDatabase.getDatabase(MyApp.context).cartDao().update(dbCartItem)
                            withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                        }
                    }
                } else {
                    // Reached when the variant's add-on list is empty: names are replaced but the
                    // stored add-on price is kept in the total.
                    dbCartItem.quantity = dbCartItem.quantity + itemQuantity
                    dbCartItem.addon_name = addonName
                    dbCartItem.product_day = menuItem.product_day
                    dbCartItem.product_order_type = menuItem.product_order_type
                    dbCartItem.mainAddons = mainAddonString
                    dbCartItem.menu_price = selectedVariant.orginal_price - discount
                    dbCartItem.total = (dbCartItem.menu_price + dbCartItem.addon_price) * dbCartItem.quantity
                    GlobalScope.launch(Dispatchers.IO) {
                        AppDatabase.getDatabase(MyApp.context).cartDao().update(dbCartItem)
                        withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a null variant or sub-add-on list hit by !!, is printed and the
            // dismiss callback is not called.
            e.printStackTrace()
        }
    }
}

// Sends the item to the basket only when every add-on group has a valid selection
fun ValidateButton(context: Context, insertItemToDB: MutableState<Boolean>, variant: Variant) {
    // Collects selected sub-add-ons across all groups; the list is not reset per group, so later
    // checks see earlier groups' selections too.
    val list = ArrayList<SubAddOn>()
    try {
        // A null or empty add-on list skips the loop and sets the flag true below.
        if (variant.main_addons != null && variant.main_addons!!.size > 0) {
            var isValid = true
            // Used in the toast when a group fails only the selected-list check and no earlier
            // group failed the count range.
            var name = "any one"
            for (mainAddOn in variant.main_addons!!) {
                var groupValid = true
                // A group fails when its selected count is under its minimum or over its maximum.
                // Example: min 1 and max 2 with 0 selected fail, and the toast names that group.
                if (mainAddOn.mainaddons_mini_count > mainAddOn.selectedSubAddons
                    || mainAddOn.selectedSubAddons > mainAddOn.mainaddons_count
                ) {
                    name = mainAddOn.mainaddons_name.toString()
                    groupValid = false
                }
                if (mainAddOn.sub_addons != null && mainAddOn.sub_addons!!.size > 0) {
                    for (subAddOn in mainAddOn.sub_addons!!) {
                        if (subAddOn.selected) {
                            list.add(subAddOn)
                        }
                    }
                }
                // A selected required group fails only when no sub-add-on is flagged in it or in
                // any group before it.
                if (mainAddOn.selected && mainAddOn.mainaddons_mini_count > 0 && list.size == 0) {
                    groupValid = false
                }
                // isValid never turns back to true once a group fails. Only a group that fails
                // itself shows a toast.
                if (groupValid) {
                    insertItemToDB.value = isValid
                    continue
                }
                isValid = false
                insertItemToDB.value = false
                context.showCustomToast("Please select $name")
            }
            // The flag keeps the value written for the last group, which is false once any group
            // has failed.
            return
        }
        // No add-on groups means nothing to validate, so the item may be added.
        insertItemToDB.value = true
    } catch (e: Exception) {
        // On an exception the flag keeps whatever value it already had.
        e.printStackTrace()
    }
}
