/*
 * Runs one of many single-argument lambda bodies, choosing the body by colors and using segments
 * as its captured value. The bodies handle back presses, draw a drawable to fill a drawing scope,
 * choose a launcher or a host to start flows, render collection and map elements, manage context
 * menus and text selection, and build form-field entries and validation errors. They also rebuild
 * address field groups when the country or the field values change, register address navigation
 * destinations, start view-model tasks, and update the sign-up screen state atomically. Most
 * bodies cast segments and key without checks, so each colors value needs the matching captured
 * type and argument.
 */
package app.payment.flow

import addresselement.AddressScreenContent
import addresselement.AutocompleteQueryTask
import addresselement.AutocompleteViewModel
import addresselement.CheckboxChangeTask
import addresselement.InputAddressViewModel
import addressinput.AutocompleteMode
import android.graphics.drawable.Drawable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.viewModelScope
import authflow.AuthLauncherHolder
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import composables.ComposableBlock
import contextmenu.ContextMenuDataNode
import contextmenu.ContextMenuNode
import drawing.DrawingScope
import entries.FormFieldEntry
import events.EventSink
import flows.ValueFlow
import focus.FocusHandle
import formfields.AddressElementController
import formfields.AddressFieldsState
import formfields.CheckboxFieldElement
import formfields.ExpandEvent
import formfields.FieldError
import formfields.FieldEvent
import formfields.FieldIdentifier
import formfields.FormField
import formfields.IconTextConfig
import formfields.OtpFieldElement
import formfields.RequiredCheckboxElement
import formfields.RowField
import formfields.SectionFieldElement
import formfields.SimpleFieldElement
import formfields.TextInputController
import formfields.TrailingIcon
import formfields.ValueChangeEvent
import graphics.nativeCanvas
import handleactions.HandleAction
import handles.HandleState
import hosts.StarterHost
import launcherconfig.LauncherRegistry
import launchers.HostStarter
import launchers.LauncherStarter
import launchers.PaymentLauncherHolder
import launching.launchTask
import menu.MenuScope
import model.SelectionInput
import navgraph.addDestination
import navgraph.createArgument
import navhost.GraphBuilder
import navigation.currentRoute
import nodes.TraversableNode
import nodes.readLocal
import providers.InstanceProvider
import selection.SelectionCallback
import selection.SelectionHandler
import selectionui.PointerChange
import selectionui.SelectionGestureHandler
import sheet.SheetViewModel
import signup.SignUpScreenState
import signup.SignUpViewModel
import signupstate.SignUpState
import starters.FlowStarter
import textfield.InputHandler
import textinput.InputEvent
import textlayout.SelectionAdjustment
import textlayout.SelectionManager
import uiparts.ArgumentSetup
import uiparts.CursorSize
import uiparts.DensityHolder
import uiparts.HandleSize
import units.ScreenDensity

// Several lambda bodies share this class: [colors] selects the body, [segments] holds its captured value.
class DispatchLambda(val colors: Int, val segments: Any?) : (Any?) -> Any? {

    /**
     * Builds the case-8 body, which wraps another DispatchLambda as its captured action; the
     * marker is not stored.
     */
    constructor(action: DispatchLambda, marker: TraversalMarker) : this(8, action)

    /**
     * Each branch casts segments to the captured type it expects; a wrong pairing fails with a
     * ClassCastException.
     */
    override operator fun invoke(key: Any?): Any? {
        when (this.colors) {
            0 -> {
                val activity = this.segments as LinkActivity
                val viewModel = activity.Y
                // A back press is sent to the view model only when it exists, tagged with the
                // navigator's current route.
                if (viewModel != null) {
                    viewModel.handleViewAction(BackPressed(currentRoute(viewModel.navigator)))
                }
                return Unit
            }

            1 -> {
                val viewModel = this.segments as LinkActivityViewModel
                return viewModel.accountHolder.snapshot().account
            }

            2 -> {
                val drawable = this.segments as Drawable
                val scope = key as DrawingScope
                val canvas = scope.drawingContext().canvas()
                // The size packs two float bit patterns into one Long, width in the high 32 bits
                // and height in the low 32 bits. For example, width 120.7 and height 40.2 give
                // bounds 0, 0, 120, 40, because toInt truncates.
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((scope.size() shr 32).toInt()).toInt(),
                    Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt()
                )
                drawable.draw(nativeCanvas(canvas))
                return Unit
            }

            3 -> {
                val holder = this.segments as PaymentLauncherHolder
                val host = key as StarterHost
                val launcher = holder.launcher
                // A registered launcher is preferred; without one, starting falls back to the host
                // passed in as key.
                return if (launcher != null) LauncherStarter(launcher, 0) else HostStarter(host, 0)
            }

            4 -> {
                val sheet = this.segments as SheetViewModel
                val input = key as SelectionInput?
                return SelectionHandler(input, SelectionCallback(sheet), null)
            }

            5 -> {
                // Renders one collection element for the collection's string form, printing a
                // marker instead of recursing when the element is the collection itself.
                return if (key === this.segments as AbstractCollection<*>) "(this Collection)" else key.toString()
            }

            6 -> {
                val map = this.segments as AbstractMap<*, *>
                val entry = key as Map.Entry<*, *>
                val builder = StringBuilder()
                val entryKey = entry.key
                // For example, an entry whose key is the map and whose value is 1 renders as
                // "(this Map)=1", which avoids endless recursion through the map's own toString.
                val builder1 = builder.append(if (entryKey === map) "(this Map)" else entryKey.toString()).append('=')
                val value = entry.value
                return builder1.append(if (value !== map) value.toString() else "(this Map)").toString()
            }

            7 -> {
                // The menu-request callback receives the scope together with a value read from a
                // composition local at this node.
                val node = this.segments as ContextMenuNode
                val scope = key as MenuScope?
                node.onMenuRequest.invoke(scope, readLocal(node, AndroidCompositionLocals_androidKt.b))
                return Unit
            }

            8 -> {
                val action = this.segments as DispatchLambda
                // Traversal with this key must only reach context-menu data nodes; any other node
                // type throws before the wrapped action runs.
                val node = key as TraversableNode?
                if (node !is ContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                action.invoke(node.menuData)
                return true
            }

            9 -> {
                // The key is a function that is applied to the captured menu scope.
                val scope = this.segments as MenuScope?
                @Suppress("UNCHECKED_CAST")
                (key as (MenuScope?) -> Any?).invoke(scope)
                return Unit
            }

            10 -> {
                val handles = this.segments as HandleState
                return HandleAction(1, handles)
            }

            11 -> {
                val holder = this.segments as AuthLauncherHolder
                val host = key as StarterHost
                val launcher = holder.launcher
                return if (launcher != null) LauncherStarter(launcher, 1) else HostStarter(host, 1)
            }

            12 -> {
                (this.segments as InputHandler).onInput(key as InputEvent?)
                return Unit
            }

            13 -> {
                val provider = this.segments as InstanceProvider<*>
                val host = key as StarterHost
                // The provider is queried on every call, so the launcher used reflects the
                // registry at that moment rather than at capture time.
                val launcher = (provider.get() as LauncherRegistry).launcher
                return if (launcher != null) FlowStarter(launcher) else FlowStarter(host)
            }

            14 -> {
                // Given a country code, this selects it in the country element, picks that
                // country's field list, updates the icon target's trailing icon and reapplies the
                // raw values to every field.
                val state = this.segments as AddressFieldsState
                val country = key as String?
                if (country != null) {
                    state.parent.countryElement.controller.selectCountry(country)
                }
                // A country missing from the map gives an empty list, so no fields are updated or
                // returned.
                val groups = state.fieldGroups
                @Suppress("UNCHECKED_CAST")
                val fields: Iterable<FormField> = (if (country != null) {
                    (groups.Z as LinkedHashMap<String, *>)[country] as List<FormField>?
                } else {
                    groups.Y as ArrayList<FormField>
                }) ?: emptyList()
                for (field in fields) {
                    val inputMode = state.inputMode
                    val allowAutocomplete = state.allowAutocomplete
                    // Only the icon-target field gets a trailing icon, and only when its
                    // controller carries an icon text config.
                    if (field.identifier() == FieldIdentifier.ICON_TARGET) {
                        val rowField = field as? RowField
                        val controller = rowField?.controller
                        val textController = controller as? TextInputController
                        val config = textController?.config
                        val iconConfig = config as? IconTextConfig
                        if (iconConfig != null) {
                            val autocompleteMode = inputMode as? AutocompleteMode
                            // The icon is published only when the input mode is an autocomplete
                            // mode available for this country; otherwise null is published, which
                            // clears any earlier icon.
                            val icon = if (autocompleteMode?.isAvailable(country, allowAutocomplete) == true) {
                                TrailingIcon(2131165944, 2131886682, true, ModeAction(19, inputMode))
                            } else {
                                null
                            }
                            (iconConfig.trailingIcon as ValueFlow).publish(icon)
                        }
                    }
                    // Raw values are applied to every field in the list, not only the icon target.
                    field.applyRawValues(state.rawValues)
                }
                return fields
            }

            // Merges the event's values over the current field values and rebuilds the address
            // state only when that changes something.
            15 -> {
                val controller = this.segments as AddressElementController
                val event = key as FieldEvent
                @Suppress("UNCHECKED_CAST")
                val entries = (controller.entries.valueProvider.invoke() as Iterable<Pair<FieldIdentifier, FormFieldEntry>>).toMap()
                val rawValues = entries.mapValues { it.value.value }
                val eventValues = event.values()
                // Event values replace existing ones with the same key. For example, current
                // COUNTRY "US" with an event COUNTRY "CA" merges to "CA".
                val merged = rawValues + (eventValues ?: emptyMap())
                // An expand event sets the controller to expanded, a value change does not, and
                // any other event type throws.
                if (event !is ValueChangeEvent) {
                    if (event !is ExpandEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    controller.expanded = true
                }
                val inputMode = controller.resolveInputMode(merged, controller.expanded)
                // A rebuild happens only when the merged values differ from the current ones or
                // the resolved input mode differs from the stored state's mode; otherwise the call
                // has no effect.
                if (rawValues != merged ||
                    inputMode != (controller.fieldsStateSource.valueProvider.invoke() as AddressFieldsState).inputMode
                ) {
                    val country = merged[FieldIdentifier.COUNTRY] as String?
                    if (country != null) {
                        controller.countryController.selectCountry(country)
                    }
                    val fieldsState = controller.fieldsState
                    val newState = controller.buildState(merged, controller.resolveInputMode(merged, controller.expanded))
                    fieldsState.update(null, newState)
                }
                return Unit
            }

            16 -> {
                val element = this.segments as RequiredCheckboxElement
                // An error appears only for an unchecked box that is required; a checked box, or
                // an unchecked optional one, gives null.
                return if (!(key as Boolean) && element.required) FieldError(2131886774, null) else null
            }

            17 -> {
                val element = this.segments as CheckboxFieldElement
                val checked = key as Boolean
                // The entry text is "true" or "false", and the entry counts as complete exactly
                // when the box is checked.
                return listOf(Pair(element.identifier, FormFieldEntry(checked.toString(), checked)))
            }

            18 -> {
                val element = this.segments as OtpFieldElement
                val code = key as String
                // A code counts as complete only at exactly six characters, so "12345" and
                // "1234567" are both incomplete.
                return listOf(Pair(element.identifier, FormFieldEntry(code, code.length == 6)))
            }

            19 -> {
                (this.segments as FocusHandle).reset()
                return Unit
            }

            20 -> {
                val element = this.segments as SimpleFieldElement
                val entry = key as FormFieldEntry
                return listOf(Pair(element.identifier, entry))
            }

            21 -> {
                val element = this.segments as SectionFieldElement
                val entry = key as FormFieldEntry
                return listOf(Pair(element.identifier(), entry))
            }

            22 -> {
                val handler = this.segments as SelectionGestureHandler
                val change = key as PointerChange
                val position = change.position
                val manager = handler.textState as SelectionManager
                var consumed = false
                // The selection is extended only when the text has focus, is non-empty and has a
                // layout result; otherwise the pointer change is left unconsumed for other
                // handlers.
                if (manager.hasFocus() && manager.currentValue().text.content.length != 0) {
                    val layoutState = manager.layoutState
                    if (layoutState != null && layoutState.layoutResult() != null) {
                        // The selection snaps to word boundaries around the pointer position.
                        handler.updateSelection(manager.currentValue(), position, false, SelectionAdjustment.WORD)
                        consumed = true
                    }
                }
                if (consumed) {
                    change.consume()
                }
                return Unit
            }

            23 -> {
                val sink = this.segments as EventSink
                // A null target throws here, so nothing is sent without a target.
                sink.target!!
                sink.send(key)
                return Unit
            }

            24 -> {
                val holder = this.segments as DensityHolder
                // Converts a size value to pixels using the holder's current density.
                return holder.density().toPixels(HandleSize.value)
            }

            25 -> {
                val density = this.segments as ScreenDensity
                return density.toPixels(CursorSize.value)
            }

            26 -> {
                val activity = this.segments as AddressElementActivity
                val builder = key as GraphBuilder
                val inputAddress = AddressScreenContent(activity, 0)
                // Registers the address-input screen as the start of the graph and an autocomplete
                // screen whose route carries the country as an argument.
                addDestination(
                    builder, "InputAddress", null, null, null, null, null, null,
                    ComposableBlock(inputAddress, true, 538748256), 254
                )
                val arguments = listOf(createArgument(ArgumentSetup(16), "country"))
                val autocomplete = AddressScreenContent(activity, 1)
                addDestination(
                    builder, "Autocomplete?country={country}", arguments, null, null, null, null, null,
                    ComposableBlock(autocomplete, true, 501268297), 252
                )
                return Unit
            }

            27 -> {
                val viewModel = this.segments as AutocompleteViewModel
                val query = key as String
                // The query is handled in a task launched in the view model's scope, so this call
                // returns at once.
                launchTask(viewModel.viewModelScope, null, null, AutocompleteQueryTask(viewModel, query, null, 0), 3)
                return Unit
            }

            28 -> {
                val viewModel = this.segments as InputAddressViewModel
                val checked = key as Boolean
                // The checkbox change is likewise applied asynchronously in the view model's
                // scope.
                launchTask(viewModel.viewModelScope, null, null, CheckboxChangeTask(viewModel, checked, null, 0), 3)
                return Unit
            }

            else -> {
                val model = this.segments as SignUpViewModel
                val signUpState = key as SignUpState
                // Any shown error is cleared before the screen state is updated.
                model.errorMessage.publish(null)
                val screenState = model.screenState
                // A compare-and-set loop rereads the state and retries when another writer changed
                // it between the read and the write, so no concurrent update is lost.
                do {
                    val value = screenState.value
                    val current = value as SignUpScreenState
                    // States with ordinals 0 and 1 keep the current content, ordinal 2 rebuilds it
                    // from the three inputs and the current details, and any other ordinal throws.
                    val content = when (signUpState.ordinal) {
                        0, 1 -> current.content
                        2 -> model.buildContent(
                            model.firstInput.valueProvider.invoke() as String?,
                            model.secondInput.valueProvider.invoke() as String?,
                            model.thirdInput.valueProvider.invoke() as String?,
                            current.details
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                } while (!screenState.compareAndSet(value, current.copy(content = content, signUpState = signUpState)))
                return Unit
            }
        }
    }
}
