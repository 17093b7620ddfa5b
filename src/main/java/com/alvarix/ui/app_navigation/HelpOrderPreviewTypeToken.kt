/*
 * Captures OrderHistory as a runtime type so Gson can decode the preview route's argument.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.OrderHistory
import com.google.gson.reflect.TypeToken

class HelpOrderPreviewTypeToken : TypeToken<OrderHistory>()
