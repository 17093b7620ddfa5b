/*
 * Draws a challenge screen in Jetpack Compose from a ChallengeViewModel. ChallengeScreen adds the
 * view model as an observer of the current lifecycle and collects its state flow through
 * rememberFlowState. It passes each state to renderState, which picks a layout by the ordinal of
 * the state's status. Ordinals 0, 1 and 3 show a centered icon, a title, the formatted remaining
 * time and a cancel button. Ordinal 2 shows a scaffold with only a close button. Both buttons end
 * up calling the view model's handleCancel.
 */
package app.challenge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.payment.sheet.ChallengeDimens
import app.payment.sheet.ChallengeState
import app.payment.sheet.ChallengeViewModel
import app.theme.PaymentTheme
import kotlin.time.Duration

/**
 * Lays out a centered vertical column. onClick is wired only to the cancel button, and formatRes
 * must be a string resource that takes one format argument, which receives the time text.
 */
@Composable
fun renderRemainingTime(
    remaining: Duration,
    onClick: () -> Unit,
    modifier: Modifier,
    formatRes: Int
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(2131101752))
            .padding(PaymentTheme.contentPadding()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ChallengeIcon(
            Modifier.padding(bottom = ChallengeDimens.iconBottomPadding),
            PaymentTheme.current().icon
        )
        Text(
            text = stringResource(2131887019),
            modifier = Modifier.padding(bottom = ChallengeDimens.textBottomPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
        val context = LocalContext.current
        // Recomputed whenever remaining changes. Minutes are not wrapped into hours: 125 seconds
        // gives "2:05", while 3725 seconds gives minutes 62 and seconds 5, so the argument is
        // "62:05".
        val formatted = remember(remaining) {
            // Formats the remaining time as minutes and zero-padded seconds.
            remaining.toComponents { minutes, seconds, _ ->
                context.getString(formatRes, "$minutes:${seconds.toString().padStart(2, '0')}")
            }
        }
        Text(
            text = formatted,
            modifier = Modifier.padding(bottom = ChallengeDimens.textBottomPadding),
            textAlign = TextAlign.Center,
            lineHeight = MaterialTheme.typography.body1.fontSize * 1.3f
        )
        TextButton(onClick = onClick) {
            Text(text = stringResource(android.R.string.cancel))
        }
    }
}

@Composable
fun renderHeader(onClose: () -> Unit, modifier: Modifier) {
    Scaffold(
        modifier = modifier,
        topBar = {
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    ) { padding ->
        Box(modifier = Modifier.padding(padding))
    }
}

@Composable
fun renderState(
    state: ChallengeState,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Chooses by the constant's position in the status enum rather than by its name, so reordering
    // that enum's constants changes which layout each status gets.
    when (state.status.ordinal) {
        0, 1 -> renderRemainingTime(
            state.remaining,
            onClose,
            modifier,
            state.formatRes
        )
        2 -> renderHeader(
            onClose,
            modifier
        )
        3 -> renderRemainingTime(
            state.remaining,
            onClose,
            modifier,
            state.formatRes
        )
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
fun ChallengeScreen(viewModel: ChallengeViewModel, modifier: Modifier = Modifier) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state by viewModel.stateFlow.rememberFlowState()
    // Keyed on the lifecycle owner. If the owner changes, the view model is removed from the old
    // lifecycle before it is added to the new one. It is also removed when the screen leaves
    // composition.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose { lifecycleOwner.lifecycle.removeObserver(viewModel) }
    }
    // Limits the screen to 67 percent of the available height. The caller's modifier comes first
    // in the chain.
    renderState(
        state = state,
        onClose = viewModel::handleCancel,
        modifier = modifier.fillMaxHeight(0.67f)
    )
}
