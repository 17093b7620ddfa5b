package com.alvarix.ui.online_basket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Rewards
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import resource.ResourceStatus

@Composable
fun GetRewards(rewardsViewModel: BaseViewModel, onApiResult: (Rewards?) -> Unit) {
    val rewardState = rewardsViewModel.fetchRewards.collectAsState()
    // Keyed on Unit, so the fetch runs once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        rewardsViewModel.fetchRewardsApi()
    }
    // This block runs again on every recomposition while a result is held, so onApiResult can be
    // called more than once with the same value.
    rewardState.value?.let { resource ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // A SUCCESS resource must carry a non-null Rewards, or this cast throws.
                val result = resource.data as Rewards
                onApiResult(result)
            }
            ResourceStatus.ERROR -> {
                onApiResult(null)
            }
            else -> {}
        }
    }
}

@Composable
fun GetTip(
    scale: Float,
    itemViewState: TipModel,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onItemClick: (Double) -> Unit
) {
    val backgroundColor = if (isSelected) transparent_primary else white
    val borderColor = if (isSelected) primaryColor else grey
    val textColor = if (isSelected) primaryColor else black
    // Sizes scale linearly; with scale 1.5 this padding is 6dp and the corner radius is 60dp.
    val padding = 4 * scale
    val cornerRadius = 40 * scale
    // Keyed on the callback and item so the click lambda stays the same across recompositions
    // until either changes.
    val clickHandler = remember(onItemClick, itemViewState) { { onItemClick(itemViewState.amount) } }
    Box(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = padding.dp),
        contentAlignment = Alignment.Center
    ) {
        // Clip comes first so the background and click ripple follow the rounded shape.
        CommonTextViewSize14(
            modifier = modifier
                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(backgroundColor)
                .border(BorderStroke((1 * scale).dp, borderColor), RoundedCornerShape(cornerRadius.dp))
                .padding(horizontal = (10 * scale).dp, vertical = padding.dp)
                .defaultMinSize(minWidth = (50 * scale).dp)
                .clickable(onClick = clickHandler),
            text = itemViewState.title,
            fontSize = 12.sp * scale,
            fontWeight = FontWeight(500),
            color = textColor,
            lineHeight = 21.sp * scale,
            fontFamily = montserratMediumFont,
            textAlign = TextAlign.Center,
        )
    }
}
