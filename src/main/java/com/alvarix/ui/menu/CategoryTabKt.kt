/*
 * Builds the menu screen's Compose header pieces: a horizontally scrolling category tab row paired
 * with a dropdown of the same categories, and a top bar that swaps between a location row and a
 * search field. Choosing a category in either the tabs or the dropdown reports the index through
 * onMenuIndexChange and then animates a shared LazyListState to a flat position derived from the
 * categories before it. The caller owns all state (selected index, dropdown visibility, header
 * mode, search text), and these composables only read it and raise callbacks. MenuTopBar owns a
 * FocusRequester that it hands to SearchBar, so that entering search mode can focus the field and
 * show the keyboard.
 */
package com.alvarix.ui.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.ui.theme.interRegularFont
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.greyCDCDCD
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the category tabs with a custom red indicator over a white strip, plus an anchored
 * dropdown that lists every category with its item count. Both selection paths update the index
 * through onMenuIndexChange before scrolling listState inside the caller-supplied scope.
 */
@Composable
fun CategoryTabWithDropdown(
    scale: Float,
    modifier: Modifier = Modifier,
    listOfCategory: List<com.alvarix.model.MenuItem>,
    menuIndex: Int,
    onMenuIndexChange: (Int) -> Unit,
    listState: LazyListState,
    scope: CoroutineScope,
    isShowDropDown: Boolean,
    onDropDownChange: (Boolean) -> Unit,
) {

    // An empty category list renders nothing at all, so the dropdown cannot open even if
    // isShowDropDown is true.
    if (listOfCategory.isNotEmpty()) {
        Row(
            modifier = modifier.fillMaxWidth().background(tranparent, shape = RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The divider is bottom-aligned in the same Box as the tab row, so the 6dp white strip
            // sits directly behind the 6dp red indicator and spans the full width.
            Box(modifier = Modifier) {
                HorizontalDivider(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                    thickness = 6.dp.times(scale),
                    color = white
                )

                // The tab row's built-in divider is switched off with divider = {} because the
                // HorizontalDivider above replaces it.
                ScrollableTabRow(
                    selectedTabIndex = menuIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = tranparent,
                    edgePadding = 22.dp.times(scale),
                    indicator = { tabPositions ->
                        if (menuIndex < tabPositions.size) {
                            // The indicator is drawn only while menuIndex is below the number of
                            // measured tabs, so an index past the end shows no indicator instead
                            // of reading beyond tabPositions.
                            Box(
                                modifier = Modifier
                                    .tabIndicatorOffset(tabPositions[menuIndex])
                                    .fillMaxWidth()
                                    .height(6.dp.times(scale))
                                    .padding(horizontal = 12.dp.times(scale))
                                    .clip(RoundedCornerShape(8.dp.times(scale)))
                                    .background(redE41332, shape = RectangleShape)
                            )
                        }
                    },
                    divider = {}
                ) {
                    // Each tab receives selected = (index == menuIndex), so the highlight follows
                    // the caller's state and not local state.
                    listOfCategory.forEachIndexed { index, category ->
                        CustomTab(
                            scale = scale,
                            text = category.category_name.toNonNullString(),
                            selected = index == menuIndex,
                            modifier = Modifier
                                .padding(horizontal = 12.dp.times(scale))
                                .padding(bottom = 10.dp.times(scale)),
                            selectedColor = redE41332,
                            unselectedColor = black,
                            fontFamilySelected = interSemiFont,
                            fontFamilyUnselected = interRegularFont,
                            onClick = {
                                onMenuIndexChange(index)
                                scope.launch {
                                    // The target is one slot per earlier category, plus the menu
                                    // sizes of those categories, plus a fixed 3. A null menu
                                    // counts as 0. For example, with categories of 4 and 2 items
                                    // and index 2, the count is 2 + 6 + 3 = 11. Index 0 always
                                    // gives 3.
                                    val count =
                                        (listOfCategory
                                            .subList(0, index)).size +
                                                listOfCategory
                                                    .subList(0, index)
                                                    .sumOf {
                                                        it.menu?.size ?: 0
                                                    } + 3
                                    // A scroll offset of 0 puts the target item flush with the top
                                    // of the viewport.
                                    listState.animateScrollToItem(count, 0)
                                }
                            }
                        )
                    }
                }
            }

            // The box is aligned to the bottom end of the row, and the dropdown anchors its popup
            // to it.
            Box(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(end = 20.dp.times(scale))
                    .clip(RoundedCornerShape(20.dp.times(scale))),
                contentAlignment = Alignment.BottomEnd
            ) {
                // The Material3 DropdownMenu container takes its shape from the theme's extraSmall
                // shape, so overriding it here gives the popup 20dp scaled corners.
                MaterialTheme(
                    shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(20.dp.times(scale)))
                ) {
                    // A tap outside the menu or a back press only reports false. The menu closes
                    // only once the caller passes isShowDropDown back as false.
                    DropdownMenu(
                        expanded = isShowDropDown,
                        onDismissRequest = {
                            onDropDownChange(false)
                        },
                        modifier = Modifier
                            .fillMaxWidth(.8f)
                            .heightIn(max = 400.dp.times(scale))
                            .background(color = white, shape = RectangleShape),
                    ) {
                        // The current category is drawn in weight 700 and red, and every other
                        // category in weight 500 and mate black. The trailing text shows how many
                        // items that category's menu holds.
                        listOfCategory.forEachIndexed { index, category ->
                            DropdownMenuItem(
                                text = {
                                    CommonTextViewSize14(
                                        text = category.category_name.toNonNullString(),
                                        fontSize = 14.sp * scale,
                                        fontWeight = if (index == menuIndex) FontWeight(700) else FontWeight(500),
                                        color = if (index == menuIndex) red else mateBlack,
                                        lineHeight = 21.sp * scale,
                                        fontFamily = gilroyMediumBoldFont
                                    )
                                },
                                onClick = {
                                    onDropDownChange(false)
                                    onMenuIndexChange(index)
                                    scope.launch {
                                        // This uses the same position formula as the tabs, so both
                                        // paths land on the same item index.
                                        val count =
                                            (listOfCategory
                                                .subList(0, index)).size +
                                                    listOfCategory
                                                        .subList(0, index)
                                                        .sumOf {
                                                            it.menu?.size ?: 0
                                                        } + 3
                                        // Unlike the tab path, this keeps the list's current
                                        // firstVisibleItemScrollOffset, so the target item ends up
                                        // shifted by whatever pixel offset the list already had.
                                        listState.animateScrollToItem(
                                            count,
                                            listState.firstVisibleItemScrollOffset
                                        )
                                    }
                                },
                                modifier = Modifier.align(Alignment.End),
                                trailingIcon = {
                                    CommonTextViewSize14(
                                        text = (category.menu?.size ?: 0).toString(),
                                        fontSize = 14.sp * scale,
                                        fontWeight = if (index == menuIndex) FontWeight(700) else FontWeight(500),
                                        color = if (index == menuIndex) red else mateBlack,
                                        lineHeight = 21.sp * scale,
                                        fontFamily = gilroyMediumBoldFont
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one text tab whose weight (600 or 400), colour and font family all switch on selected.
 * Clicks go straight to onClick.
 */
@Composable
fun CustomTab(
    scale: Float,
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    selectedColor: Color,
    unselectedColor: Color,
    fontFamilySelected: FontFamily,
    fontFamilyUnselected: FontFamily,
    onClick: () -> Unit
) {
    // The remembered interaction source combined with indication = null makes taps register
    // without any ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .wrapContentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        CommonTextViewSize16(
            text = text,
            fontSize = 16.sp * scale,
            fontWeight = if (selected) FontWeight(600) else FontWeight(400),
            color = if (selected) selectedColor else unselectedColor,
            fontFamily = if (selected) fontFamilySelected else fontFamilyUnselected
        )
    }
}

@Composable
private fun LocationRow(
    scale: Float,
    locationText: String,
    onLocationClick: () -> Unit,
    onSearchClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // IntrinsicSize.Min fixes the row height to its tallest child, so the inner row's
    // fillMaxHeight makes the whole location strip tappable vertically.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the location part take all leftover width, which pushes the search
        // button to the far end.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { onLocationClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The pin icon, label and chevron share one click target that calls onLocationClick.
            Icon(
                painter = painterResource(id = R.drawable.ic_location_home),
                contentDescription = null,
                tint = primaryColor,
                modifier = Modifier.size(20.dp * scale)
            )
            Spacer(modifier = Modifier.width(6.dp * scale))
            Text(
                fontSize = 13.sp * scale,
                text = locationText,
                fontWeight = FontWeight(600),
                fontFamily = interSemiFont,
                color = redE41332
            )
            Spacer(modifier = Modifier.width(4.dp * scale))
            Icon(
                painter = painterResource(id = R.drawable.ic_down_home),
                modifier = Modifier.padding(start = 3.dp * scale).size(18.dp * scale),
                contentDescription = null,
                tint = redE41332
            )
        }

        // The clip comes before clickable so the ripple stays circular. The padding after the
        // background puts the 15dp icon inside a red circle of about 35dp, both scaled.
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable { onSearchClick() }
                .background(redE41332, CircleShape)
                .padding(10.dp.times(scale))
                .size(15.dp.times(scale)),
            tint = white
        )
    }
}


/**
 * Shows either the location row or the search bar depending on mode. It switches mode only through
 * onModeChange, and the keyboard and focus follow mode.
 */
@Composable
fun MenuTopBar(
    scale: Float,
    modifier: Modifier = Modifier,
    locationText: String,
    searchText: String,
    mode: HeaderMode,
    onModeChange: (HeaderMode) -> Unit,
    onSearchChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onLocationClick: () -> Unit
) {
    // The requester is remembered here and attached to the search field in SearchBar, so this
    // effect can focus that field.
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // The effect restarts on every change of mode. SEARCH requests focus before showing the
    // keyboard, and LOCATION hides it. The keyboard controller can be absent, hence the safe
    // calls.
    LaunchedEffect(mode) {
        when (mode) {
            HeaderMode.LOCATION -> keyboard?.hide()
            HeaderMode.SEARCH -> {
                focusRequester.requestFocus()
                keyboard?.show()
            }
        }
    }

    // animateContentSize tweens the column's height over 320 ms whenever the two rows swap and
    // their heights differ.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp * scale, vertical = 12.dp * scale)
            .animateContentSize(
                animationSpec = tween(durationMillis = 320, easing = FastOutSlowInEasing)
            )
    ) {

        // The location row enters from and exits toward half its height above, while the search
        // bar uses half its height below, so the two slide in opposite directions.
        AnimatedVisibility(
            visible = mode == HeaderMode.LOCATION,
            enter = fadeIn(animationSpec = tween(durationMillis = 200)) +
                    slideInVertically(initialOffsetY = { -it / 2 }),
            exit = fadeOut(animationSpec = tween(durationMillis = 150)) +
                    slideOutVertically(targetOffsetY = { -it / 2 })
        ) {
            // The search button here never touches the text; it only asks the caller to switch to
            // SEARCH.
            LocationRow(
                scale = scale,
                locationText = locationText,
                onLocationClick = onLocationClick,
                onSearchClick = { onModeChange(HeaderMode.SEARCH) }
            )
        }

        AnimatedVisibility(
            visible = mode == HeaderMode.SEARCH,
            enter = fadeIn(animationSpec = tween(durationMillis = 200)) +
                    slideInVertically(initialOffsetY = { it / 2 }),
            exit = fadeOut(animationSpec = tween(durationMillis = 150)) +
                    slideOutVertically(targetOffsetY = { it / 2 })
        ) {
            // Clearing first calls onClearSearch and then returns to LOCATION, which in turn makes
            // the effect above hide the keyboard.
            SearchBar(
                scale = scale,
                searchText = searchText,
                onSearchChange = onSearchChange,
                focusRequester = focusRequester,
                onClearSearch = {
                    onClearSearch()
                    onModeChange(HeaderMode.LOCATION)
                }
            )
        }

    }
}

/**
 * Renders a rounded white pill holding a search icon, a single-line text field bound to
 * searchText, and a close icon that calls onClearSearch.
 */
@Composable
private fun SearchBar(
    scale: Float,
    searchText: String,
    onSearchChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    focusRequester: FocusRequester
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp * scale)
            .background(Color.White, RoundedCornerShape(22.dp * scale))
            .padding(horizontal = 14.dp * scale),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {

            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(18.dp * scale),
                tint = greyCDCDCD
            )

            Spacer(modifier = Modifier.width(8.dp * scale))

            // The field is fully controlled: if onSearchChange does not feed a new searchText back
            // in, typed characters do not appear.
            BasicTextField(
                value = searchText,
                onValueChange = onSearchChange,
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
                singleLine = true,
                textStyle = TextStyle(
                    fontFamily = interMediumFont,
                    fontSize = 14.sp * scale
                ),
                decorationBox = { inner ->
                    if (searchText.isEmpty()) {
                        // The placeholder is drawn only while searchText is empty. inner() is
                        // still called after it, so the cursor and typed text always render over
                        // it.
                        Text(
                            text = "Type to search an item...",
                            fontFamily = interMediumFont,
                            fontSize = 14.sp * scale,
                            color = greyCDCDCD
                        )
                    }
                    inner()
                }
            )

            // Because size comes first and padding follows, the glyph is inset 2dp inside the 18dp
            // box. clickable comes after the padding, so only the inner 14dp area responds to
            // taps.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp * scale)
                    .padding(2.dp * scale)
                    .clickable { onClearSearch() },
                tint = primaryColor
            )
        }
    }
}
