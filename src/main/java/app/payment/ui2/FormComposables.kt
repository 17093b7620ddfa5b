/*
 * Provides a checkbox row whose whole surface toggles the value, and a result launcher tied to the
 * activity result registry found in composition. The launcher is remembered once and re-pointed at
 * a fresh registration by a disposable effect, so callers keep one stable launcher across
 * recompositions.
 */
package app.payment.ui2

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import java.util.UUID

@Composable
fun LabeledToggleField(
  modifier: Modifier,
  description: String = "",
  value: Boolean,
  label: String,
  enabled: Boolean,
  onValueChange: (Boolean) -> Unit
) {
  // The spoken state follows the current value, so screen readers hear the on or off text.
  val stateText = stringResource(if (value) R.string.pefcl_toggle_to_on else R.string.pefcl_toggle_to_off)
  // The Checkbox has no click handler of its own; clicks on the whole row go through toggleable,
  // which reports the new value to onValueChange.
  ItemPairRow(
    first = { Checkbox(checked = value, onCheckedChange = null, enabled = enabled) },
    second = { Text(text = label) },
    modifier = modifier
      .semantics(mergeDescendants = false) {
        contentDescription = description
        stateDescription = stateText
      }
      .toggleable(
        value = value,
        enabled = enabled,
        role = Role.Checkbox,
        onValueChange = onValueChange
      )
      .fillMaxWidth()
  )
}

@Composable
fun <I, O> rememberResultLauncher(
  contract: ActivityResultContract<I, O>,
  onResult: (O) -> Unit
): ManagedActivityResultLauncher<I, O> {
  // Holding contract and callback in updated state lets a result reach the latest onResult without
  // registering again.
  val currentContract = rememberUpdatedState(contract)
  val currentOnResult = rememberUpdatedState(onResult)
  // Saved across recreation, so the same registry key is used again afterwards.
  val key = rememberSaveable { UUID.randomUUID().toString() }
  val registryOwner = LocalActivityResultRegistryOwner.current
    ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
  val activityResultRegistry = registryOwner.activityResultRegistry
  // The holder is what the effect refills; the launcher itself never changes identity.
  val launcherHolder = remember { ActivityResultLauncherHolder<I>() }
  val launcher = remember { ManagedActivityResultLauncher(launcherHolder, currentContract) }
  // Registers again whenever the registry, the key or the contract changes.
  DisposableEffect(activityResultRegistry, key, contract) {
    launcherHolder.launcher = activityResultRegistry.register(key, contract) {
      currentOnResult.value(it)
    }
    // Leaving composition, or any key change, unregisters before a new registration is made.
    onDispose { launcherHolder.unregister() }
  }
  return launcher
}
