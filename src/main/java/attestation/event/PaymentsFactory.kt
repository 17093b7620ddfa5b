/*
 * Builds the object for one of ten branches, picked by switchId, from the values of up to three
 * providers. get reads the providers on every call and casts each value to the type its branch
 * expects, so a mismatched provider surfaces as ClassCastException only when get runs. The
 * secondary constructor ignores its module argument and fixes the id at 9. That id selects the
 * else branch, which builds a DiagnosticsReporter. Branches 2 and 4 add fixed collaborators of
 * their own, and branch 3 passes the third provider itself rather than its value.
 */
package attestation.event

import android.content.Context
import app.payment.flow.LinkConfigurationCoordinator
import app.payment.flow.LinkSessionManager
import com.google.firebase.messaging.p_2
import com.stripe.android.paymentsheet.analytics.EventReporter.Mode
import concurrency.WorkContext
import config.RequestConfig
import cvc.CvcRecollectionHandler
import device.ContextHolder
import di.Factory
import di.Provider
import diagnostics.DiagnosticsReporter
import errors.ErrorReporter
import functions.ValueSupplier
import launch.ContextRequestFactory
import linkanalytics.LinkAnalyticsComponentBuilder
import linkflow.LinkFlowHandler
import linkgate.LinkGateFactory
import linkstore.LinkAccountHolder
import linkstore.LinkStore
import logging.Logger
import modules.AppModule
import network.AnalyticsRequestExecutor
import network.AnalyticsRequestFactory
import network.AppDataRepository
import network.NetworkClient
import requests.KeyedRequestFactory
import sheet.SheetConfiguration
import sheet.SheetInteractor
import sheet.SheetStateSource
import support.IntOption
import terminal.DefaultSupplier
import terminal.TerminalManager
import timing.DurationProvider

/**
 * Creates one of several objects, chosen by [switchId], from up to three providers.
 */
class PaymentsFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val switchId: Int,
) : Factory<Any?> {

    /**
     * Example: PaymentsFactory(module, a, b, c) stores switchId 9, so get then reads a as Context,
     * b as Logger and c as ErrorReporter.
     */
    constructor(
        module: AppModule,
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Factory<*>,
    ) : this(firstProvider, secondProvider, thirdProvider, 9)

    override fun get(): Any? = when (switchId) {
        0 -> AnalyticsEventReporter(
            firstProvider.get() as AnalyticsRequestExecutor,
            secondProvider.get() as AnalyticsRequestFactory,
            thirdProvider.get() as DurationProvider,
        )
        1 -> run {
            val context = firstProvider.get() as Context
            val coroutineContext = secondProvider.get() as WorkContext
            // The same logger goes both into the NetworkClient and straight into the repository,
            // and the context is reused to build the ContextHolder.
            val logger = thirdProvider.get() as Logger

            AppDataRepository(
                context,
                NetworkClient(coroutineContext, logger, 14),
                logger,
                ContextHolder(context),
            )
        }
        // All three provider values are read and cast before the call, so a mismatched provider
        // fails here regardless of what createTerminalManager does with them.
        2 -> createTerminalManager(
            DefaultSupplier(),
            DefaultSupplier(),
            firstProvider.get() as ErrorReporter,
            secondProvider.get() as Context,
            thirdProvider.get() as WorkContext,
        )
        3 -> run {
            val cvcRecollectionHandler = firstProvider.get() as CvcRecollectionHandler
            val mode = secondProvider.get() as Mode
            val linkGateFactory = LinkGateFactory()

            // The object is created first and its fields are set afterwards; thirdProvider is
            // stored as is, so its value is not fetched during this get.
            p_2().also { eventReporter ->
                eventReporter.X = cvcRecollectionHandler
                eventReporter.Y = mode
                eventReporter.Z = thirdProvider
                eventReporter.h0 = linkGateFactory
            }
        }
        // A new LinkGateFactory is created on every call, so results never share an instance.
        4 -> SheetInteractor(
            firstProvider.get() as SheetConfiguration,
            secondProvider.get() as SheetStateSource,
            thirdProvider.get() as LinkStore,
            LinkGateFactory(),
            IntOption(8),
        )
        // The Set cast is unchecked for its element type, so a set holding other element types
        // passes here and fails only when an element is used.
        5 -> ContextRequestFactory(
            firstProvider.get() as Context,
            secondProvider.get() as ValueSupplier,
            thirdProvider.get() as Set<String?>,
        )
        6 -> run {
            val errorReporter = firstProvider.get() as ErrorReporter
            // Each call builds a new RequestConfig with fixed arguments; only the reporter and the
            // other two provider values vary.
            val requestConfig = RequestConfig(8, false)

            KeyedRequestFactory(
                errorReporter,
                requestConfig,
                secondProvider.get() as ValueSupplier,
                thirdProvider.get() as Set<String?>,
            )
        }
        // Ids 7 and 8 both yield a LinkFlowHandler through different argument lists: 7 passes the
        // provider values straight through, while 8 derives an events reporter first.
        7 -> LinkFlowHandler(
            firstProvider.get() as LinkSessionManager,
            secondProvider.get() as LinkStore,
            thirdProvider.get() as LinkAccountHolder,
        )
        8 -> run {
            val linkStore = firstProvider.get() as LinkStore
            val linkConfigurationCoordinator = secondProvider.get() as LinkConfigurationCoordinator
            val linkAnalyticsComponentBuilder = thirdProvider.get() as LinkAnalyticsComponentBuilder
            // A new analytics component is built on each get only to obtain its events reporter;
            // the handler then receives coordinator, reporter and store in that order, which
            // differs from the provider order.
            val linkEventsReporter = linkAnalyticsComponentBuilder.build().linkEventsReporter()

            LinkFlowHandler(linkConfigurationCoordinator, linkEventsReporter, linkStore)
        }

        else -> run {
            val context = firstProvider.get() as Context
            val logger = secondProvider.get() as Logger
            val errorReporter = thirdProvider.get() as ErrorReporter

            // The arguments are reordered so that the error reporter from the third provider comes
            // before the logger from the second.
            DiagnosticsReporter(context, errorReporter, logger)
        }
    }

    companion object {
        /**
         * Static for Java callers; it returns a new TerminalManager on every call.
         */
        @JvmStatic
        fun createTerminalManager(
            isStripeTerminalSdkAvailable: DefaultSupplier,
            terminalWrapper: DefaultSupplier,
            errorReporter: ErrorReporter,
            applicationContext: Context,
            workContext: WorkContext,
        ): TerminalManager {
            return TerminalManager()
        }
    }
}
