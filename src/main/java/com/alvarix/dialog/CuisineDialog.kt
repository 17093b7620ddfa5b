/*
 * Shows a picker where the user chooses up to five cuisines from a two-column grid and confirms
 * the choice. The cuisine list is requested once through GetCuisine and kept in a state list. Each
 * tile is drawn by CuisinesList, and its click calls back into the picker. The picker then
 * replaces that list element with a copy whose isSelected flag is flipped, and updates parallel
 * name and id lists. On confirm, both lists are turned into comma-separated strings and handed to
 * onSelectClick.
 */
package com.alvarix.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.ui.become_partner.GetCuisine
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.showCustomToast

@Composable
fun CuisineDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    onSelectClick: (String, String) -> Unit,
) {
    val cuisines = remember { mutableStateListOf<Cuisine>() }
    // Despite its name, this flag only controls whether GetCuisine is still composed; it does not
    // hide the picker.
    val isDialogVisible = remember { mutableStateOf(true) }
    // Names and ids are added and removed together, so both lists keep the same order. The
    // five-item cap is checked against this list alone.
    val selectedItems = remember { mutableStateListOf<String>() }
    val selectedCuisineIds = remember { mutableStateListOf<Int>() }

    val ctx = LocalContext.current

    // Load the cuisines once, then stop requesting them
    if (isDialogVisible.value) {
        GetCuisine(baseViewModel) { complete, list ->
            if (complete) {
                cuisines.clear()
                // A null list leaves the grid empty.
                list?.let { cuisines.addAll(it) }
            }
            // The flag is cleared whether or not the load completed, so a failed request is not
            // retried and the grid stays empty.
            isDialogVisible.value = false
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(1f),
    ) {
        CommonTextViewSize16(
            modifier = Modifier.fillMaxWidth(1f),
            text = "Maximum 5",
            fontSize = 16.sp * scale,
            color = mateBlack.copy(0.5f)
        )

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .weight(1f)
                .padding(top = 8.dp, bottom = 16.dp),
        ) {
            items(cuisines.size) { index ->
                val cuisine = cuisines[index]

                // The lambda is remembered per index and context. It reads cuisines[index] when
                // the tile is clicked rather than using the captured cuisine, so the copy it makes
                // starts from the current element.
                val onClick: (Cuisine) -> Unit = remember(index, ctx) {
                    { clickedCuisine ->
                        val selectedCuisine = cuisines[index]
                        // The branch follows the isSelected value of the Cuisine that CuisinesList
                        // rendered and passed back.
                        if (clickedCuisine.isSelected) {
                            // Unselect the clicked cuisine
                            cuisines[index] = selectedCuisine.copy(isSelected = false)
                            // Remove from selectedItems list
                            selectedItems.remove(clickedCuisine.cuisine_name)
                            selectedCuisineIds.remove(clickedCuisine.id)

                        } else {
                            // Unselecting is always allowed. Selecting is allowed only below the
                            // cap: with five already chosen, a sixth click only shows the toast
                            // and changes no state.
                            if (selectedItems.size < 5) {
                                // Select the clicked cuisine
                                cuisines[index] = selectedCuisine.copy(isSelected = true)
                                // Add to selectedItems list
                                selectedItems.add(clickedCuisine.cuisine_name!!)
                                selectedCuisineIds.add(clickedCuisine.id)
                            } else {
                                // Selection limit reached
                                ctx.showCustomToast("Maximum of 5 cuisines selected")
                            }
                        }
                    }
                }

                CuisinesList(scale, cuisine, onClick)
            }
        }
        AppThemeButton(
            scale, {
                // List.toString gives "[3, 7]", and removing the brackets yields "3, 7". With
                // nothing selected, both arguments are empty strings.
                onSelectClick(
                    selectedItems.toList().toString().replace("[", "").replace("]", ""),
                    selectedCuisineIds.toList().toString().replace("[", "").replace("]", "")
                )
            },
            stringResource(R.string.confirm),
            Modifier.align(Alignment.CenterHorizontally),
            RoundedCornerShape((40 * scale).dp),
            PaddingValues(50.dp, 14.dp, 50.dp, 14.dp),
            fontSize = 14.sp * scale
        )
    }
}

/**
 * Draws one cuisine tile whose background and text colours follow isSelected, and passes the whole
 * Cuisine back on click.
 */
@Composable
fun CuisinesList(
    scale: Float,
    cuisine: Cuisine,
    onItemClick: (Cuisine) -> Unit,
) {
    // Modifier order matters here: the first padding spaces tiles apart outside the rounded
    // background, and the last padding insets the text inside it.
    CommonTextViewSize14(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .background(
                color = if (cuisine.isSelected) primaryColor else offWhite,
                shape = RoundedCornerShape(10.dp)
            )
            .clickable(interactionSource = null, indication = null) {
                // The click handler has no ripple or other indication, so the only feedback is the
                // colour change after recomposition.
                onItemClick(cuisine)
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        text = cuisine.cuisine_name.toNonNullString(),
        fontSize = 14.sp * scale,
        fontWeight = FontWeight(600),
        color = if (cuisine.isSelected) colorResource(R.color.white) else colorResource(R.color.black_1C1C1C),
        lineHeight = 21.sp * scale
    )
}
