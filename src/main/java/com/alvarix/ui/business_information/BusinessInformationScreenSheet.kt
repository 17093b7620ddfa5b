/*
 * Shows a bottom sheet dialog of a given height that holds the business information content. Every
 * constructor value, plus the height and the dismiss callback, is passed straight through to
 * BusinessInformationContent. The sheet has a title, shows a close button and skips the partially
 * expanded state. Recomposition is skipped only when the height is unchanged and the composer
 * allows skipping.
 */
package com.alvarix.ui.business_information

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences
import com.google.android.gms.maps.model.MapStyleOptions
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

/**
 * The map-load flag, pager state and index are handed to the content as the same objects, so the
 * content and whoever built this sheet share them.
 */
class BusinessInformationScreenSheet(
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val restaurant: Restaurant,
    private val preferences: MyPreferences,
    private val reviewList: List<Cuisine>,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val mapLoad: MutableState<Boolean>,
    private val mapStyleOptions: MapStyleOptions,
    private val context: Context,
    private val pagerState: PagerState,
    private val index: MutableIntState,
    private val deliveryList: List<Cuisine>,
) : kotlin.jvm.functions.Function3<Float, Composer, Int, Unit> {
    override fun invoke(height: Float, composer: Composer, changed: Int) {
        var changed = changed
        // Mark whether the height changed since the last composition
        if (changed and 0x6 == 0) {
            changed =
                changed or (if (composer.changed(height)) 0x4 else 0x2)
        }
        // The masked value equals 18 only when the height bits read 0x2, bit 0x10 is set and bit
        // 0x1 is clear. For example, 0x10 with the same height becomes 0x12 and may skip, while a
        // new height gives 0x14, which masks to 0x10 and recomposes.
        if (changed and 0x13 == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        BaseBottomSheetDialog(
            height = height,
            headerTitle = "Business Information",
            showCloseButton = true,
            skipPartiallyExpanded = true,
            onDismiss = onDismiss, content = {
                BusinessInformationContent(
                    modifier,
                    height,
                    restaurant,
                    preferences,
                    reviewList,
                    onDismiss,
                    scope,
                    navController,
                    mapLoad,
                    mapStyleOptions,
                    context,
                    pagerState,
                    index,
                    deliveryList,
                )
            },
        )
    }
}
