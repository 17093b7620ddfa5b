/*
 * Sealed set of user actions; all but OnVerifyCodeClick carry one string.
 */
package com.alvarix.ui.verify_email

sealed class UiStateEvent {
    /**
     * Singleton, as it carries no data.
     */
    object OnVerifyCodeClick : UiStateEvent()

    data class OnSendCodeClick(
        val verifyType: String
    ) : UiStateEvent()

    data class OnPhoneValueChange(
        val value: String
    ) : UiStateEvent()

    data class OnOtpSubmit(
        val otp: String
    ) : UiStateEvent()
}
