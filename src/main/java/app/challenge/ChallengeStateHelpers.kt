/*
 * Turns a StateFlow into Compose state and builds a ThreeDsError from a 3-D Secure error JSON
 * object.
 */
package app.challenge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.threeds.sdk.Label
import app.threeds.transaction.ErrorComponent
import app.threeds.transaction.ThreeDsError
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

@Composable
fun <T> StateFlow<T>.rememberFlowState(): State<T> {
    // Starts from the flow's current value so the first frame already has data. A new flow
    // instance gets a fresh state and a restarted collector.
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/**
 * Every field is read with optString, so a missing key does not throw. errorComponent becomes null
 * when no ErrorComponent has a matching code.
 */
fun parseThreeDsError(json: JSONObject): ThreeDsError {
    val componentCode = json.optString("errorComponent")
    return ThreeDsError(
        json.optString("threeDSServerTransID"),
        json.optString("acsTransID"),
        json.optString("dsTransID"),
        json.optString("errorCode"),
        ErrorComponent.entries.find { it.code == componentCode },
        json.optString("errorDescription"),
        json.optString("errorDetail"),
        json.optString("errorMessageType"),
        json.optString("messageVersion"),
        json.optString("sdkTransID")?.let(::Label)
    )
}
