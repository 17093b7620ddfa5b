/*
 * Packs five unrelated five-argument callbacks into one QuintFunction and chooses among them by
 * kind, with a single captured object and the five call arguments. Kind 0 orders a form's contact
 * fields and sets each field's enabled flag. Kind 1 builds the wallet buttons' state from link and
 * Google Pay availability. Kind 2 builds an update interactor for an editable saved payment method
 * and navigates to it, and the last branch does the same through injected providers. Kind 3
 * derives the update screen's view state from its inputs.
 */
package app.bind

import app.cards.brand.BrandChoice
import app.functions.ExecutorFunction
import app.functions.QuintFunction
import app.layout.ExecutorCall
import app.navigation.NavigationHandler
import app.navigation.UpdateScreen
import app.parcel.SetupParcel
import app.payment.flow.MethodReference
import app.payment.flow.PaymentFlowInfo
import app.payment.link.DefaultPaymentSelection
import app.payment.manage.ManageViewModel
import app.payment.selection.ButtonType
import app.payment.selection.LinkedSelection
import app.payment.selection.PaymentSelection
import app.payment.sheet.InteractorFactory
import app.payment.sheet.SavedMethodEditor
import app.payment.sheet.SheetNavigator
import app.payment.sheet.UpdateContent
import app.payment.sheet.UpdateDestination
import app.payment.state.BrandEditConfig
import app.payment.state.PaymentMethodMetadata
import app.payment.state.WalletType
import app.payment.ui.DisplayableSavedPaymentMethod
import app.payment.ui.ManageAction
import app.payment.ui.NotEditable
import app.payment.ui.PendingChange
import app.payment.ui.PerformRemoveCall
import app.payment.ui.SheetViewModel
import app.payment.ui.ViewModelAction
import app.payment.ui2.FieldOrdering
import app.payment.update.UpdateInteractor
import app.payment.update.UpdateStatus
import app.payment.update.UpdateViewState
import app.payment.wallets.WalletsStateFactory

/**
 * kind picks the branch in call and captured holds the one object that branch works on. Kinds 0 to
 * 3 each have a branch and every other value goes to the last branch.
 */
class SwitchedFunction5(
    val kind: Int,
    val captured: Any?
) : QuintFunction {
    override fun call(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // p0 is the value used for the ordering decision, p1 the extra fields, and p4 the
                // enabled flag applied to every returned field.
                val builder = captured as ContactFieldsBuilder
                val value = p0 as String?
                val otherFields = p1 as List<*>
                val enabled = p4 as Boolean
                val settings = builder.settings
                val strictOrdering = builder.strictOrdering
                val hideSecondary = builder.hideSecondary
                val secondaryField = builder.secondaryField
                val primaryField = builder.primaryField
                val hidden = settings.primaryFieldMode() == FieldMode.HIDDEN
                // The trailing field appears only in this first list. It therefore survives only
                // when the settings are conditional and the optional fields come first, because
                // every other path replaces the list.
                var fields: List<Any?> = listOfNotNull(
                    if (hidden) null else primaryField,
                    if (!hideSecondary) secondaryField else null,
                    builder.trailingField
                )
                val withOtherFields = listOfNotNull(
                    if (hidden) null else primaryField,
                    if (!hideSecondary) secondaryField else null
                ) + otherFields
                val conditional = settings is ConditionalFieldSettings
                // In every case except conditional settings that put the optional fields first,
                // the result is the primary field (unless hidden), the secondary field (unless
                // hidden) and then otherFields.
                if (conditional) {
                    if (!FieldOrdering.showsOptionalFirst(settings as ConditionalFieldSettings, value, strictOrdering)) {
                        fields = withOtherFields
                    }
                } else if (settings !is LeadingFieldSettings) {
                    fields = listOfNotNull(
                        if (hidden) null else primaryField,
                        if (hideSecondary) null else secondaryField
                    ) + otherFields
                } else {
                    fields = withOtherFields
                }
                // Conditional settings decide the order through FieldOrdering, leading settings
                // always put the optional fields first, and any other settings put them last.
                val optionalFirst = if (conditional) {
                    FieldOrdering.showsOptionalFirst(settings as ConditionalFieldSettings, value, strictOrdering)
                } else {
                    settings is LeadingFieldSettings
                }
                // Each optional field is left out when its mode is HIDDEN.
                val firstOptional = if (settings.firstOptionalFieldMode() != FieldMode.HIDDEN) builder.firstOptionalField else null
                val secondOptional = if (settings.secondOptionalFieldMode() != FieldMode.HIDDEN) builder.secondOptionalField else null
                // The optional fields lead the list when the settings ask for it, otherwise they trail it
                val result = if (optionalFirst) {
                    buildList<Any?> {
                        if (firstOptional != null) {
                            add(firstOptional)
                        }
                        if (secondOptional != null) {
                            add(secondOptional)
                        }
                        addAll(fields)
                    }
                } else {
                    buildList<Any?> {
                        addAll(fields)
                        if (firstOptional != null) {
                            add(firstOptional)
                        }
                        if (secondOptional != null) {
                            add(secondOptional)
                        }
                    }
                }
                // Every element is cast to StatefulField, so otherFields must contain only such
                // fields.
                for (field in result) {
                    (field as StatefulField).setFlag(enabled)
                }
                // For example, with leading settings, a visible primary, a hidden secondary,
                // otherFields [X] and both optional fields shown, the result is [first optional,
                // second optional, primary, X].
                return result
            }

            1 -> {
                // Builds the wallet buttons' state. p0 says whether link is available, p1 is the
                // email, p2 enables the buttons, p3 is the current selection and p4 holds the link
                // account info.
                val viewModel = captured as SheetViewModel
                val walletTypes = viewModel.walletTypes
                val linkAvailable = p0 as Boolean?
                val email = p1 as String?
                val buttonsEnabled = p2 as Boolean
                val selection = p3 as PaymentSelection?
                val linkAccountInfo = p4 as PaymentFlowInfo
                val metadata = viewModel.launcher.args.metadata
                val linkState = metadata.linkState
                val account = linkState?.account
                val hasLinkedAccount = selection is LinkedSelection && selection.linkedAccount != null
                // linkAvailable must be exactly true, so a null value hides the link button just
                // as false does. Link must also appear in the view model's wallet types.
                val showLink = linkAvailable == true && (walletTypes.value as List<*>).contains(WalletType.Link)
                val showGooglePay = metadata.isGooglePayReady && (walletTypes.value as List<*>).contains(WalletType.GooglePay)
                val paymentMethodTypes = metadata.paymentMethodTypes()
                val isSetup = metadata.intent is SetupParcel
                // The default wallet order is used only when there is exactly one payment method
                // type and no saved payment methods; in every other case only Link is listed.
                val walletOrder = if (metadata.paymentMethodTypes().size == 1 &&
                    (viewModel.customerStateHolder.paymentMethods.current.invoke() as List<*>).isEmpty()
                ) WalletType.defaults else listOf(WalletType.Link)
                val details = linkAccountInfo.account?.details
                // The link account counts as usable only when it exists, is active, and the
                // current selection is not already a linked selection that carries an account.
                val accountUsable = account != null && account.isActive && !hasLinkedAccount
                return WalletsStateFactory.create(
                    showLink,
                    email,
                    showGooglePay,
                    ButtonType.Pay,
                    buttonsEnabled,
                    paymentMethodTypes,
                    null,
                    ViewModelAction(viewModel, 1),
                    ViewModelAction(viewModel, 2),
                    isSetup,
                    walletOrder,
                    details,
                    accountUsable,
                    8192
                )
            }

            2 -> {
                // Opens the update screen for a saved payment method. p1 says whether it can be
                // removed, and p2 to p4 are the remove, update and set-default actions.
                val manager = captured as ManageViewModel
                val metadataFlow = manager.metadataFlow
                val displayableSavedPaymentMethod = p0 as DisplayableSavedPaymentMethod
                val canRemove = p1 as Boolean
                val performRemove = p2 as Function1<*, *>
                val updatePaymentMethodExecutor = p3 as ExecutorFunction
                val setDefaultPaymentMethodExecutor = p4 as ExecutorFunction
                // Methods marked NotEditable get no screen, and the call returns Unit.
                if (displayableSavedPaymentMethod.editState != NotEditable) {
                    val dependencies = manager.dependencies
                    val customerStateHolder = manager.customerStateHolder
                    // A null metadata value throws IllegalArgumentException here, before anything
                    // is built.
                    val value = metadataFlow.value
                        ?: throw IllegalArgumentException("Required value was null.")
                    val isLive = (value as PaymentMethodMetadata).intent.isLive()
                    val metadata = metadataFlow.value as PaymentMethodMetadata?
                    val navigationHandler = manager.navigationHandler
                    val canRemoveSaved = customerStateHolder.canRemove.current.invoke() as Boolean
                    val brandSource = dependencies.brandSource
                    val editConfig = BrandEditConfig(brandSource)
                    val removalSettings = dependencies.removalSettings
                    val removeMessage = removalSettings.removeMessage
                    val allowedActions = removalSettings.allowedActions()
                    // Setting a default is offered only when the card settings exist and enable
                    // the default toggle.
                    val canSetDefault = metadata?.cardSettings?.defaultToggleEnabled == true
                    val defaultSelection = customerStateHolder.defaultSelection.state.value as DefaultPaymentSelection?
                    val defaultId = defaultSelection?.paymentMethodId
                    // When there is no default selection, defaultId is null, so a method with a
                    // real id is not marked as default.
                    val isDefault = displayableSavedPaymentMethod.paymentMethod.id == defaultId
                    // The brand filter is null when the metadata, card settings, acceptance or
                    // rules are missing.
                    val brandFilter = if (metadata != null) {
                        metadata.cardSettings?.acceptance?.rules?.toFilter(metadata.filterSource)
                    } else {
                        null
                    }
                    // Wraps the navigation handler's pop so that the interactor can close the
                    // screen.
                    val popReference = MethodReference(0, manager.navigationHandler, NavigationHandler::class.java, "pop", "pop()V", 0, 13)
                    val removeCall = PerformRemoveCall(performRemove, 0, null)
                    val updateCall = ExecutorCall(updatePaymentMethodExecutor, null)
                    val manageAction = ManageAction(manager, 3)
                    val interactor = UpdateInteractor(
                        isLive,
                        canRemove,
                        displayableSavedPaymentMethod,
                        editConfig,
                        removeMessage,
                        allowedActions,
                        canRemoveSaved,
                        brandFilter,
                        isDefault,
                        canSetDefault,
                        removeCall,
                        updateCall,
                        setDefaultPaymentMethodExecutor,
                        manageAction,
                        popReference
                    )
                    // The interactor is created fresh on each call and owned by the new
                    // UpdateScreen.
                    navigationHandler.transitionTo(UpdateScreen(interactor))
                }
                return Unit
            }

            3 -> {
                // Derives the update screen's view state from the interactor and the five reported
                // values.
                val interactor = captured as UpdateInteractor
                val brandChoice = p0 as BrandChoice?
                val status = p1 as UpdateStatus
                val processing = p2 as Boolean
                val hasChanges = p3 as Boolean
                val pendingChange = p4 as PendingChange?
                val canSave = (hasChanges || pendingChange != null) && status == UpdateStatus.Idle
                // The view is locked while work is in progress unless forceEnabled is set, whatever
                // canSave says.
                val locked = !interactor.forceEnabled && processing
                // Saving needs a change (either hasChanges or a pending change) and an Idle
                // status. For example, a pending change with status Idle gives canSave true, while
                // the same change with any other status gives false.
                return UpdateViewState(brandChoice, status, locked, canSave)
            }

            else -> {
                // Does the same job as kind 2 through injected providers: it opens the update
                // destination for an editable saved method and ignores NotEditable ones.
                val editor = captured as SavedMethodEditor
                val displayableSavedPaymentMethod = p0 as DisplayableSavedPaymentMethod
                if (displayableSavedPaymentMethod.editState != NotEditable) {
                    // The navigator and the interactor factory are fetched from their providers on
                    // every call, not stored in this object.
                    val navigator = editor.navigatorProvider.get() as SheetNavigator
                    val interactor = (editor.interactorFactoryProvider.get() as InteractorFactory).create(displayableSavedPaymentMethod)
                    val content = UpdateContent(interactor)
                    navigator.navigateTo(UpdateDestination(content))
                }
                return Unit
            }
        }
    }
}
