/*
 * Immutable screen state with defaults for every field; only isResendEnabled starts true.
 */
package com.alvarix.ui.verify_email

data class UiState(
    val isSending: Boolean = false,
    val isVerifying: Boolean = false,
    val isOtpValid: Boolean = false,
    val isResendEnabled: Boolean = true,
    val sendCodeText: String = "",
    val otp: String = "",
)
