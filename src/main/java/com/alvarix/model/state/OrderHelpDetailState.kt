/*
 * Holds the order help issue list, empty by default.
 */
package com.alvarix.model.state

import com.alvarix.model.ProfileMenuModel

data class OrderHelpDetailState(
    val listOfIssues : List<ProfileMenuModel> = emptyList()
)
