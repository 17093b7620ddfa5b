/*
 * Pages dine-in orders for Paging and splits them by status after each page arrives. load fetches
 * one numbered page from fetchDienInHistory, keeps only the orders whose finished state matches
 * completed, and sets keys from the server's last_page. DineInCompletedHistoryPagingSource is the
 * same loader under a second name.
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistoryData
import com.alvarix.network.ApiService
import kotlin.coroutines.cancellation.CancellationException

/**
 * Pages of the signed-in user's dine-in orders. completed keeps the finished ones (status 5,
 * completed, or 10, rejected); otherwise the open ones are kept. An empty customerId asks for the
 * signed-in user's own orders.
 */
open class DineInHistoryPagingSource(
    private val apiService: ApiService,
    private val customerId: String,
    private val completed: Boolean,
) : PagingSource<Int, OrderHistoryData>() {

    override fun getRefreshKey(state: PagingState<Int, OrderHistoryData>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistoryData> {
        val page = params.key ?: 1
        return try {
            val userId = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            val response = apiService.fetchDienInHistory(
                page = page,
                userId = userId,
                customerId = customerId.ifEmpty { userId }
            )
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                return LoadResult.Error(Exception(response.message()))
            }
            // Filtering happens after paging, so a page can come back shorter than the server's
            // page, or empty, while nextKey still points on. An order with status 7 is kept when
            // completed is false; one with status 5 only when it is true.
            val orders = body.data.orEmpty().filter { (it.orderStatusId == 5 || it.orderStatusId == 10) == completed }
            LoadResult.Page(
                data = orders,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < body.last_page) page + 1 else null
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

/**
 * Adds nothing to its parent; which orders it keeps still depends on the completed flag its caller
 * passes.
 */
class DineInCompletedHistoryPagingSource(
    apiService: ApiService,
    customerId: String,
    completed: Boolean,
) : DineInHistoryPagingSource(apiService, customerId, completed)
