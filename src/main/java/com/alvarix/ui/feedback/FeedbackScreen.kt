/*
 * Shows a feedback form inside a bottom sheet, with a subject picker row, an extra subject text
 * field when "Other" is chosen, a large feedback field and a submit button. Remembered state holds
 * the chosen subject, the typed texts, and error, loading and submit flags. The button checks the
 * input and calls the view model's callSendFeedback with the logged-in user's id, the subject and
 * the text. It then sets callFeedback, so the observed sendFeedback status starts to drive the
 * screen. Success closes the sheet and calls onSuccess. An error shows a toast and clears
 * callFeedback so the user can submit again.
 */
package com.alvarix.ui.feedback

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import resource.Status

/**
 * scale multiplies every dp and sp size below, so the whole sheet grows or shrinks with that one
 * value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(
    scale: Float,
    modifier: Modifier = Modifier,
    model: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    onSuccess: () -> Unit = {},
) {
    // "Subject" is the placeholder meaning no choice yet; SubjectBottomSheetDialog replaces it
    // with the picked label through onSelectClick.
    val subject = remember {
        mutableStateOf("Subject")
    }
    // Read only while subject is "Other"; in that case its text is sent as the subject instead of
    // the label.
    val subjectTextField = remember {
        mutableStateOf("")
    }
    val feedback = remember {
        mutableStateOf("")
    }
    val showSubjectDialog = remember { mutableStateOf(false) }
    // Set true only after callSendFeedback is invoked, and cleared on ERROR; while false, every
    // status from sendFeedback is ignored.
    val callFeedback = remember { mutableStateOf(false) }
    // Stays false until the first allowed click, so no error texts show before a submit attempt.
    val isError = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // Keyed on the three texts, so it is rebuilt whenever any of them changes. For example,
    // subject "Bug" with feedback "x" gives true; "Other" with an empty subject field gives false;
    // the placeholder "Subject" always gives false.
    val isEnableBtn = remember(feedback.value,subject.value,subjectTextField.value) {
        mutableStateOf(
            (feedback.value.isNotEmpty() && (subject.value != "Subject" && subject.value != "Other"))
                    || (subject.value == "Other" && subjectTextField.value.isNotEmpty() && feedback.value.isNotEmpty())
        )
    }
    // observeAsState recomposes this screen on each LiveData emission; the value is null until the
    // first one.
    val sendFeedbackState = model.sendFeedback.observeAsState()
    val ctx= LocalContext.current
    // Only its loggedInUser id is used, read at submit time.
    val preferences = MyApp.ourInstance.myPreferences
    // The send result is only handled once a submit has been made
    if (callFeedback.value)
        // This runs during composition, so the branch for the current status runs again on every
        // recomposition while callFeedback stays true.
        when (sendFeedbackState.value?.status) {
            Status.LOADING -> {
                isLoading.value = true
            }

            Status.SUCCESS -> {
                isLoading.value = false
                onDismiss()
                onSuccess()
            }

            Status.ERROR -> {
                ctx.showCustomToast(sendFeedbackState.value?.message.toNonNullString())
                isLoading.value = false
                // Clearing the flag stops this branch from repeating the toast on later
                // recompositions and lets the next submit show loading again.
                callFeedback.value = false
            }

            null -> {}
        }
    BaseBottomSheetDialog(
        scale,
        title = "Feedback",
        showHeader = true,
        onDismiss = {
            onDismiss()
        }) {

        Column(modifier = modifier.fillMaxWidth()) {
            // The picker sheet exists only while the flag is true; closing it clears the flag, and
            // a selection updates subject.
            if (showSubjectDialog.value) SubjectBottomSheetDialog(
                scale,
                onDismiss = {
                    showSubjectDialog.value = false
                },
                onSelectClick = {
                    subject.value = it
                }
            )
            CommonTextViewSize16(
                modifier = modifier,
                text = "Share your feedback with us",
                fontSize = 16.sp * scale,
                fontFamily = gilroyMediumBoldFont
            )
            MarginVertical(10, scale)
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(white, RoundedCornerShape((10 * scale).dp))
                    .padding(horizontal = (16 * scale).dp, vertical = (12 * scale).dp)
                    .clickable {
                        // Tapping anywhere on the row opens the subject picker.
                        showSubjectDialog.value = true
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize14(
                    text = subject.value,
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroyMediumBoldFont
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_2),
                    contentDescription = null
                )
            }
            // Shown only after a submit attempt while the placeholder is still displayed.
            if(isError.value && subject.value == "Subject")
                ErrorTextView(scale,"Please select feedback subject")
            // "Other" swaps in a free-text subject field; any other subject gets a 10-unit margin
            // instead, to keep the spacing.
            if (subject.value == "Other") {
                CommonTextField1(
                    scale, modifier = modifier
                        .padding(vertical = (10 * scale).dp)
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape((10 * scale).dp)),
                    fieldTitle = "Subject",
                    value = subjectTextField.value,
                    singleLine = true,
                    fontSize = 14.sp * scale,
                    shape = RoundedCornerShape((10 * scale).dp),
                    onValueChange = {
                        subjectTextField.value = it
                    }
                )
                if(isError.value && subjectTextField.value.isNullOrEmpty())
                    ErrorTextView(scale,"Please enter Feedback Subject")
            } else MarginVertical(10, scale)
            CommonTextField1(
                scale, modifier = modifier
                    .fillMaxWidth()
                    .height((200 * scale).dp)
                    .background(white, RoundedCornerShape((10 * scale).dp)),
                fieldTitle = "Please share any issues or questions you may have...",
                value = feedback.value,
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                shape = RoundedCornerShape((10 * scale).dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = tranparent,
                    unfocusedContainerColor = tranparent,
                    focusedIndicatorColor = tranparent,
                    unfocusedIndicatorColor = tranparent,
                    disabledIndicatorColor = tranparent
                ),
                onValueChange = {
                    feedback.value = it
                }
            )
            if(isError.value && feedback.value.isNullOrEmpty())
                ErrorTextView(scale,"Please enter your Feedback")
            // The limit is inclusive: 300 characters shows this error, and 299 does not.
            if(isError.value && feedback.value.length > 0 && feedback.value.length >= 300)
                ErrorTextView(scale,"Character  should be less then 300.")
            MarginVertical(32, scale)

            // The click does nothing unless isEnableBtn is true, and the same value also sets
            // enabled, so both guard the request.
            AppThemeButton(
                scale,
                onClick = {
                    if (isEnableBtn.value) {
                        // Recomputed on each allowed click. For example, feedback of 300
                        // characters sets it true, so no request is sent and the length error
                        // appears.
                        isError.value =
                            subject.value == "Select Subject" ||feedback.value.isNullOrEmpty() ||
                                    feedback.value.length >= 300 ||
                                    (subject.value == "Other" && subjectTextField.value.isNullOrEmpty())
                        if (!isError.value) {
                            model.callSendFeedback(
                                preferences.loggedInUser?.id.toString(),
                                if (subject.value == "Other") subjectTextField.value else subject.value,
                                feedback.value
                            )
                            // Set after the request starts, so the LOADING, SUCCESS or ERROR
                            // status that follows is acted on.
                            callFeedback.value = true
                        }
                    }
                },
                text ="Submit Feedback",
                modifier = modifier.align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape((40 * scale).dp),
                contentPadding = PaddingValues(horizontal = (24 * scale).dp, vertical = (15 * scale).dp),
                fontSize = 14.sp * scale,
                isLoading = isLoading.value,
                fontFamily = gilroySemiFont,
            enabled = isEnableBtn.value)
            // Bottom margin matching the 32-unit gap above the button.
            MarginVertical(32, scale)
        }
    }
}
