/*
 * Holds the list of branches as immutable state, empty by default.
 */
package com.alvarix.model.state

import com.alvarix.model.Branch

data class BranchState(
    val listOfBranches : List<Branch> = emptyList()
)
