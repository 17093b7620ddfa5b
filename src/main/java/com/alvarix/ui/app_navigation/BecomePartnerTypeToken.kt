/*
 * Gives Gson the BecomePartner type for decoding the Become_Partner_Model navigation argument.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.BecomePartner
import com.google.gson.reflect.TypeToken

class BecomePartnerTypeToken : TypeToken<BecomePartner>()
