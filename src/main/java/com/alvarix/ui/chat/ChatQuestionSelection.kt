/*
 * Click handler for a question option in the local chat list. It appends the chosen question as a
 * user message and, for any option other than 2, appends that question's first sub-question as an
 * admin reply. It then scrolls down and removes the message that offered the choice.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatQuestionSelection(
private val messageList: SnapshotStateList<Message>,
private val scope: CoroutineScope,
private val selectedMessage: Message,
private val scrollState: LazyListState,
) : (Message, Int) -> Unit {
override fun invoke(message: Message, option: Int) {
messageList.add(
Message().apply {
// Throws if the question list, its first entry's questions or the chosen question is null.
this.message = message.question!![0].questions?.get(option)!!.question
is_attach = 0
admin = 0
}
)
if (option != 2) {
messageList.add(
Message().apply {
this.message =
message.question!![0].questions?.get(option)!!.sub_question!![0].question
is_attach = 0
admin = 1
}
)
}
scope.launch {
scrollState.apply { scrollToItem(messageList.size, 0) }
}
messageList.remove(selectedMessage)
}
}
