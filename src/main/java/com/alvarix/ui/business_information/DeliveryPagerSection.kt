/*
 * Draws a horizontal pager in which each page lists every delivery entry as a row of its name and
 * status, sized by a scale factor. Selected entries use the green color resource and all other
 * entries use the black one. The pager's position comes from the supplied PagerState, so calls
 * such as animateScrollToPage on that state move this view.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont

class DeliveryPagerSection(
    private val pagerState: PagerState,
    private val deliveryList: List<Cuisine>,
    private val modifier: Modifier,
    private val scale: Float
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if (changed and 0x3 == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The page lambda ignores its page index, so every page shows the same column of rows.
        HorizontalPager(state = pagerState) {
            Column {
                // Each entry yields one row, and an empty list leaves every page blank.
                deliveryList.forEach { it ->
                    Row(
                        modifier = modifier.fillMaxWidth().padding(top = (15 * scale).dp),
                        horizontalArrangement = p0.h_2.g,
                        verticalAlignment = h1.c_2.o0,

                        ) {
                        // The name keeps its natural width. At a scale of 1.2, the top padding is
                        // 18dp, the text is 15.6sp and the line height is 25.2sp.
                        CommonTextViewSize14(
                            text = it.name.toNonNullString(),
                            textSize = (13 * scale).sp,
                            textColor = (if (it.isSelected) colorResource(R.color.green_14801D) else colorResource(
                                R.color.black_1C1C1C
                            )),
                            font = gilroyMediumBoldFont,
                            fontWeight = FontWeight(500),
                            lineHeight = (21 * scale).sp,

                            )
                        // Through weight(1F), the status takes all the width left after the name,
                        // starts 8*scale dp after it and wraps to at most six lines. The caller's
                        // modifier is chained here too, so it applies both to the row and to this
                        // text.
                        CommonTextViewSize14(
                            text = it.status.toNonNullString(),
                            modifier = modifier
                                .weight(1F)
                                .padding(start = (8 * scale).dp),
                            textSize = (13 * scale).sp,
                            textColor = (if (it.isSelected) colorResource(R.color.green_14801D) else colorResource(
                                R.color.black_1C1C1C
                            )),
                            font = gilroyMediumBoldFont,
                            fontWeight = FontWeight(500),
                            lineHeight = (21 * scale).sp,
                            maxLines = 6,
                        )

                    }
                }

            }
        }
    }
}
