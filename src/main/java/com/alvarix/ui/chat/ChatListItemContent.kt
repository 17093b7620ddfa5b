/*
 * Supplies the content of one lazy-list row for a chat. Given the row index, it picks the message
 * from items, builds the row's click actions from the dependencies captured at construction, and
 * hands both to ChatItemRow. The constructor stores every dependency in a private field through
 * init, and invoke reads those fields on each composition. Each action is wrapped in remember so
 * it survives recomposition.
 */
package com.alvarix.ui.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Message
import com.alvarix.model.state.ChatState
import com.alvarix.viewmodel.ChatViewmodel
import kotlinx.coroutines.CoroutineScope

class ChatListItemContent(
    items: List<Message>,
    scope: CoroutineScope,
    scrollState: LazyListState,
    viewmodel: ChatViewmodel,
    showOrderIssueDialog: MutableState<Boolean>,
    state: ChatState,
    context: Context,
    messageList: SnapshotStateList<Message>
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Indexed directly by invoke, so the list must hold at least index + 1 messages or the lookup
     * throws.
     */
    private val items: List<Message>
    private val scope: CoroutineScope
    private val scrollState: LazyListState
    private val viewmodel: ChatViewmodel
    private val showOrderIssueDialog: MutableState<Boolean>
    private val state: ChatState
    private val context: Context
    private val messageList: SnapshotStateList<Message>

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val message: Message = items[index]

        // Row callbacks are kept across recompositions until their inputs change
        val scrollAction = remember(scope, scrollState, message) {
            // Keyed on message, so a fresh action is built when the slot shows a different
            // message; messageList is passed in but is not one of the keys.
            ChatQuestionSelection(messageList, scope, message, scrollState)
        }
        val replyAction = remember(viewmodel) { ChatOrderSelection(viewmodel = viewmodel) }
        val deleteAction = remember(viewmodel) { ChatReservationSelection(viewmodel) }
        val editAction = remember(viewmodel) { OrderReservationSelector(viewmodel) }
        val orderIssueAction = remember(showOrderIssueDialog) { ShowOrderIssueDialogAction(showOrderIssueDialog) }
        // Rebuilt when any of viewmodel, state or scope changes.
        val orderAction = remember(viewmodel, state, scope) { SendMessageAction(viewmodel, state, scope) }
        val callAction = remember(viewmodel, scope) { SubmitIssueAction(viewmodel, scope) }
        val shareAction = remember(context) { PickedFilesHandler(context) }
        ChatItemRow(
            message = message,
            onQuestionClick = scrollAction,
            onOrderItemClick = replyAction,
            onMediaClick = deleteAction,
            onReservationClick = editAction,
            onOrderClick = orderIssueAction,
            onCartClick = orderAction,
            onEmptyClick = callAction,
            onHistoryClick = shareAction
        )
    }

    /**
     * Runs at construction, so every field is set before the list can call invoke.
     */
    init {
        this.items = items
        this.scope = scope
        this.scrollState = scrollState
        this.viewmodel = viewmodel
        this.showOrderIssueDialog = showOrderIssueDialog
        this.state = state
        this.context = context
        this.messageList = messageList
    }
}
