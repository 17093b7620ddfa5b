/*
 * Keeps the selection state of a country dropdown as StateFlows and leaves drawing to
 * CountryDropdownFieldContent. The selected index starts at noSelectionIndex. setText turns a raw
 * value into an item through the config, finds that item in countryCodes, and stores its index
 * through setSelectedIndex. visibleState, contentState and labelSource are all built from that
 * index, and contentState also reads the focus flag, so each of them follows every selection or
 * focus change. The constructor's initialValue is applied only after these flows exist.
 */
package app.bind

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.challenge.combineState
import app.challenge.mapState
import app.mappers.PairMapper
import app.transforms.ValueMapper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds all the state required to render a dropdown field.
 * Actual UI is handled in [CountryDropdownFieldContent].
 */
class CountryDropdownField(
    val config: CountrySpec,
    initialValue: String?,
) : TextToggleHolder, SheetCallback, ToggleHolder {

    val countryCodes = config.displayItems

    val showLabel = config.showLabel

    // Index used when no item matches; null leaves the field without a selection.
    val noSelectionIndex: Int? = config.selectionMode.let { mode ->
        if (mode is SelectionMode.Optional && !mode.selectFirst) null else 0
    }

    val focused = MutableStateFlow(false)
    val selectedIndex = MutableStateFlow(noSelectionIndex)
    val selectedIndexState: StateFlow<Int?> = selectedIndex

    val initialText = MutableStateFlow(config.label)

    init {
        selectedIndexState.mapState(DropdownFieldMapper(this, 0))
    }

    val visibleState = selectedIndexState.mapState(DropdownFieldMapper(this, 1))

    val contentState = combineState(
        focused,
        selectedIndexState,
        PairMapper(5)
    )

    override val labelSource =
        combineState(
            selectedIndexState.mapState(ValueMapper(29)),
            visibleState,
            PairMapper(6)
        )

    val isFixed = (config.selectionMode is SelectionMode.Fixed)

    /**
     * This runs after every property above it is set, because setText reads countryCodes and
     * noSelectionIndex and writes selectedIndex.
     */
    init {
        if (initialValue != null) {
            setText(initialValue)
        }
    }

    override fun setFocused(focused: Boolean) {
        this.focused.value = focused
    }

    override val visibleFlow: StateFlow<*>
        get() = contentState

    @Composable
    override fun setBindings(
        isLastItem: Boolean,
        imeAction: SheetStateHolder,
        modifier: Modifier,
        maskCharacter: Set<String>,
        leadingIcon: NavigationState,
    ) {
        CountryDropdownFieldContent(
            field = this,
            isFirst = isLastItem,
            modifier = modifier,
            enabled = isLastItem
        )
    }

    override fun setText(value: String) {
        // An item that is not in countryCodes gives -1 and falls back to noSelectionIndex. For
        // example, with codes [A, B], a value that converts to C selects 0, or null when the mode
        // is Optional without selectFirst.
        val item = config.convertFromRaw(value)
        val index = countryCodes.indexOf(item)
        setSelectedIndex(if (index == -1) noSelectionIndex else index)
    }

    /**
     * A non-null index is stored only if it is below countryCodes.size; otherwise the previous
     * selection stays. With three codes, 5 changes nothing. A null index resets the field to
     * noSelectionIndex.
     */
    fun setSelectedIndex(index: Int?) {
        val flow = selectedIndex
        if (index != null) {
            if (index < countryCodes.size) {
                flow.value = index
            }
            return
        }
        flow.value = noSelectionIndex
    }

    override fun currentState(): StateFlow<*> {
        throw NullPointerException()
    }
}
