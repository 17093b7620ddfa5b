/*
 * Provides two paged streams of booking data, one for active bookings and one for completed
 * bookings. Each stream is built from its own paging source over the same ApiService and requests
 * 10 items per page.
 */
package com.alvarix.ui.booking_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.alvarix.data_source.BookingActiveHistoryPagingSource
import com.alvarix.data_source.BookingCompletedHistoryPagingSource
import com.alvarix.network.ApiService

/**
 * cachedIn(viewModelScope) keeps loaded pages for collectors until the ViewModel is cleared. Each
 * refresh calls pagingSourceFactory to create a new source.
 */
class BookingHistoryViewModel
constructor(private val apiService: ApiService) : ViewModel() {

    // Pager for active bookings
    val activeHistoryFlow = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { BookingActiveHistoryPagingSource(apiService) }
    ).flow.cachedIn(viewModelScope)

    // Pager for completed bookings
    val completedOrderFlow = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { BookingCompletedHistoryPagingSource(apiService) }
    ).flow.cachedIn(viewModelScope)
}
