/*
 * Supplies the runtime PaymentMethod type that Gson needs when decoding the add-card route
 * argument.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.PaymentMethod
import com.google.gson.reflect.TypeToken

class PaymentMethodTypeToken : TypeToken<PaymentMethod>()
