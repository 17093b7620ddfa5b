/*
 * Renders one company-type row, marked selected when its index matches the shared index state.
 * Tapping the row writes that index through a CompanyTypeDialogItemClick handler.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import com.alvarix.ui.feedback.SubjectRow

internal class CompanyTypeItemContent(
    private val items: List<String>,

    private val scale: Float,

    private val indexState: MutableIntState,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,

        index: Int,
    ) {
        val subject = items[index]
        // The handler is remembered per index, so recompositions reuse one instance rather than
        // building a new one. Any out-of-range index throws at items[index].
        SubjectRow(
            scale = scale,
            text = subject,
            isSelected = index == indexState.intValue,
            onClick = remember(index) { CompanyTypeDialogItemClick(index, indexState) },
        )
    }
}
