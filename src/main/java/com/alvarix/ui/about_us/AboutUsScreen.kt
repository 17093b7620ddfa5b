/*
 * Shows a scrollable list of about-us links over an animated background, each row opening a web
 * page inside the app. The aboutUsMenu getter builds the entries. The screen copies them into a
 * remembered state list that feeds a LazyColumn. Tapping a row navigates to the AppWebView route
 * with the row's URL encoded as the last path segment. The header's back action pops the
 * navigation stack.
 */
package com.alvarix.ui.about_us

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.profile.MenuItemRow
import com.alvarix.ui.theme.tranparent

@Composable
fun AboutUsScreen(modifier: Modifier = Modifier, navController: NavController) {
    // The remembered list survives recomposition, and the LazyColumn below reads it as its item
    // source.
    val menuList = remember { mutableStateListOf<ProfileMenuModel>() }
    // This runs on every recomposition, so the rows always match the getter's current output; ids
    // stay 1 to 4 across refills, so row keys remain stable.
    menuList.run {
        clear()
        addAll(aboutUsMenu)
    }
    // Every size below is multiplied by scale; for example, with a scale of 1.5 the 24 horizontal
    // padding becomes 36.dp and the 20.sp title becomes 30.sp.
    WithDesignScale { scale ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Turning clipping off keeps children from being cut at the Box's bounds.
                    clip = false
                },
        ) {
            // The background is drawn first, so the Scaffold, declared after it, is layered on
            // top.
            AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(modifier.padding(horizontal = (24 * scale).dp)) {
                        HeaderViewWithCenterTitleAndBack(
                            scale,
                            title = stringResource(R.string.about_us),
                            textAlign = TextAlign.Start,
                            onBackClick = {
                                navController.popBackStack()
                            },
                            fontSize = 20.sp * scale,
                        )
                    }
                },
                containerColor = tranparent
            ) { pad ->
                Column(
                    modifier
                        .padding(pad)
                        .fillMaxSize()
                        .padding(top = (12 * scale).dp)
                        .padding(horizontal = (24 * scale).dp),
                ) {
                    LazyColumn {
                        items(menuList, key = { it.id }) { item ->
                            MenuItemRow(
                                item,
                                scale,
                                navController = navController,
                                verticalPadding = (8 * scale).dp,
                                backgroundColor = colorResource(id = R.color.black_1C1C1C),
                            ) { item ->
                                navController.navigate(
                                    "${NavigationItem.AppWebView.route}/${
                                        Uri.encode(
                                            item.webViewUrl,
                                        )
                                    }"
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The getter runs on every read and returns a new list, so changes a caller makes to it never
 * reach later reads.
 */
val aboutUsMenu: MutableList<ProfileMenuModel>
    get() {
        // Pre-incrementing gives the entries ids 1, 2, 3 and 4 in insertion order.
        var uniqueId = 0
        // The site's pages; the alvarix.webUrl setting points them at another site.
        val site = System.getProperty("alvarix.webUrl") ?: "http://127.0.0.1:8080/"
        val list = mutableListOf<ProfileMenuModel>()
        list.add(
            ProfileMenuModel(
                id = ++uniqueId,
                menu = "Visit our website",
                webViewUrl = site,
            ),
        )
        list.add(
            ProfileMenuModel(
                id = ++uniqueId,
                menu = "Privacy Policy",
                webViewUrl = "${site}privacy-policy",
            ),
        )
        list.add(
            ProfileMenuModel(
                id = ++uniqueId,
                menu = "Terms & Conditions",
                webViewUrl = "${site}terms-condition",
            ),
        )
        // Only this entry sets isLast, and it reuses the same site URL as the first entry.
        list.add(
            ProfileMenuModel(
                id = ++uniqueId,
                menu = "Copyright",
                webViewUrl = site,
                isLast = true,
            ),
        )
        return list
    }
