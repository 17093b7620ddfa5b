/*
 * Supplies the runtime Restaurant type that Gson needs when decoding the RESTAURANT route
 * argument.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.Restaurant
import com.google.gson.reflect.TypeToken

class RestaurantTypeToken : TypeToken<Restaurant>()
