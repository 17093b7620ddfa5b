/*
 * Adapts a DerivedStateFlow to the ToggleHolder contract. visibleFlow is that flow mapped through
 * ValueMapper, and setBindings draws an ItemFieldGroup from this wrapper, the isFirst flag, the
 * mask set, the leading icon and the modifier.
 */
package app.bind

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.challenge.mapDerivedState
import app.state.DerivedStateFlow
import app.transforms.ValueMapper
import app.widgets.ItemFieldGroup

class DropdownFieldWrapper(
    val underlyingSpec: DerivedStateFlow<*>,
) : SheetCallback, ToggleHolder {
    override val visibleFlow = underlyingSpec.mapDerivedState(ValueMapper(17))

    @Composable
    override fun setBindings(
        isFirst: Boolean,
        imeAction: SheetStateHolder,
        modifier: Modifier,
        maskCharacter: Set<String>,
        leadingIcon: NavigationState,
    ) {
        ItemFieldGroup(
            isFirst,
            this,
            maskCharacter,
            leadingIcon,
            modifier
        )
    }
}
