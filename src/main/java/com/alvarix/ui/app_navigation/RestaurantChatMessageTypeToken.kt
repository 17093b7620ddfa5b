/*
 * Gives Gson the RestaurantChatMessage type for decoding the RESTAURANT_CHAT_MESSAGE argument.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.RestaurantChatMessage
import com.google.gson.reflect.TypeToken

class RestaurantChatMessageTypeToken : TypeToken<RestaurantChatMessage>()
