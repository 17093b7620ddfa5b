/*
 * Builds the branch-picker state once, at construction, from an embedded JSON list, and exposes a
 * restaurant-detail request through LiveData. Calling fetchRestaurantDetailApi first publishes a
 * LOADING Resource, then the repository's result once it returns.
 */
package com.alvarix.ui.branch_selection

import resource.Resource
import resource.ResourceStatus
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.Branch
import com.alvarix.model.state.BranchState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class BranchSelectionViewmodel(
    private val userManagementRepo: UserManagementRepo
) :
    ViewModel() {

    private val _uiState = mutableStateOf(BranchState())
    val uiEvent = _uiState

    init {
        // Init blocks and property initializers run in source order, so getBranches must not touch
        // _fetchRestaurantDetail, which is only created after this block.
        _uiState.value = _uiState.value.copy(listOfBranches = getBranches())
    }


    private val _fetchRestaurantDetail =
        MutableLiveData<Resource<*>>()

    val fetchRestaurantDetail: LiveData<Resource<*>> = _fetchRestaurantDetail


    // Branch list is parsed from a fixed JSON literal.
    private fun getBranches():ArrayList<Branch> {

        val data = """
  [
    { "id": "3", "branch": "Birmingham", "name": "Sample Kitchen" },
    { "id": "3", "branch": "Wolverhampton", "name": "Sample Kitchen" }
  ]
"""

        val gson = Gson()

        // The anonymous TypeToken subclass keeps the List<Branch> type argument at runtime, so
        // Gson builds Branch objects rather than generic maps.
        val movieListType = object : TypeToken<List<Branch>>() {}.type

        val movies: ArrayList<Branch> = gson.fromJson(data, movieListType)

        return movies

    }


     fun fetchRestaurantDetailApi(
         restaurantsId: String,
         customer_id: String?,
         latitude: String,
         longitude: String
    ) {
        // LOADING is set synchronously, before the coroutine starts, so observers see it ahead of
        // the result.
        _fetchRestaurantDetail.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which lets this setValue call run there;
            // if the ViewModel is cleared first, the coroutine is cancelled and no result is
            // published.
            _fetchRestaurantDetail.value = userManagementRepo.fetchRestaurantDetailApi(
                restaurantsId,
                customer_id,
                latitude,
                longitude
            )
        }

    }

}
