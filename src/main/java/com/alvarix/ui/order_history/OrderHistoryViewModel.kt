/*
 * Serves two paged order lists, past and upcoming, each loaded by its own paging source from one
 * API service. Both lists are driven by one counter, so either refresh method rebuilds both
 * pagers.
 */
package com.alvarix.ui.order_history

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.alvarix.data_source.OrderHistoryPagingSource
import com.alvarix.data_source.UpcomingOrderPagingSource
import com.alvarix.network.ApiService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class OrderHistoryViewModel(
    private val apiService: ApiService
) : ViewModel() {
    // Each new value restarts both paging flows with a fresh paging source.
    private val refreshTrigger = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    val orderHistoryFlow = refreshTrigger.flatMapLatest {
        Pager(
            PagingConfig(pageSize = 10),
            null,
            pagingSourceFactory = { OrderHistoryPagingSource(apiService) }
        ).flow
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val upcomingOrderFlow = refreshTrigger.flatMapLatest {
        Pager(
            PagingConfig(pageSize = 10),
            null,
            pagingSourceFactory = { UpcomingOrderPagingSource(apiService) }
        ).flow
    }

    fun refresh() {
        // Incrementing matters because a StateFlow skips a value equal to the current one, so
        // setting the same value would restart nothing.
        refreshTrigger.value += 1
    }

    fun refreshPrevious() {
        // This changes the same counter as refresh, so both lists reload here too.
        refreshTrigger.value += 1
    }
}
