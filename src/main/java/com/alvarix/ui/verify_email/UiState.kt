package com.alvarix.ui.verify_email

/**
 * Defaults are the idle start: no call running, verify off, other button on.
 */
data class UiState(
    val isCallSendCodeApi: Boolean = false,
    val isCallVerifyApi: Boolean = false,
    val isEnableVerifyBtn: Boolean = false,
    val isEnableBtn: Boolean = true,
    val btnTextValue: String = "",
    val otp: String = "",
)
