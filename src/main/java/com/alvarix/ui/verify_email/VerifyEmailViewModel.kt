/*
 * Drives a phone-verification screen by holding Compose state for the phone field and screen
 * flags, sending an OTP, running a resend countdown and checking a six-digit code. One-off
 * messages go out through a shared flow. On construction, a code is sent automatically when the
 * site's verify type is "phone" or "both" and the stored user's phone_verify is "false". A
 * send-code click validates the number and, if it differs from the number last used, updates the
 * profile and stores the returned user before sending. Only a successful send starts the 30-second
 * countdown that re-enables resending.
 */
package com.alvarix.ui.verify_email

import android.content.Context
import resource.ResourceStatus
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class VerifyEmailViewModel(
    mContext: Context,
    private val preferences: MyPreferences,
    private val userManagementRepo: UserManagementRepo,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {


    /**
     * Exposed read-only through emailField; nothing in this class writes to it.
     */
    private val _emailField = mutableStateOf(
        TextFieldValue(
            label = "Email",
            hint = "Enter Email",
        )
    )

    val emailField: State<TextFieldValue> = _emailField

    /**
     * Prefilled from the phone number of the stored logged-in user.
     */
    private val _phoneNumberField = mutableStateOf(
        TextFieldValue(
            label = "Mobile Number",
            hint = "Enter Mobile Number",
            value = preferences.loggedInUser?.phone_number.toNonNullString()
        )
    )
    val phoneNumberField: State<TextFieldValue> = _phoneNumberField
    /**
     * Holds the number the last code was sent for, refreshed in executeSendCodeCall. For example,
     * if the field starts as "12345678" and the user changes it to "87654321", the next send
     * updates the profile first.
     */
    private var oldNumber = phoneNumberField.value.value
    private val _uiState = mutableStateOf(UiState(sendCodeText = "Send Code"))
    val uiState: State<UiState> = _uiState

    /**
     * With the default replay of zero, a message emitted while nothing collects is lost.
     */
    private val _state = MutableSharedFlow<StateEvent>()
    val state = _state.asSharedFlow()

    private var timerJob: Job? = null

    init {

        // If there is no logged-in user, the null-safe equals returns false and no code is sent
        // automatically.
        if (
            preferences.siteSetting?.signup_verify_type?.toNonNullString().equals(
                "phone", true
            )
            &&
            preferences.loggedInUser?.phone_verify.equals("false", true)
        ) {
            executeSendCodeCall()
        } else if (
            preferences.siteSetting?.signup_verify_type?.toNonNullString().equals(
                "both", true
            )
            &&
            preferences.loggedInUser?.phone_verify.equals("false", true)
        ) {
            executeSendCodeCall()
        }


    }


    /**
     * Recording the current number here means a later send with an unchanged number skips the
     * profile update. isSending is set before launching so the UI shows progress at once.
     */
    private fun executeSendCodeCall() {
        oldNumber = phoneNumberField.value.value
        _uiState.value = uiState.value.copy(
            isSending = true,
        )
        viewModelScope.launch {
            val sendCode = userManagementRepo.sendOtpApi("phone")
            when (sendCode.status) {
                ResourceStatus.LOADING -> TODO()

                ResourceStatus.SUCCESS -> {
                    _state.emit(StateEvent.OnMessage("OTP send successfully!"))
                    _uiState.value = uiState.value.copy(
                        isSending = false,
                    )
                    // The countdown starts only after a successful send, so a failed request
                    // leaves resend available.
                    startTimer()
                }

                ResourceStatus.ERROR -> {
                    _uiState.value = uiState.value.copy(
                        isSending = false,
                    )
                }
            }
        }
    }

    /**
     * The request map carries only phone_number. On success, the returned data is cast to User and
     * saved, then executeSendCodeCall runs, which keeps isSending true until the code request
     * finishes.
     */
    private fun executeUpdateProfile() {
        val requestMap = HashMap<String, String>()
        requestMap["phone_number"] = phoneNumberField.value.value

        viewModelScope.launch {
            _uiState.value = uiState.value.copy(
                isSending = true,
            )
            val sendCode = userManagementRepo.updateProfile(requestMap)
            when (sendCode.status) {
                ResourceStatus.LOADING -> {
                }

                ResourceStatus.SUCCESS -> {
                    preferences.saveLoggedInUser(sendCode.data as User)
                    executeSendCodeCall()
                }

                ResourceStatus.ERROR -> {
                    _uiState.value = uiState.value.copy(
                        isSending = false,
                    )
                }
            }
        }
    }


    /**
     * Sends the user's id and the OTP from the current UI state. On success, the response's
     * phone_verify value is emitted as a message; on error, the repository message is emitted.
     * isVerifying is cleared in both cases.
     */
    private fun executeVerifyCode(verifyType: String) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(
                isVerifying = true,
            )
            val verifyCode = userManagementRepo.verifyForgotPasswordCode(
                userId = preferences.loggedInUser?.id.toString(),
                verifyType = verifyType,
                otp = uiState.value.otp,
                code = uiState.value.otp
            )
            when (verifyCode.status) {
                ResourceStatus.LOADING -> TODO()

                ResourceStatus.SUCCESS -> {
                    _uiState.value = uiState.value.copy(
                        isVerifying = false,
                    )
                    _state.emit(StateEvent.OnMessage(verifyCode.data?.phone_verify.toNonNullString()))
                }

                ResourceStatus.ERROR -> {
                    _uiState.value = uiState.value.copy(
                        isVerifying = false,
                    )
                    _state.emit(StateEvent.OnMessage(verifyCode.message.toNonNullString()))
                }
            }
        }
    }

    /**
     * This guard keeps two countdowns from running at once, since a second loop would overwrite
     * the same label every second.
     */
    private fun startTimer() {
        if (timerJob != null && !timerJob!!.isCompleted) {
            // Timer is already running
            return
        }

        timerJob = viewModelScope.launch {
            // Shows "Send again in 30 seconds" down to 1 second, about 30 seconds in total, before
            // resend is re-enabled.
            for (i in 30 downTo 1) {
                _uiState.value = _uiState.value.copy(
                    isResendEnabled = false,
                    sendCodeText = "Send again in $i seconds"
                )
                delay(1000L) // 1 second delay
            }
            _uiState.value = _uiState.value.copy(
                isResendEnabled = true,
                sendCodeText = "Send Code"
            )
            // Clearing the job lets the next startTimer skip the guard straight away.
            timerJob = null
        }
    }

    fun onEvent(event: UiStateEvent) {
        when (event) {
            is UiStateEvent.OnPhoneValueChange -> {
                _phoneNumberField.value = phoneNumberField.value.copy(
                    value = event.value,
                    isError = false
                )
            }

            is UiStateEvent.OnOtpSubmit -> {
                _uiState.value = uiState.value.copy(otp = event.otp)
                // A length of exactly six starts verification immediately; for example, "12345"
                // only marks isOtpValid as false.
                if (uiState.value.otp.length == 6) {
                    _uiState.value = uiState.value.copy(
                        isVerifying = false,
                        isOtpValid = true
                    )
                    executeVerifyCode("phone")
                } else {
                    _uiState.value = uiState.value.copy(
                        isVerifying = false,
                        isOtpValid = false
                    )
                }
            }

            UiStateEvent.OnVerifyCodeClick -> {
                // With fewer or more than six characters, the click does nothing and no message is
                // shown.
                if (uiState.value.otp.length == 6)
                    executeVerifyCode("phone")
            }

            is UiStateEvent.OnSendCodeClick -> {
                val phoneNumber = phoneNumberField.value.value
                if (phoneNumber.isEmpty()) {
                    _phoneNumberField.value = phoneNumberField.value.copy(
                        isError = true,
                        errorMessage = "Please enter mobile number"
                    )
                } else if (phoneNumber.length !in 8..13) {
                    _phoneNumberField.value = phoneNumberField.value.copy(
                        isError = true,
                        errorMessage = "Please enter valid mobile number"
                    )
                } else {
                    // A changed number must be saved to the profile first, because the send
                    // request itself carries no number.
                    if (phoneNumber != oldNumber)
                        executeUpdateProfile()
                    else
                        executeSendCodeCall()

                }
            }
        }
    }
}
