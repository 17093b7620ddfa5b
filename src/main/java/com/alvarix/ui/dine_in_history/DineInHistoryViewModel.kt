/*
 * Exposes two paged history streams from one ApiService, one per paging source, each cached in
 * viewModelScope so collectors share loaded pages while the view model lives.
 */
package com.alvarix.ui.dine_in_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.alvarix.data_source.DineInCompletedHistoryPagingSource
import com.alvarix.data_source.DineInHistoryPagingSource
import com.alvarix.network.ApiService

class DineInHistoryViewModel(
    val apiService: ApiService,
) : ViewModel() {

    /**
     * The factory builds a new paging source on each refresh, because Paging never reuses an
     * invalidated source.
     */
    val activeHistoryFlow = Pager(
        pagingSourceFactory = { DineInHistoryPagingSource(apiService, "", false) },
        config = PagingConfig(pageSize = 10, enablePlaceholders = false)
    ).flow.cachedIn(viewModelScope)

    /**
     * Same ten-item setup, over the completed-history source.
     */
    val completedHistoryFlow = Pager(
        pagingSourceFactory = { DineInCompletedHistoryPagingSource(apiService, "", true) },
        config = PagingConfig(pageSize = 10, enablePlaceholders = false)
    ).flow.cachedIn(viewModelScope)
}
