/*
 * Shows the FAQ list. On first composition it asks the view model to fetch FAQs, then watches the
 * observed result and copies a successful payload into a local state list that the lazy column
 * draws. The callApi flag is shared by the fetch effect, the status check and the UI. It turns on
 * after the request is made and turns off on SUCCESS or ERROR, which hides the spinner and lets
 * the empty state appear. Tapping a row rewrites the list so that only that FAQ is selected.
 */
package com.alvarix.ui.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.FAQ
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.help.HelpAnswerItemRow
import com.alvarix.ui.theme.tranparent
import resource.Status

@Composable
fun FAQScreen(modifier: Modifier = Modifier, navController: NavController, model: BaseViewModel = hiltViewModel()) {
    // Local snapshot that the rows render and the click handler rewrites; remember keeps it across
    // recompositions, and it starts empty on each new entry to the screen.
    val subMenuList = remember { mutableStateListOf<FAQ>() }
    // Null until the LiveData first emits; after that it carries a status and an optional list.
    val faqList by model.faqList.observeAsState()
    // True only from the moment the request is made until a SUCCESS or ERROR status is seen.
    val callApi = remember { mutableStateOf(false) }


    // A Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        model.callGetFaqList()
        callApi.value = true
    }

    // The state is handled in the composable body, so it is guarded by the flag; LOADING or null
    // status falls through and leaves the spinner running.
    if (callApi.value) {
        when (faqList?.status) {
            Status.SUCCESS -> {
                // Clearing the flag first makes this branch run once per fetch, so later
                // recompositions don't reload the list and undo a row selection.
                callApi.value = false
                // A SUCCESS with null data leaves the list unchanged; if it is still empty, the
                // empty state is shown.
                faqList?.data?.let {
                    subMenuList.clear()
                    subMenuList.addAll(it)
                }
            }

            // An error only stops loading; with no items the empty-state message appears instead
            // of an error.
            Status.ERROR -> {
                callApi.value = false
            }

            else -> {}
        }
    }


    WithDesignScale { tempScale ->

        Box(Modifier.fillMaxSize().graphicsLayer {
            // Turning off clipping lets child content draw past the Box bounds.
            this.clip = false
        }, contentAlignment = Alignment.TopStart)
        {
            AnimatedScreenBackground()
            // The transparent container lets the animated background show behind the header and
            // list.
            Scaffold(topBar = {
                Box(modifier = modifier.padding(horizontal = (20 * tempScale).dp)) {
                    HeaderViewWithCenterTitleAndBack(
                        scale = tempScale,
                        title = "FAQ",
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController.popBackStack()
                        },
                        fontSize = 20.sp * tempScale
                    )
                }
            },
                containerColor = tranparent,
            )
            { it ->
                Column(
                    modifier
                        .padding(it)
                        .fillMaxSize()
                        .padding(top = (12 * tempScale).dp)
                ) {
                    if (callApi.value) {
                        // The spinner sits above the LazyColumn, which is still composed but empty
                        // during the first load.
                        LoadingUiComponent(tempScale)
                    }
                    // The empty state needs both a finished request and zero items; weight(1f)
                    // lets it fill the column's remaining height.
                    if (!callApi.value && subMenuList.size == 0) {
                        Box(
                            modifier
                                .weight(1f)
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column {
                                // Both images share this Box, so the second is drawn over the
                                // first and pinned to its bottom centre.
                                Box(modifier.align(Alignment.CenterHorizontally)) {

                                    Image(
                                        painter = painterResource(id = R.drawable.ic_shape),
                                        null,
                                        modifier.size((200 * tempScale).dp)
                                    )

                                    Image(
                                        painter = painterResource(id = R.drawable.no_faq_img),
                                        null,
                                        modifier
                                            .align(Alignment.BottomCenter)
                                            .size((200 * tempScale).dp)
                                    )
                                }

                                CommonTextViewSize16(
                                    modifier = modifier
                                        .alpha(0.5f)
                                        .padding(
                                            start = (50 * tempScale).dp,
                                            end = (50 * tempScale).dp
                                        ),
                                    text = "No FAQs available at the moment.",
                                    fontSize = 16.sp * tempScale,
                                    fontWeight = FontWeight(600),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // Always present; with an empty list it draws nothing.
                    LazyColumn(modifier.padding(horizontal = (20 * tempScale).dp)) {
                        items(subMenuList) { item ->
                            HelpAnswerItemRow(tempScale, model = item) { clicked ->
                                // Marks the clicked FAQ as selected and clears the selection on all others.
                                val iterator = subMenuList.listIterator()
                                // Each element is replaced with a copy, so the state list sees the
                                // change and recomposes. Matching uses ==, so an item equal to the
                                // clicked one is also marked. For example, tapping the second of
                                // three gives false, true, false.
                                while (iterator.hasNext()) {
                                    val current = iterator.next()
                                    if (clicked == current) {
                                        iterator.set(clicked.copy(isSelected = true))
                                    } else {
                                        iterator.set(current.copy(isSelected = false))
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
