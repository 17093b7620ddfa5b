package com.alvarix.data.repo

import resource.Resource
import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.alvarix.base.MyApp
import com.alvarix.model.Customer
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.DineInVouchers
import com.alvarix.model.Menu
import com.alvarix.model.Order
import com.alvarix.model.ProductIngredient
import com.alvarix.model.Referral
import com.alvarix.model.SiteSettings
import com.alvarix.model.User
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import kotlinx.coroutines.flow.Flow
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserManagementRepo @Inject constructor(
    internal val mypref: UserDb,
    val apiService: ApiService,
    private val customerDao: com.alvarix.local.dao.CustomerDao,
    private val orderHistoryDao: com.alvarix.local.dao.OrderHistoryDao
) : BaseRepo() {

    suspend fun getReferrals(): Resource<Referral> {
        return getResult { apiService.getReferrals() }
    }

    suspend fun getMenuDetails(menuItemId: String): Resource<Menu> {
        return getResult { apiService.getMenuDetails(menuItemId) }
    }

    suspend fun getDineInSiteSetting(): Resource<ArrayList<DineInSiteSettings>> {
        return getResult { apiService.getDineInSiteSetting() }
    }

    suspend fun getSiteSetting(): Resource<SiteSettings?> {
        return getResult { apiService.getSiteSetting() }
    }

    suspend fun getStripeSiteSetting(): Resource<SiteSettings?> {
        return getResult { apiService.getStripeSiteSetting() }
    }

    suspend fun getDineInIngredients(
        businessId: String,
        productId: String
    ): Resource<ArrayList<ProductIngredient>> {
        return getResult { apiService.getDineInIngredients(businessId, productId) }
    }

    suspend fun performSocialLogin(
        name: String,
        emailAddress: String,
        device_id: String,
        social_id: String
    ): Resource<User> {
        return getResult {
            apiService.performSocialLogin(
                name,
                emailAddress,
                device_id,
                social_id
            )
        }
    }

    fun getMimeType(uri: Uri): String? {
        // Content URIs get their type from the resolver. Other schemes get it from the extension
        // at the end of the URI string, lowercased before the lookup.
        val mimeType: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // Uses the application-wide instance, so this needs no Activity context.
            val cr: ContentResolver = MyApp.ourInstance.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension: String? = MimeTypeMap.getFileExtensionFromUrl(
                uri.toString()
            )
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension!!.lowercase(Locale.getDefault())
            )
        }
        // Null when neither the resolver nor the map knows the type.
        return mimeType
    }

    /**
     * With a page size of 2, Paging's default first load is three pages, so 6 orders load before
     * the next page of 2 is requested.
     */
    fun getPreviousOrders(): Flow<PagingData<Order>> = Pager(
        PagingConfig(
            pageSize = 2,
        ),
        pagingSourceFactory = { createOrderHistoryPagingSource() }
    ).flow

    suspend fun getDineInPaymentMethods(): Resource<ArrayList<DineInPaymentMethods>> {
        return getResult {
            apiService.getDineInPaymentMethods()
        }
    }

    suspend fun getDineInVouchers(
        customer_id: String,
        from_date: String,
        to_date: String
    ): Resource<ArrayList<DineInVouchers>> {
        return getResult {
            apiService.getDineInVouchers(
                customer_id = customer_id,
                from_date = from_date,
                to_date = to_date
            )
        }
    }

    suspend fun placeDineOrderApi(
        businessId: String,
        order: Order
    ): Resource<Order> {
        // An id that reads as empty through toNonNullString marks a new order, which is placed
        // under businessId. Any other id updates that existing order, and businessId is not sent.
        return if (order.id.toNonNullString().isEmpty()) getResult {
            apiService.placeDineOrderApi(businessId, order = order)
        } else getResult {
            apiService.updateOrder(orderId = order.id.toNonNullString(), order = order)
        }
    }

    suspend fun getEposCustomer( // get first eposcustomer
    ): Resource<ArrayList<Customer>> {
        return getResult { apiService.getEposFirstUser() }
    }

}
