/*
 * Converts camera rotation values between coordinate conventions and turns a payment selection
 * into the confirmation option that matches its kind. The rotation helpers are plain arithmetic
 * and lookups; the only side effect is verbose logging. toConfirmationOption is the entry point
 * for selections: it switches on the selection's subtype and delegates new-payment cases to
 * toNewOption. It returns null whenever the configuration that a selection needs is absent.
 */
package app.payment.ui2

import android.util.Log
import android.view.Surface
import bacs.BacsOption
import cardbrand.CardBrandFilter
import config.PaymentConfiguration
import confirmation.ConfirmationOption
import confirmation.NewPaymentOption
import confirmation.SavedPaymentOption
import custom.CustomOption
import external.ExternalOption
import googlepay.GooglePayConfig
import googlepay.GooglePayOption
import link.DetailsLaunchMode
import link.FullLaunchMode
import link.LinkConfiguration
import linkinline.LinkInlineOption
import linkinline.LinkInlineSaveOption
import linkoption.LinkOption
import model.PaymentMethodTypes
import selection.BankAccountSelection
import selection.CustomSelection
import selection.ExternalSelection
import selection.GooglePaySelection
import selection.LinkInlineSelection
import selection.LinkSelection
import selection.NewSelection
import selection.PaymentSelection
import selection.SaveRequest
import selection.SavedSelection
import selection.WalletSelection
import sheet.PaymentMode
import wallet.WalletOption

object CameraPaymentUtils {

    /**
     * Used as the log tag; the verbose check passes it through LogUtil.truncateTag first, but the
     * log call itself gets the tag unchanged.
     */
    private const val TAG = "CameraOrientationUtil"

    /**
     * For opposite-facing cameras the destination angle is subtracted from the source angle;
     * otherwise the two are added. Examples: source 90, dest 270, opposite gives (90 - 270 + 360)
     * % 360 = 180, and the same inputs not opposite give (90 + 270) % 360 = 0. Adding 360 keeps
     * the result non-negative for inputs in 0..359.
     */
    @JvmStatic
    fun getRelativeImageRotation(
        destRotationDegrees: Int,
        sourceRotationDegrees: Int,
        isOppositeFacing: Boolean,
    ): Int {
        val result: Int
        if (isOppositeFacing) {
            result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
        } else {
            result = (sourceRotationDegrees + destRotationDegrees) % 360
        }
        // Only build the message when verbose logging is enabled for this tag.
        if (LogUtil.isLoggable(Log.VERBOSE, LogUtil.truncateTag(TAG))) {
            LogUtil.log(
                TAG,
                "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees, " +
                    "sourceRotationDegrees=$sourceRotationDegrees, isOppositeFacing=$isOppositeFacing, " +
                    "result=$result"
            )
        }
        return result
    }

    /**
     * Maps the four Surface rotation constants to 0, 90, 180 or 270 degrees; any other value
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun getDegreesFromSurfaceRotation(rotation: Int): Int {
        when (rotation) {
            Surface.ROTATION_0 -> return 0
            Surface.ROTATION_90 -> return 90
            Surface.ROTATION_180 -> return 180
            Surface.ROTATION_270 -> return 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
        }
    }

    @JvmStatic
    fun toNewOption(selection: NewSelection): ConfirmationOption {
        val typeCode = selection.createParams.typeCode
        val bacsDebitType = PaymentMethodTypes.BacsDebit
        // A payment method type code of exactly "bacs_debit" gets a BacsOption, which carries no
        // extra params and no save flag. Every other code becomes a NewPaymentOption whose reuse
        // flag is true only for SaveRequest.RequestReuse.
        if (typeCode == "bacs_debit") {
            return BacsOption(selection.createParams, selection.optionsParams)
        }
        return NewPaymentOption(
            selection.createParams,
            selection.optionsParams,
            selection.extraParams,
            selection.customerRequestedSave == SaveRequest.RequestReuse
        )
    }

    /**
     * Produces null when a selection depends on configuration that is missing: an unknown custom
     * method id, no Google Pay config, no Link configuration, or a wallet without a PaymentMode
     * session or a wallet spec.
     */
    @JvmStatic
    fun toConfirmationOption(
        selection: PaymentSelection,
        configuration: PaymentConfiguration,
        linkConfiguration: LinkConfiguration?,
    ): ConfirmationOption? {
        return when (selection) {
            is SavedSelection -> SavedPaymentOption(
                paymentMethod = selection.paymentMethod,
                optionsParams = selection.optionsParams,
            )
            is ExternalSelection -> ExternalOption(selection.type, selection.billingDetails)
            is CustomSelection -> {
                // Takes the first custom payment method whose id matches; with no match the
                // selection has no option.
                val method = configuration.customPaymentMethods.firstOrNull { it.id == selection.id }
                if (method != null) {
                    CustomOption(method, selection.billingDetails)
                } else {
                    null
                }
            }
            is BankAccountSelection -> {
                // An already linked account is confirmed as a saved payment method; without one
                // the bank account details are sent as a new payment method.
                val linkedAccount = selection.linkedAccount
                if (linkedAccount != null) {
                    SavedPaymentOption(
                        paymentMethod = linkedAccount.paymentMethod,
                        optionsParams = selection.optionsParams,
                    )
                } else {
                    NewPaymentOption(
                        selection.createParams,
                        selection.optionsParams,
                        selection.extraParams,
                        selection.customerRequestedSave == SaveRequest.RequestReuse
                    )
                }
            }
            is LinkInlineSelection -> {
                // Inline Link needs both the link input and a Link configuration; if either is
                // missing the selection is confirmed as an ordinary new payment through
                // toNewOption. Because toNewOption accepts it, this selection is a NewSelection,
                // so this branch must stay above the NewSelection branch or it would never be
                // reached.
                val linkInput = selection.linkInput
                if (linkInput != null && linkConfiguration != null) {
                    // Relies on the declaration order of the save-request values: ordinals 0, 1
                    // and 2 map to reuse, no reuse and no request. Reordering that enum silently
                    // changes the mapping, and a fourth value throws.
                    val saveOption = when (selection.customerRequestedSave.ordinal) {
                        0 -> LinkInlineSaveOption.RequestedReuse
                        1 -> LinkInlineSaveOption.RequestedNoReuse
                        2 -> LinkInlineSaveOption.NoRequest
                        else -> throw NoWhenBranchMatchedException()
                    }
                    LinkInlineOption(
                        selection.createParams,
                        selection.optionsParams,
                        selection.extraParams,
                        saveOption,
                        linkConfiguration,
                        linkInput
                    )
                } else {
                    toNewOption(selection)
                }
            }
            is NewSelection -> toNewOption(selection)
            is GooglePaySelection -> {
                // Builds the Google Pay config from the googlePay settings plus the merchant name,
                // billing collection settings and a card brand filter, always with an empty list
                // as the last argument.
                val googlePay = configuration.googlePay
                if (googlePay != null) {
                    GooglePayOption(
                        GooglePayConfig(
                            googlePay.environment,
                            configuration.merchantDisplayName,
                            googlePay.countryCode,
                            googlePay.currencyCode,
                            googlePay.amount,
                            googlePay.label,
                            configuration.billingDetailsCollectionConfiguration,
                            CardBrandFilter(configuration.cardBrandAcceptance),
                            emptyList()
                        )
                    )
                } else {
                    null
                }
            }
            is LinkSelection -> {
                // When the selection names specific details, Link opens in details mode for them;
                // otherwise it opens in full mode.
                if (linkConfiguration != null) {
                    val linkAccount = selection.linkAccount
                    val selectedDetails = selection.selectedDetails
                    val launchMode = if (selectedDetails != null) {
                        DetailsLaunchMode(selectedDetails)
                    } else {
                        FullLaunchMode
                    }
                    LinkOption(linkConfiguration, launchMode, linkAccount)
                } else {
                    null
                }
            }
            is WalletSelection -> {
                // Only a session whose mode is a PaymentMode yields a wallet option; its id is
                // passed along with the wallet spec and merchant name.
                val mode = configuration.sessionConfig?.mode
                if (mode is PaymentMode) {
                    val walletSpec = configuration.walletSpec
                    if (walletSpec != null) {
                        WalletOption(walletSpec, mode.id, configuration.merchantDisplayName)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

}
