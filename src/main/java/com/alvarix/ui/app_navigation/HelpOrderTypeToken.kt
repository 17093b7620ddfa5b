/*
 * Gives Gson the runtime OrderHistory type for decoding the help-order route argument.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.OrderHistory
import com.google.gson.reflect.TypeToken

class HelpOrderTypeToken : TypeToken<OrderHistory>()
