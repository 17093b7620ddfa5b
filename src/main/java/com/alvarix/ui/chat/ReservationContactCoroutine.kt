/*
 * After a one-second pause, sends a reply telling the user to contact the restaurant about the
 * asked action on their reservation, then adds the closing questions a second later. The phone
 * number is read from the chat state already held, not fetched.
 */
package com.alvarix.ui.chat

import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.state.ChatState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.viewmodel.ChatViewmodel

import kotlinx.coroutines.delay

class ReservationContactCoroutine(
    private val viewmodel: ChatViewmodel,
    private val item: ChatSubQuestion,
    private val state: ChatState
) {
    suspend fun run() {
        delay(1000)
        val question = item.question.toNonNullString()
        // Stays null when no message lists reservations or when none in that list is selected.
        var telephone: String? = null
        // Phone number of the restaurant of the selected reservation in the first message listing reservations
        state.listOfMessages.firstOrNull {
            it.reservationList.isNullOrEmpty().not()
        }?.let {
            it.reservationList?.firstOrNull {
                it.selected == true
            }?.let { data ->
                telephone = data.restaurant?.contact_phone
            }
        }
        // Sent with admin = 1, and the question text is placed in the sentence, so a question of
        // "cancel" gives "To cancel of your reservation".
        viewmodel.sendMessage(
            msg = "To $question of your reservation please get in touch with the restaurant. You can find the contact information for the restaurant below:\n" +
                    "\n" +
                    "Telephone: ${telephone.toNonNullString()}",
            admin = 1
        )
        delay(1000)
        viewmodel.addStaticOrderEndQuestions()
    }
}
