/*
 * Builds one dependency, picked by the switchId given at construction, from the values of two
 * providers. Each get call fetches values from both providers and casts them to the types the
 * chosen branch needs. It then constructs a new object, so the caller must pair the id with
 * providers that yield those types. A provider of the wrong type fails with ClassCastException
 * when get runs, not at construction.
 */
package app.payment.flow

import android.content.Context
import api.ApiService
import clientsettings.ClientSettings
import com.stripe.android.link.NativeLinkActivityContract
import com.stripe.android.link.WebLinkActivityContract
import common.OptionsBuilder
import concurrency.WorkContext
import di.Factory
import di.Provider
import errors.ErrorReporter
import functions.ValueSupplier
import googlepay.GooglePayConfig
import googlepay.PaymentsClientFactory
import launch.NativeLaunchConfig
import launch.WebLaunchConfig
import logging.Logger
import network.AnalyticsRequestExecutor
import network.AnalyticsRequestFactory
import network.ApiOptionsProvider
import network.NetworkClient
import storage.ContextStore
import version.SdkInfo
import wallet.ApiClient
import wallet.ApiRegistry
import wallet.ClientOptions

/**
 * Creates one of several objects, chosen by [switchId], from two providers.
 */
@Suppress("UNCHECKED_CAST")
class LinkFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val switchId: Int,
) : Factory<Any?> {

    /**
     * Ids 0 through 7 map to their own branches; any other id, including a negative one, falls to
     * the Google Pay client branch.
     */
    override fun get(): Any? = when (switchId) {

        0 -> {
            NativeLinkActivityContract(
                firstProvider.get() as String,
                secondProvider.get() as NativeLaunchConfig
            )
        }
        1 -> {
            // The second provider yields an ErrorReporter, the type that id 2 of this same factory
            // builds.
            WebLinkActivityContract(
                firstProvider.get() as WebLaunchConfig,
                secondProvider.get() as ErrorReporter
            )

        }
        2 -> {
            ErrorReporter(
                firstProvider.get() as AnalyticsRequestExecutor,
                secondProvider.get() as AnalyticsRequestFactory
            )
        }
        3 -> {
            val logger = firstProvider.get() as Logger
            val workContext = secondProvider.get() as WorkContext
            // Cases 3 and 4 build the same ApiService from a logger and a work context;
            // NetworkClient takes the work context first and the logger second, the reverse of the
            // provider order.
            ApiService(
                NetworkClient(workContext, logger, 14),
                SdkInfo.VERSION
            )
        }
        4 -> {
            val logger = firstProvider.get() as Logger
            val workContext = secondProvider.get() as WorkContext
            ApiService(
                NetworkClient(workContext, logger, 14),
                SdkInfo.VERSION
            )
        }
        5 -> {
            ContextStore(
                firstProvider.get() as Context,
                secondProvider.get() as WorkContext
            )
        }

        6 -> {
            ApiOptionsProvider(
                firstProvider.get() as ValueSupplier,
                secondProvider.get() as ValueSupplier
            )
        }
        7 -> {

            AnalyticsRequestExecutor(
                firstProvider.get() as Logger,
                secondProvider.get() as WorkContext,
            )
        }

        else -> {
            val googlePayConfig = firstProvider.get() as GooglePayConfig
            val paymentsClientFactory = secondProvider.get() as PaymentsClientFactory
            // The Google Pay environment is copied onto the options builder as its raw value
            // before ClientOptions is built from that builder.
            val environment = googlePayConfig.environment
            val optionsBuilder = OptionsBuilder(5)
            optionsBuilder.setEnvironment(environment.value)
            val options = ClientOptions(optionsBuilder)
            // Only the context of the payments client factory is used here; the rest of that
            // factory is not touched.
            ApiClient(
                paymentsClientFactory.context,
                ApiRegistry.DEFAULT,
                options,
                ClientSettings.DEFAULT
            )
        }
    }
}
