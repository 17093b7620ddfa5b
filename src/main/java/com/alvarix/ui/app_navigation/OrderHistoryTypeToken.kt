/*
 * Gives Gson the OrderHistory type for decoding the ORDER_HISTORY navigation argument.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.OrderHistory
import com.google.gson.reflect.TypeToken

class OrderHistoryTypeToken : TypeToken<OrderHistory>()
