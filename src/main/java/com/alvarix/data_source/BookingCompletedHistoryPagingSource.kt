/*
 * Follows the same paging pattern as the active bookings. Each load sends the user's id, the fixed
 * type "previous", the load size and the page number to callFetchPreviousBooking, and turns the
 * body's data into a Page.
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.Reservation
import com.alvarix.network.ApiService
import kotlin.coroutines.cancellation.CancellationException

/**
 * Pages of the signed-in user's previous (finished or cancelled) table bookings.
 */
class BookingCompletedHistoryPagingSource(
    private val apiService: ApiService,
) : PagingSource<Int, Reservation>() {

    override fun getRefreshKey(state: PagingState<Int, Reservation>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reservation> {
        val page = params.key ?: 1
        return try {
            // With nobody signed in, ?.id is null and toString() gives the text "null", which is
            // sent as the id.
            val customerId = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            val response = apiService.callFetchPreviousBooking(
                customerId, "previous", params.loadSize.toString(), page.toString()
            )
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                return LoadResult.Error(Exception(response.message()))
            }
            // nextKey stops at the server's last_page: page 3 of 3 gives null and page 2 gives 3.
            // prevKey is null only on page 1.
            LoadResult.Page(
                data = body.data.orEmpty(),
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
