package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.Grey
import com.alvarix.ui.theme.OffWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.White
import com.alvarix.ui.theme.transparent_primary
import java.util.ArrayList

// Horizontal row of menu categories; the one at [categoryPosition] is drawn as selected.
// [scale] multiplies every size used in the row.
@Composable
fun ListOfCategroy(
    scale: Float,
    modifier: Modifier,
    listOfCategory: ArrayList<MenuItem>,
    categoryPosition: Int,
    onItemClick: (position: Int, menuItem: MenuItem) -> Unit
)
{
    // Keys are list positions, so item state follows the index rather than the category when the
    // list changes.
    LazyRow(modifier= modifier
        .fillMaxWidth(1f)
        .background(color = White, shape = RectangleShape)
        .padding(horizontal = 16 * scale.dp, vertical = 16 * scale.dp), content = {
        items(listOfCategory.size, key = {index ->
            index
        }){
            index ->
            val item = listOfCategory[index]
            // Unselected chips get an extra 5.dp start padding that, unlike the other sizes, is
            // not multiplied by scale.
            MenuCategory(scale, itemViewState = item , if(categoryPosition==index) Modifier else Modifier.padding(start = 5.dp), categoryPosition==index)
            {
                // The category name passed by MenuCategory is ignored; the parent reports the
                // index and item instead.
                onItemClick.invoke(index, item)
            }
        }
    })
}


@Composable
fun MenuCategory(
    scale: Float,
    itemViewState: MenuItem,
    modifier: Modifier = Modifier,
    selected: Boolean,
    onItemClick: (category_name: String) -> Unit
) {

    // The clip comes before the rectangular background, so the fill is rounded to match the
    // border, e.g. a 60.dp radius at scale 1.5.
    Box(modifier = modifier
        .padding(horizontal = 4 * scale.dp, vertical = 4 * scale.dp)
        .clip(RoundedCornerShape(40 * scale.dp))
        .background(
            color = if (selected) transparent_primary else OffWhite,
            shape = RectangleShape
        )
        .border(
            width = 1 * scale.dp,
            color = if (selected) PrimaryColor else OffWhite,
            RoundedCornerShape(40 * scale.dp)
        )
        .clickable(interactionSource = null, indication = null) {
            // The tap has no ripple because indication is null.
            onItemClick(itemViewState.category_name.toNonNullString())
        },
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier is applied again here, so its padding also appears inside the
        // chip.
        CommonTextViewSize14(
            modifier = modifier
                .padding(horizontal = 10 * scale.dp, vertical = 8 * scale.dp)
                .defaultMinSize(minWidth = 50 * scale.dp),
            title = itemViewState.category_name.toNonNullString(),
            fontSize = 14.sp * scale,
            fontWeight = FontWeight.W500,
            color = if (selected) PrimaryColor else Grey,
            lineHeight = 21.sp * scale,
            fontFamily = GilroyNormalFont,
            maxLines = 3
        )
    }

}
