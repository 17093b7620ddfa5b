/*
 * Shows a help screen of FAQ cards, each of which can expand to show its answer as plain text.
 * HelpAnswerScreen copies the given list into snapshot state and gives each HelpAnswerItemRow a
 * click callback. When a row is clicked, the screen swaps every entry for a copy whose isShowAns
 * is true only for the clicked FAQ. Those swaps recompose the rows, which switch their arrow icon
 * and animate the answer in or out. All sizes are multiplied by the scale that WithDesignScale
 * supplies, and the header's back button calls navigateUp.
 */
package com.alvarix.ui.help

import android.text.Html
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.FAQ
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable

@Composable
fun HelpAnswerItemRow(
    scale: Float,
    modifier: Modifier = Modifier,
    model: FAQ,
    onItemClick: (FAQ) -> Unit
) {
    // The same value serves as the corner radius and the inner horizontal padding. At scale 1.0
    // both are 16.dp.
    val radius = (16 * scale).dp
    // Order matters here. The bottom padding comes before the background, so the 12*scale gap
    // between cards stays outside the white card. The horizontal padding comes after the
    // background, so it insets the content inside the card, and the click handler is attached
    // inside that inset.
    Column(
        modifier = modifier
            .padding(bottom = (12 * scale).dp)
            .background(color = white, shape = RoundedCornerShape(radius))
            .fillMaxWidth()
            .padding(horizontal = radius)
            .debounceClickable(onClick = {
                onItemClick(model)
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MarginVertical(margin = 16, scale = scale)
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CommonTextViewSize16(
                text = model.question.toNonNullString(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )
            // The arrow points up while the answer is shown and down while it is hidden, driven by
            // the same flag as the animation below.
            Icon(
                painter = painterResource(id = if (model.isShowAns) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                contentDescription = null
            )
        }
        // On enter, the answer slides down from 40 pixels above, expands from its top edge and
        // scales from top-centre. It also fades in from 0.3 alpha. On exit it slides up, shrinks,
        // fades out and grows to 1.2 scale at the same time.
        AnimatedVisibility(
            visible = model.isShowAns,
            enter = slideInVertically(
                initialOffsetY = { -40 }
            ) + expandVertically(
                expandFrom = Alignment.Top
            ) + scaleIn(
                transformOrigin = TransformOrigin(0.5f, 0f)
            ) + fadeIn(
                initialAlpha = 0.3f
            ),
            exit = slideOutVertically() + shrinkVertically() + fadeOut() + scaleOut(targetScale = 1.2f)
        ) {
            // fromHtml parses the answer as HTML, and toString drops the styling spans, so tags
            // vanish and only the text is shown. The text is drawn at half opacity under the
            // question.
            CommonTextViewSize14(
                modifier = modifier
                    .alpha(0.5f)
                    .fillMaxWidth()
                    .padding(top = (20 * scale).dp),
                text = Html.fromHtml(
                    model.answer.toNonNullString(),
                    Html.FROM_HTML_MODE_COMPACT
                ).toString(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                lineHeight = 21.sp * scale,
                textAlign = TextAlign.Start
            )
        }
        // This matches the top margin, so a collapsed card has equal space above and below the
        // question row.
        MarginVertical(margin = 16, scale = scale)
    }
}

@Composable
fun HelpAnswerScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel,
    list: List<FAQ> = arrayListOf()
) {
    // The list is rebuilt from `list` only when `list` changes, so expanded flags set by clicks
    // are kept across other recompositions.
    val subMenuList = remember(list) { list.toMutableStateList() }
    WithDesignScale { scale ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Turning clipping off lets children draw past this Box's bounds.
                    clip = false
                }
        ) {
            // The background is drawn first in the Box, so the Scaffold sits on top of it. The
            // Scaffold's transparent container colour lets the background show through.
            AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(modifier = modifier.padding(horizontal = (20 * scale).dp)) {
                        HeaderViewWithCenterTitleAndBack(
                            scale = scale,
                            title = stringResource(R.string.help),
                            textAlign = TextAlign.Start,
                            onBackClick = {
                                navController.navigateUp()
                            },
                            fontSize = 20.sp * scale
                        )
                    }
                },
                containerColor = tranparent
            ) { innerPadding ->
                Column(
                    modifier = modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .padding(top = (12 * scale).dp)
                        .padding(horizontal = (20 * scale).dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Items carry no key, so rows are matched by position. The list's order never
                    // changes here, only its entries are swapped.
                    LazyColumn(content = {
                        items(subMenuList) { faq ->
                            HelpAnswerItemRow(
                                scale = scale,
                                model = faq
                            ) {
                                // Expand the clicked FAQ and collapse all others
                                val iterator = subMenuList.listIterator()
                                // The loop replaces every entry through the iterator, which writes
                                // into the snapshot list and triggers recomposition. For example,
                                // with [A open, B shut], clicking B gives [A shut, B open].
                                // Clicking an already-open card leaves it open, because this never
                                // toggles.
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    // This comparison uses equals, not identity. Two entries equal
                                    // in every field would both end up expanded. The clicked value
                                    // is the row's current entry, so its isShowAns matches the
                                    // stored one.
                                    if (it == item) {
                                        iterator.set(it.copy(isShowAns = true))
                                    } else {
                                        iterator.set(item.copy(isShowAns = false))
                                    }
                                }
                            }
                        }
                    }, modifier = Modifier)
                }
            }
        }
    }
}
