/*
 * Renders the detail sheet for one menu item: a loader placeholder, a header image with close
 * button, name and prices, description, allergen notice, the variant and add-on pickers, and a
 * bottom bar. Selection and totals live in Compose state holders owned by the caller, so they
 * survive this function's recompositions. Taps on variants and add-ons change the selection fields
 * and counters on the Variant, main add-on and SubAddOn objects directly, then update addOnTotal
 * and itemTotal. Every itemTotal assignment uses (addOnTotal + variant price − productPercentage ×
 * price / 100) × selectedQty. finalVariant, set here mostly during composition, goes with the
 * totals to MenuDetailBottomBar, which passes them on to MenuDetailCardContent.
 */
package com.alvarix.ui.menu_detail

import android.content.Context
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Menu
import com.alvarix.model.SubAddOn
import com.alvarix.model.Variant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.utils.format
import com.alvarix.utils.shimmerBackground
import com.google.gson.Gson

/**
 * The caller owns every MutableState, MutableFloatState and MutableIntState parameter. This
 * function reads them during composition and writes them from click handlers, and in places during
 * composition itself, so the caller sees selections and totals without any return value.
 * _selectedVariant, _addonName, _mainAddonString, insertItemToDB, itemPrice, context and
 * onDismissResult are never read here; they are only forwarded to the bottom bar. The modifier
 * parameter is reused on many nested children, not only on the root.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MenuDetailBottomSheetContent(
    scale: Float,
    modifier: Modifier = Modifier,
    showLoader: MutableState<Boolean>,
    menuItem: MutableState<Menu?>,
    menuDescription: String?,
    variants: SnapshotStateList<Variant>,
    baseViewModel: BaseViewModel,
    onDismiss: () -> Unit,
    menuName: String?,
    originalPriceWithoutDiscount: MutableFloatState,
    originalPrice: MutableFloatState,
    title: MutableState<String>,
    message: MutableState<String>,
    showDialog: MutableState<Boolean>,
    selectedVariant: MutableState<Variant?>,
    finalVariant: MutableState<Variant?>,
    openedFirstTime: MutableState<Boolean>,
    addOnTotal: MutableFloatState,
    selectedQty: MutableIntState,
    itemTotal: MutableFloatState,
    updateItem: MutableIntState,
    _selectedAddon: MutableState<SubAddOn?>,
    onDismissResult: () -> Unit,
    context: Context,
    itemPrice: MutableFloatState,
    _selectedVariant: MutableState<Variant>,
    _addonName: MutableState<String>,
    _mainAddonString: MutableState<String>,
    insertItemToDB: MutableState<Boolean>
) {
    // While showLoader is true only the shimmer placeholder is drawn, and none of the selection
    // logic below runs. In the else branch showLoader.value is false, so each
    // shimmerBackground(showShimmer = showLoader.value) call below receives false.
    if (showLoader.value) {
        MenuDetailShimmer(scale = scale)
    } else {
        // With no menu item nothing is drawn, not even the bottom bar. Many later reads use
        // menuItem.value!! or ?.productPercentage!!, and they depend on this check.
        if (menuItem.value != null) {
            // The root column holds the weighted content column on top and the elevated bar card
            // at the bottom. Only the top corners are rounded, and the radius is scaled: 24dp ×
            // 1.5 gives 36dp at scale 1.5.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(
                        creamFFF6EB,
                        RoundedCornerShape(topStart = 24.dp * scale, topEnd = 24.dp * scale)
                    )
            ) {
                // Weight 1f gives this column all the height left after the bottom card, so the
                // bar stays pinned to the bottom of the sheet.
                Column(
                    modifier = modifier.weight(1f)
                ) {
                    //Menu item image
                    Box(
                        modifier = modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 100.dp * scale)
                    ) {
                        // The image and its dark overlay are drawn only when the URL string is
                        // non-empty. The same check comes back below to choose white text and a
                        // translucent close button over the image, or black text and a
                        // primaryColor close button without one.
                        if (menuItem.value?.image_url.toNonNullString() != "") {
                            // The placeholder and the error state use the same drawable. The
                            // scaled 250dp height and 18dp bottom padding match the overlay box,
                            // so both cover the same area.
                            AsyncImage(
                                model = menuItem.value?.image_url,
                                contentDescription = null,
                                modifier = modifier
                                    .height(250.dp * scale)
                                    .fillMaxWidth()
                                    .padding(bottom = 18.dp * scale)
                                    .shimmerBackground(showShimmer = showLoader.value),
                                placeholder = painterResource(id = R.drawable.img_restaurant_menu),
                                error = painterResource(id = R.drawable.img_restaurant_menu),
                                contentScale = ContentScale.Crop
                            )
                            // A 20% black layer is drawn over the same 250dp area, between the
                            // image and the white name and prices that the rows below place over
                            // it.
                            Box(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .height(250.dp * scale)
                                    .padding(bottom = 18.dp * scale)
                                    .align(Alignment.Center)
                                    .background(black.copy(alpha = 0.2F))
                            )
                        }
                        // This top row is overlaid on the image's top edge. SpaceBetween, together
                        // with the weighted text, keeps the close button at the end of the row.
                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .align(Alignment.TopStart)
                                .padding(horizontal = 24.dp * scale, vertical = 10.dp * scale),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "",
                                modifier = modifier
                                    .weight(1f, fill = false)
                                    .basicMarquee()
                                    .shimmerBackground(showShimmer = showLoader.value)
                                    .background(tranparent, RoundedCornerShape(18.dp * scale))
                                    .padding(horizontal = 8.dp * scale, vertical = 2.dp * scale),
                                color = white,
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(400),
                                fontFamily = gilroyNormalFont,
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )
                            MarginHorizontal(5, scale)
                            // The close button is 35dp scaled. clickable gets a null interaction
                            // source and a null indication, so no ripple is shown on tap.
                            Box(
                                modifier = Modifier
                                    .clickable(interactionSource = null, indication = null) {
                                        // clearMenuModel returns before onDismiss is called, so
                                        // anything onDismiss triggers runs after the view model's
                                        // menu has been cleared.
                                        baseViewModel.clearMenuModel()
                                        onDismiss()
                                    }
                                    .size(35.dp * scale)
                                    .background(
                                        if (menuItem.value?.image_url.toNonNullString() != "") {
                                            white.copy(alpha = 0.3F)
                                        } else {
                                            primaryColor
                                        },
                                        RoundedCornerShape(20.dp * scale)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The tint is always white, whatever colours the drawable has, and
                                // the button's background changes with the image check.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_close_white),
                                    contentDescription = "Close Button",
                                    tint = white
                                )
                            }
                        }
                        // This bottom row is aligned to the box's bottom start. Its scaled 50dp
                        // top and 25dp bottom padding add to the box's height when there is no
                        // image, beyond the 100dp minimum.
                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = 24.dp * scale,
                                    top = 50.dp * scale,
                                    end = 24.dp * scale,
                                    bottom = 25.dp * scale
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The name gets weight 1f, so it wraps within the width left beside
                            // the price column, up to 5 lines.
                            CommonTextViewSize24(
                                modifier
                                    .padding(vertical = 8.dp * scale)
                                    .shimmerBackground(showShimmer = showLoader.value)
                                    .weight(1f),
                                menuName.toNonNullString(),
                                24.sp * scale,
                                color = if (menuItem.value?.image_url.toNonNullString() != "") white else black,
                                maxLines = 5,
                                fontFamily = montserratSemiBoldFont
                            )
                            // A small scaled horizontal gap separates the name from the price
                            // column.
                            MarginHorizontal(5, scale)
                            Column(modifier = Modifier) {
                                // Discounted price of the first variant; the struck-through original price only shows when it is positive
                                val discountedPrice = if (menuItem.value?.productPercentage!! > 0F) {
                                    (variants[0].orginal_price - menuItem.value?.productPercentage!! * variants[0].orginal_price / 100)
                                        .format()
                                        .toFloat()
                                } else {
                                    // When productPercentage is 0 or below, the value is 0F and
                                    // the struck-through line is hidden.
                                    0F
                                }
                                // Example: orginal_price 20 and productPercentage 25 give 20 −
                                // 25×20/100 = 15, which passes through format() and toFloat().
                                // Since 15 > 0, the struck line appears. The struck line shows
                                // originalPriceWithoutDiscount; discountedPrice only decides
                                // whether it appears. A productPercentage of 100 gives 0 and hides
                                // it. Reading variants[0] requires at least one variant whenever
                                // productPercentage is positive.
                                if (discountedPrice > 0F) {
                                    // The struck line puts no space after the currency symbol,
                                    // while the current price below does.
                                    CommonTextViewSize24(
                                        modifier.shimmerBackground(showShimmer = showLoader.value),
                                        MyApp.currencySymbol + originalPriceWithoutDiscount.floatValue.format(),
                                        22.sp * scale,
                                        color = if (menuItem.value?.image_url.toNonNullString() != "") white else black,
                                        fontFamily = montserratSemiBoldFont,
                                        textDecoration = TextDecoration.LineThrough
                                    )
                                }
                                // The current price comes from originalPrice and is shown whether
                                // or not a discount line appears above it.
                                CommonTextViewSize24(
                                    modifier
                                        .padding(vertical = 8.dp * scale)
                                        .shimmerBackground(showShimmer = showLoader.value),
                                    MyApp.currencySymbol + " " + originalPrice.floatValue.format(),
                                    22.sp * scale,
                                    color = if (menuItem.value?.image_url.toNonNullString() != "") white else black,
                                    fontFamily = montserratSemiBoldFont
                                )
                            }
                        }
                    }
                    // The description is drawn only when non-empty. Its onClick is empty, so taps
                    // do nothing, and no maxLines cap is set here for the ellipsis.
                    if (menuDescription.toNonNullString() != "") {
                        ClickableText(
                            text = AnnotatedString(menuDescription.toNonNullString()),
                            modifier = modifier.padding(start = 24.dp * scale, end = 24.dp * scale),
                            style = TextStyle(
                                color = mateBlack,
                                fontSize = 14.sp * scale,
                                fontFamily = montserratRegularFont,
                                textAlign = TextAlign.Start,
                                lineHeight = 17.sp * scale
                            ),
                            overflow = TextOverflow.Ellipsis,
                            onClick = {}
                        )
                    }
                    // The allergen list is rebuilt from the menu item's flags on every
                    // recomposition.
                    val allergens = StringBuilder()
                    // mapOf keeps insertion order, so the keys are joined in the order listed
                    // here. The key strings themselves, underscores included, are the text the
                    // user sees.
                    val allergenFlags = mapOf(
                        "vegetarian" to menuItem.value?.vegetarian,
                        "contains_nuts" to menuItem.value?.contains_nuts,
                        "milk" to menuItem.value?.milk,
                        "eggs" to menuItem.value?.eggs,
                        "fish" to menuItem.value?.fish,
                        "gluten_free" to menuItem.value?.gluten_free,
                        "halal" to menuItem.value?.halal,
                        "koshar" to menuItem.value?.koshar,
                        "vegan" to menuItem.value?.vegan,
                        "crustaceans" to menuItem.value?.crustaceans,
                        "molluscs" to menuItem.value?.molluscs,
                        "sulphur_dioxide" to menuItem.value?.sulphur_dioxide,
                        "sulphites" to menuItem.value?.sulphites
                    )
                    // Only flags equal to true count; false and null are skipped. Example: milk =
                    // true, eggs = true and fish = null give "milk, eggs". The separator goes
                    // before every key except the first.
                    for ((key, value) in allergenFlags) {
                        if (value == true) {
                            if (allergens.isNotEmpty()) {
                                allergens.append(", ")
                            }
                            allergens.append(key)
                        }
                    }
                    // The notice, and the divider it can trigger, appear only when at least one
                    // flag is true.
                    if (allergens.isNotEmpty()) {
                        val allergenText = "May  contain: " + allergens +
                            " .Please contact restaurant before ordering for more information on allergens. "
                        // TruncateMoreText receives the full sentence and 90. The text it returns
                        // is both what is drawn and what the click handler searches for
                        // annotations.
                        val truncatedText = TruncateMoreText(allergenText.toNonNullString(), 90)
                        // maxLines 2 with an ellipsis limits the visible notice whatever the
                        // truncated text contains.
                        ClickableText(
                            text = truncatedText,
                            modifier = modifier.padding(
                                start = 24.dp * scale,
                                top = 10.dp * scale,
                                end = 24.dp * scale
                            ),
                            style = TextStyle(
                                color = mateBlack,
                                fontSize = 12.sp * scale,
                                fontFamily = montserratRegularFont,
                                textAlign = TextAlign.Start,
                                lineHeight = 18.sp * scale
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            onClick = { offset ->
                                // Tapping the "more" link shows the full allergen text in the dialog
                                if (truncatedText.getStringAnnotations("more", offset, offset).firstOrNull() != null) {
                                    // The dialog title is cleared and the message is the full,
                                    // untruncated allergen sentence. showDialog is read outside
                                    // this function to show it.
                                    title.value = ""
                                    message.value = allergenText.toNonNullString()
                                    showDialog.value = true
                                }
                            }
                        )
                    }
                    // One divider separates the description and allergen block from the options.
                    // It is skipped when both are absent.
                    if (menuDescription.toNonNullString() != "" || allergens.isNotEmpty()) {
                        HorizontalDivider(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                            thickness = 0.3.dp * scale,
                            color = grey
                        )
                    }
                    // This single-variant shortcut needs exactly one variant whose main_addons is
                    // null and whose sub_name equals the menu name, ignoring case. This check uses
                    // menuItem.value?.menu_name, while the loop further down compares against the
                    // menuName parameter.
                    if (variants.size == 1 && variants[0].main_addons == null &&
                        menuItem.value?.menu_name.equals(variants[0].sub_name, ignoreCase = true)
                    ) {
                        // A single variant named like the menu item is selected directly, without a picker
                        variants[0].isSelected = true
                        // These writes happen during composition, each time this branch composes.
                        // finalVariant copies the same variant so the bottom bar receives it. No
                        // picker, add-on list or itemTotal update happens on this path.
                        selectedVariant.value = variants[0]
                        finalVariant.value = selectedVariant.value
                        // A scaled vertical gap stands in for the option list.
                        MarginVertical(30, scale)
                    } else {
                        // The options area takes weight 1f inside the outer weighted column. The
                        // inner column scrolls, so a long option list scrolls while the image and
                        // prices above stay in place.
                        Column(
                            modifier = modifier
                                .background(creamFFF6EB)
                                .weight(1f)
                        ) {
                            // The scroll state comes from rememberScrollState, so the scroll
                            // position survives recompositions caused by selection changes.
                            Column(
                                modifier = modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .verticalScroll(rememberScrollState())
                                    .padding(horizontal = 24.dp * scale, vertical = 10.dp * scale)
                            ) {
                                // The variant count is logged on every recomposition of this
                                // column.
                                Log.e("TAG", "variants2: " + variants.size)
                                // The lambda ignores its element, so this is true exactly when
                                // there are two or more variants. An empty list gives false
                                // because any has nothing to test.
                                val showSelectOption = variants.any { variants.size > 1 }
                                if (showSelectOption) {
                                    CommonTextViewSize14(
                                        text = "Select one option",
                                        fontSize = 16.sp * scale,
                                        fontWeight = FontWeight(700),
                                        lineHeight = 21.sp * scale,
                                        fontFamily = gilroyMediumBoldFont
                                    )
                                }
                                // Header rows are drawn only for variants that have main_addons
                                // and whose sub_name differs from menuName, ignoring case.
                                // Variants without add-ons are drawn by the next loop instead.
                                variants.forEachIndexed { _, variant ->
                                    if (!menuName.equals(variant.sub_name, ignoreCase = true) && variant.main_addons != null) {
                                        CommonVariantHeaderContent(
                                            scale,
                                            variants.size,
                                            selectedVariant.value,
                                            menuItem.value!!,
                                            variant,
                                            { clickedVariant: Variant ->
                                                for (variantItem in variants) {
                                                    // This handler runs when a header is tapped, and it
                                                    // walks every variant. openedFirstTime is set to
                                                    // false on each pass of the loop.
                                                    openedFirstTime.value = false
                                                    // When a different variant was selected, all its
                                                    // add-ons are reset and their prices taken out of
                                                    // addOnTotal, so prices from the old variant are not
                                                    // kept. Example: addOnTotal 5, with that variant's
                                                    // sub-add-ons priced 2 and 3 selected, falls to 0,
                                                    // and the main add-on's selectedSubAddons falls from
                                                    // 2 to 0.
                                                    if (variantItem.isSelected && variantItem.id != clickedVariant.id) {
                                                        // Leaving a selected variant clears the add-ons chosen on it
                                                        for (mainAddon in variantItem.main_addons.orEmpty()) {
                                                            mainAddon.isSelected = false
                                                            if (mainAddon.sub_addons != null) {
                                                                // The reset runs only when the main add-on has
                                                                // sub-add-ons and a positive selected count. Each
                                                                // cleared sub-add-on lowers the count by one and its
                                                                // price from selectedSubAddonsPrice.
                                                                if (mainAddon.sub_addons!!.size > 0 && mainAddon.selectedSubAddons > 0) {
                                                                    for (subAddon in mainAddon.sub_addons!!) {
                                                                        if (subAddon.selected) {
                                                                            addOnTotal.floatValue =
                                                                                addOnTotal.floatValue - subAddon.subaddons_price
                                                                            subAddon.selected = false
                                                                            mainAddon.selectedSubAddons = mainAddon.selectedSubAddons - 1
                                                                            mainAddon.selectedSubAddonsPrice =
                                                                                mainAddon.selectedSubAddonsPrice - subAddon.subaddons_price
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A variant is selected when its id matches the
                                                    // clicked one, and every other variant is cleared.
                                                    // Tapping an already selected header therefore keeps
                                                    // it selected instead of toggling it off.
                                                    variantItem.isSelected = variantItem.id == clickedVariant.id
                                                }
                                                // The check reads clickedVariant's own flag.
                                                // Example: price 12, productPercentage 25,
                                                // addOnTotal 2 and quantity 2 give a discount of 3,
                                                // so itemTotal is (2 + 9) × 2 = 22.
                                                if (clickedVariant.isSelected) {
                                                    val discount =
                                                        menuItem.value!!.productPercentage * clickedVariant.orginal_price / 100
                                                    itemTotal.floatValue =
                                                        (addOnTotal.floatValue + (clickedVariant.orginal_price - discount)) * selectedQty.intValue
                                                }
                                                // selectedVariant is set even when no total was
                                                // computed. The else branch further down uses it to
                                                // pick which variant's add-ons to draw.
                                                selectedVariant.value = clickedVariant
                                            }
                                        )
                                    }
                                }
                                // This second pass over the variants draws rows for variants
                                // without add-ons, and the add-on lists for the single variant or
                                // the selected one.
                                for (variant in variants) {
                                    // This runs during composition, not in a click handler. On
                                    // every recomposition it sets itemTotal the same way the click
                                    // handlers do, with add-ons and quantity. Example: price 10,
                                    // productPercentage 20, no add-ons and quantity 1 give
                                    // 10 - 20*10/100 = 8.
                                    if (variants.size == 1 && variant.main_addons != null) {
                                        itemTotal.floatValue = (addOnTotal.floatValue + variant.orginal_price -
                                            menuItem.value?.productPercentage!! * variant.orginal_price / 100) * selectedQty.intValue
                                    }
                                    // Variants whose main_addons is null or empty are drawn as
                                    // plain selectable rows by multipleVariantItem, which gets a
                                    // select callback and a remove callback.
                                    if (variant.main_addons.isNullOrEmpty()) {
                                        multipleVariantItem(
                                            scale,
                                            variant,
                                            selectedVariant.value,
                                            { clickedVariant: Variant ->
                                                Log.e("TAG", "MenuDetailBottomSheet: " + clickedVariant.sub_name)
                                                // With several variants, the tapped one toggles and
                                                // the rest are cleared, so with distinct ids at most
                                                // one stays selected; tapping the selected one again
                                                // leaves none selected. With a single variant only
                                                // variants[0] toggles.
                                                if (variants.size > 1) {
                                                    for (variantItem in variants) {
                                                        if (variantItem.id == clickedVariant.id) {
                                                            variantItem.isSelected = !variantItem.isSelected
                                                            continue
                                                        }
                                                        variantItem.isSelected = false
                                                    }
                                                } else {
                                                    variants[0].isSelected = !variants[0].isSelected
                                                }
                                                // This uses the same formula as the header handler.
                                                // When the tap deselects, itemTotal keeps its
                                                // previous value, yet selectedVariant still points
                                                // at the clicked variant.
                                                if (clickedVariant.isSelected) {
                                                    val discount =
                                                        menuItem.value!!.productPercentage * clickedVariant.orginal_price / 100
                                                    itemTotal.floatValue =
                                                        (addOnTotal.floatValue + (clickedVariant.orginal_price - discount)) * selectedQty.intValue
                                                }
                                                selectedVariant.value = clickedVariant
                                            },
                                            { removeVariant: Variant ->
                                                if (variant.id == removeVariant.id) {
                                                    variant.isSelected = false
                                                }
                                                // Removal clears selection on this row's variant
                                                // only when the ids match. It then resets both
                                                // selectedVariant and finalVariant to a new default
                                                // Variant() instead of null, so the
                                                // selectedVariant.value!! reads below still find a
                                                // value.
                                                selectedVariant.value = Variant()
                                                finalVariant.value = Variant()
                                            },
                                            modifier
                                        )
                                    }
                                    // Inside this loop the list has at least one element, so the
                                    // condition holds only when there is exactly one variant and
                                    // it has main_addons. That variant's add-ons are then listed
                                    // without any selection step. With two variants, or one
                                    // without add-ons, the else branch runs.
                                    if (variants.size <= 1 && (variants.size != 1 || variant.main_addons != null)) {
                                        // finalVariant is written during composition, each time
                                        // this list composes.
                                        finalVariant.value = variant
                                        finalVariant.value?.main_addons
                                        val mainAddons = finalVariant.value?.main_addons
                                        if (mainAddons != null) {
                                            for (mainAddon in mainAddons) {
                                                // Each main add-on draws its header before its
                                                // sub-add-on rows.
                                                commonMainStickyHeaderContent(scale, mainAddon)
                                                if (mainAddon.sub_addons != null) {
                                                    mainAddon.sub_addons?.let { subAddons ->
                                                        for (subAddon in subAddons) {
                                                            Box(
                                                                modifier = modifier
                                                                    .background(creamFFF6EB)
                                                                    .fillMaxWidth()
                                                            ) {
                                                                // A main add-on with mainaddons_mini_count 1 and
                                                                // mainaddons_count 1 uses the single-choice row. Any
                                                                // other combination uses the multi-select row.
                                                                if (mainAddon.mainaddons_mini_count == 1 && mainAddon.mainaddons_count == 1) {
                                                                    // updateItem.intValue is read here during
                                                                    // composition and passed in. Incrementing it in the
                                                                    // handler therefore makes this scope recompose and
                                                                    // redraw the rows after the plain selected fields
                                                                    // change.
                                                                    SubAddonSingleSelectionListItem(
                                                                        scale,
                                                                        mainAddon,
                                                                        subAddon,
                                                                        _selectedAddon.value,
                                                                        updateItem.intValue,
                                                                        { selectedAddon: SubAddOn ->
                                                                            // Single choice: select the tapped add-on and clear any other
                                                                            for (subAddonItem in mainAddon.sub_addons!!) {
                                                                                // Example: A (price 1) is selected with count 1, and
                                                                                // B (price 2) is tapped. B becomes selected, the
                                                                                // count goes to 2 and addOnTotal rises by 2. A is
                                                                                // then cleared, the count goes to 1 and addOnTotal
                                                                                // falls by 1, for a net +1 in either list order.
                                                                                // Tapping an already selected entry changes nothing.
                                                                                if (subAddonItem.id == selectedAddon.id) {
                                                                                    if (!subAddonItem.selected) {
                                                                                        subAddonItem.selected = true
                                                                                        // The tapped object gets the same true flag as the
                                                                                        // list entry, which matters when the two are
                                                                                        // separate instances.
                                                                                        selectedAddon.selected = subAddonItem.selected
                                                                                        mainAddon.isSelected = true
                                                                                        mainAddon.selectedSubAddons = mainAddon.selectedSubAddons + 1
                                                                                        addOnTotal.floatValue =
                                                                                            selectedAddon.subaddons_price + addOnTotal.floatValue
                                                                                        mainAddon.selectedSubAddonsPrice =
                                                                                            selectedAddon.subaddons_price + mainAddon.selectedSubAddonsPrice
                                                                                    }
                                                                                    continue
                                                                                }
                                                                                // Other entries are cleared only while the count is
                                                                                // positive, so this step never takes the count below
                                                                                // zero.
                                                                                if (mainAddon.selectedSubAddons > 0 && subAddonItem.selected) {
                                                                                    subAddonItem.selected = false
                                                                                    mainAddon.selectedSubAddons = mainAddon.selectedSubAddons - 1
                                                                                    addOnTotal.floatValue =
                                                                                        addOnTotal.floatValue - subAddonItem.subaddons_price
                                                                                    mainAddon.selectedSubAddonsPrice =
                                                                                        mainAddon.selectedSubAddonsPrice - subAddonItem.subaddons_price
                                                                                }
                                                                            }
                                                                            // The total uses this loop's variant price, not
                                                                            // selectedVariant's, with the same formula as the
                                                                            // other handlers.
                                                                            val discount =
                                                                                menuItem.value?.productPercentage!! * variant.orginal_price / 100
                                                                            itemTotal.floatValue =
                                                                                (addOnTotal.floatValue + (variant.orginal_price - discount)) * selectedQty.intValue
                                                                            Log.e(
                                                                                "TAG",
                                                                                "variantEnglishRetreat: " + Gson().toJson(finalVariant.value)
                                                                            )
                                                                            // The bump forces the redraw described above, after
                                                                            // all the flags and totals are updated.
                                                                            updateItem.intValue = updateItem.intValue + 1
                                                                        }
                                                                    )
                                                                } else {
                                                                    // This handler treats selectedAddon.selected as the
                                                                    // new state: true adds the price and one to the
                                                                    // count, false subtracts them. It does not touch
                                                                    // other sub-add-ons, so several can stay selected.
                                                                    SubAddonListItem(
                                                                        scale,
                                                                        mainAddon,
                                                                        subAddon,
                                                                        { selectedAddon: SubAddOn ->
                                                                            if (selectedAddon.selected) {
                                                                                mainAddon.isSelected = true
                                                                                mainAddon.selectedSubAddons = mainAddon.selectedSubAddons + 1
                                                                                addOnTotal.floatValue =
                                                                                    selectedAddon.subaddons_price + addOnTotal.floatValue
                                                                                mainAddon.selectedSubAddonsPrice =
                                                                                    selectedAddon.subaddons_price + mainAddon.selectedSubAddonsPrice
                                                                            } else {
                                                                                // Subtraction happens only while the count is
                                                                                // positive. Example, with no other add-ons selected:
                                                                                // sub-add-ons priced 1.5 and 2 are selected, and
                                                                                // deselecting the 2 takes addOnTotal from 3.5 to 1.5
                                                                                // and the count to 1. The main add-on stays selected
                                                                                // until the count reaches 0.
                                                                                if (mainAddon.selectedSubAddons > 0) {
                                                                                    mainAddon.selectedSubAddons = mainAddon.selectedSubAddons - 1
                                                                                    addOnTotal.floatValue =
                                                                                        addOnTotal.floatValue - selectedAddon.subaddons_price
                                                                                    mainAddon.selectedSubAddonsPrice =
                                                                                        mainAddon.selectedSubAddonsPrice - selectedAddon.subaddons_price
                                                                                }
                                                                                if (mainAddon.selectedSubAddons == 0) {
                                                                                    mainAddon.isSelected = false
                                                                                }
                                                                            }
                                                                            // The total is recomputed on every toggle. Example:
                                                                            // price 10, productPercentage 0, addOnTotal 1.5 and
                                                                            // quantity 2 give (1.5 + 10) × 2 = 23.
                                                                            val discount =
                                                                                menuItem.value?.productPercentage!! * variant.orginal_price / 100
                                                                            itemTotal.floatValue =
                                                                                (addOnTotal.floatValue + (variant.orginal_price - discount)) * selectedQty.intValue
                                                                        }
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // On this path, add-ons appear only under the loop pass
                                        // whose id equals selectedVariant's id, and only while
                                        // selectedVariant is marked selected.
                                        // selectedVariant.value must not be null here; after a
                                        // removal it holds Variant().
                                        if (variant.id == selectedVariant.value!!.id && selectedVariant.value!!.isSelected) {
                                            // finalVariant follows selectedVariant here, so the
                                            // bottom bar receives the variant whose add-ons are on
                                            // screen.
                                            finalVariant.value = selectedVariant.value
                                            finalVariant.value?.main_addons
                                            val mainAddons = finalVariant.value?.main_addons
                                            if (mainAddons != null) {
                                                for (mainAddon in mainAddons) {
                                                    commonMainStickyHeaderContent(scale, mainAddon)
                                                    // sub_addons may be null for a main add-on; the log
                                                    // then shows null and the check below skips it.
                                                    val subAddonsForLog = mainAddon.sub_addons
                                                    Log.e("TAG", "variantsmain2sub1: " + subAddonsForLog?.size)
                                                    if (mainAddon.sub_addons != null) {
                                                        for (subAddon in mainAddon.sub_addons!!) {
                                                            // Each sub-add-on row sits in a full-width box with
                                                            // the sheet's cream background.
                                                            Box(
                                                                modifier = modifier
                                                                    .background(creamFFF6EB)
                                                                    .fillMaxWidth()
                                                            ) {
                                                                // Null entries in sub_addons are skipped and leave
                                                                // an empty box.
                                                                if (subAddon != null) {
                                                                    if (mainAddon.mainaddons_mini_count == 1 && mainAddon.mainaddons_count == 1) {
                                                                        // This uses the same single-choice bookkeeping as
                                                                        // the single-variant path, except that nothing is
                                                                        // logged.
                                                                        SubAddonSingleSelectionListItem(
                                                                            scale,
                                                                            mainAddon,
                                                                            subAddon,
                                                                            _selectedAddon.value,
                                                                            updateItem.intValue,
                                                                            { selectedAddon: SubAddOn ->
                                                                                // Single choice: select the tapped add-on and clear any other
                                                                                for (subAddonItem in mainAddon.sub_addons!!) {
                                                                                    if (subAddonItem.id == selectedAddon.id) {
                                                                                        if (!subAddonItem.selected) {
                                                                                            subAddonItem.selected = true
                                                                                            selectedAddon.selected = subAddonItem.selected
                                                                                            mainAddon.isSelected = true
                                                                                            mainAddon.selectedSubAddons = mainAddon.selectedSubAddons + 1
                                                                                            addOnTotal.floatValue =
                                                                                                selectedAddon.subaddons_price + addOnTotal.floatValue
                                                                                            mainAddon.selectedSubAddonsPrice =
                                                                                                selectedAddon.subaddons_price + mainAddon.selectedSubAddonsPrice
                                                                                        }
                                                                                        continue
                                                                                    }
                                                                                    if (mainAddon.selectedSubAddons > 0 && subAddonItem.selected) {
                                                                                        subAddonItem.selected = false
                                                                                        mainAddon.selectedSubAddons = mainAddon.selectedSubAddons - 1
                                                                                        addOnTotal.floatValue =
                                                                                            addOnTotal.floatValue - subAddonItem.subaddons_price
                                                                                        mainAddon.selectedSubAddonsPrice =
                                                                                            mainAddon.selectedSubAddonsPrice - subAddonItem.subaddons_price
                                                                                    }
                                                                                }
                                                                                // The price comes from this pass's variant, which
                                                                                // here has the same id as selectedVariant.
                                                                                val discount =
                                                                                    menuItem.value?.productPercentage!! * variant.orginal_price / 100
                                                                                itemTotal.floatValue =
                                                                                    (addOnTotal.floatValue + (variant.orginal_price - discount)) * selectedQty.intValue
                                                                                updateItem.intValue = updateItem.intValue + 1
                                                                            }
                                                                        )
                                                                    } else {
                                                                        // This uses the same multi-select bookkeeping as the
                                                                        // single-variant path, applied to the selected
                                                                        // variant's add-ons.
                                                                        SubAddonListItem(
                                                                            scale,
                                                                            mainAddon,
                                                                            subAddon,
                                                                            { selectedAddon: SubAddOn ->
                                                                                if (selectedAddon.selected) {
                                                                                    mainAddon.isSelected = true
                                                                                    mainAddon.selectedSubAddons = mainAddon.selectedSubAddons + 1
                                                                                    addOnTotal.floatValue =
                                                                                        selectedAddon.subaddons_price + addOnTotal.floatValue
                                                                                    mainAddon.selectedSubAddonsPrice =
                                                                                        selectedAddon.subaddons_price + mainAddon.selectedSubAddonsPrice
                                                                                } else {
                                                                                    if (mainAddon.selectedSubAddons > 0) {
                                                                                        mainAddon.selectedSubAddons = mainAddon.selectedSubAddons - 1
                                                                                        addOnTotal.floatValue =
                                                                                            addOnTotal.floatValue - selectedAddon.subaddons_price
                                                                                        mainAddon.selectedSubAddonsPrice =
                                                                                            mainAddon.selectedSubAddonsPrice - selectedAddon.subaddons_price
                                                                                    }
                                                                                    if (mainAddon.selectedSubAddons == 0) {
                                                                                        mainAddon.isSelected = false
                                                                                    }
                                                                                }
                                                                                val discount =
                                                                                    menuItem.value?.productPercentage!! * variant.orginal_price / 100
                                                                                itemTotal.floatValue =
                                                                                    (addOnTotal.floatValue + (variant.orginal_price - discount)) * selectedQty.intValue
                                                                            }
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The bar card sits below the weighted column, outside the scroll area, with
                // square corners and a scaled 4dp elevation.
                Card(
                    modifier = modifier,
                    shape = RoundedCornerShape(0.dp * scale),
                    colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp * scale)
                ) {
                    // The bar receives the same state holders, so its quantity and add actions
                    // work on the totals and finalVariant written above. _selectedVariant becomes
                    // the bar's selectedVariant, a different holder from the selectedVariant the
                    // pickers use here.
                    MenuDetailBottomBar(
                        modifier,
                        scale,
                        baseViewModel,
                        onDismiss,
                        onDismissResult,
                        context,
                        selectedQty,
                        itemTotal,
                        originalPrice,
                        addOnTotal,
                        itemPrice,
                        finalVariant,
                        _selectedVariant,
                        _addonName,
                        _mainAddonString,
                        insertItemToDB,
                        menuItem
                    )
                }
            }
        }
    }
}

// The quantity stepper and Add button under the options.
@Composable
private fun MenuDetailBottomBar(
    modifier: Modifier,
    scale: Float,
    baseViewModel: BaseViewModel,
    onDismiss: () -> Unit,
    onDismissResult: () -> Unit,
    context: Context,
    selectedQty: MutableIntState,
    itemTotal: MutableFloatState,
    originalPrice: MutableFloatState,
    addOnTotal: MutableFloatState,
    itemPrice: MutableFloatState,
    finalVariant: MutableState<Variant?>,
    selectedVariant: MutableState<Variant>,
    addonName: MutableState<String>,
    mainAddonString: MutableState<String>,
    insertItemToDB: MutableState<Boolean>,
    menuItem: MutableState<Menu?>,
) {
    // MenuDetailCardContent is called with every argument, and its return value is then invoked
    // with this Column's scope, so whatever it draws is laid out inside this Column.
    Column {
        MenuDetailCardContent(
            modifier, scale, baseViewModel, onDismiss, onDismissResult, context, selectedQty,
            itemTotal, originalPrice, addOnTotal, itemPrice, finalVariant, selectedVariant,
            addonName, mainAddonString, insertItemToDB, menuItem
        )(this)
    }
}
