/*
 * Holds the Compose state for the order-help detail screen, which starts with a fixed list of six
 * issues, the first one already checked. onEvent rebuilds that list when an issue is tapped, so at
 * most one issue stays checked.
 */
package com.alvarix.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.alvarix.model.ProfileMenuModel
import com.alvarix.model.state.OrderHelpDetailState
import com.alvarix.model.state.OrderHelpDetailUiState

class HelpOrderDetailViewmodel : ViewModel() {

    private val state_ = mutableStateOf(OrderHelpDetailState())


    /**
     * This is the same MutableState object as state_, so callers can read it and also assign to
     * it.
     */
    val state = state_

    init {
        // This runs once per ViewModel and replaces the list from the default state with the fixed
        // issues.
        state_.value = state_.value.copy(listOfIssues = getOrderIssues())
    }

    /**
     * onEvent matches issues by id, so ids 1 to 6 must stay unique, or a tap would toggle every
     * issue sharing that id.
     */
    private fun getOrderIssues(): List<ProfileMenuModel> {
        val issues = ArrayList<ProfileMenuModel>()

        issues.add(
            ProfileMenuModel(
                id = 1,
                menu = "I didn’t receive my order", isCheck = true
            )
        )
        issues.add(
            ProfileMenuModel(
                id = 2,
                menu = "My order is late"
            )
        )
        issues.add(
            ProfileMenuModel(
                id = 3,
                menu = "I am missing items in my order"
            )
        )
        issues.add(
            ProfileMenuModel(
                id = 4,
                menu = "Issue with food quality/hygiene"
            )
        )
        issues.add(
            ProfileMenuModel(
                id = 5,
                menu = "I was charged incorrectly"
            )
        )
        issues.add(
            ProfileMenuModel(
                id = 6,
                menu = "Other"
            )
        )

        return issues
    }

    fun onEvent(event: OrderHelpDetailUiState) {
        when (event) {
            is OrderHelpDetailUiState.OnIssueCheckChanged -> {
                var listOfIssues = state.value.listOfIssues
                listOfIssues = listOfIssues.map {
                    // Example: issue 1 is checked and issue 3 is tapped, so 3 becomes checked and
                    // 1 is cleared; tapping 3 again leaves no issue checked.
                    if (it.id == event.issue.id) {
                        it.copy(isCheck = !it.isCheck)
                    } else {
                        it.copy(isCheck = false)
                    }
                }
                // Assigning a new list copy is what lets composables reading state see the change.
                state_.value = state_.value.copy(listOfIssues = listOfIssues)
            }
        }
    }
}
