/*
 * Supplies the runtime OrderHistory type that Gson needs for the order-help input route.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.OrderHistory
import com.google.gson.reflect.TypeToken

class OrderHelpInputTypeToken : TypeToken<OrderHistory>()
