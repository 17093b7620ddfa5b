/*
 * Builds a Places-backed address client, falling back to MissingPlacesClient when the Places SDK
 * class cannot be loaded. create supplies default collaborators, including a DispatchingCallable
 * in mode 0 that calls initializePlaces with the API key. createPlacesClientOrFallback checks for
 * the class, then initializes Places, then creates and wraps the SDK client, in that order.
 * getPoweredByGoogleIcon makes the same class check and returns null when it fails.
 */
package app.payments

import app.bind.LocaleResolver
import app.reporting.FailureReporter
import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.libraries.places.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient

object PlacesFactory {
    @JvmStatic
    fun create(
        context: Context,
        googlePlacesApiKey: String,
        errorReporter: FailureReporter
    ): PlacesClient2 {
        // Every collaborator is built here with mode or tag 0, and the DispatchingCallable carries
        // the context and API key for initialization.
        return createPlacesClientOrFallback(
            context,
            googlePlacesApiKey,
            LocaleResolver(0),
            PlacesClientFactory(0, context),
            DispatchingCallable(0, context, googlePlacesApiKey),
            errorReporter
        )
    }

    @JvmStatic
    fun createPlacesClientOrFallback(
        context: Context,
        googlePlacesApiKey: String,
        localeResolver: LocaleResolver,
        createPlacesClient: PlacesClientFactory,
        initializePlaces: DispatchingCallable,
        errorReporter: FailureReporter
    ): PlacesClient2 {
        // Fall back when the Places SDK is not on the classpath.
        try {
            Class.forName("com.google.android.libraries.places.api.Places")
        } catch (exception: Exception) {
            return MissingPlacesClient(errorReporter)
        }
        // Initialization runs before the client is created, and only after the class check
        // succeeds, so initialization is never attempted when the SDK is missing.
        initializePlaces.invoke()
        return PlacesClientImpl(createPlacesClient.invoke(context) as PlacesClient, errorReporter)
    }

    @JvmStatic
    fun initializePlaces(context: Context, apiKey: String) {
        Places.initialize(context, apiKey)
    }

    @JvmStatic
    fun createPlacesClient(context: Context, it: Context): PlacesClient {
        return Places.createClient(context)
    }

    @DrawableRes
    @JvmStatic
    fun getPoweredByGoogleIcon(
        isDarkTheme: Boolean,
        localeResolver: LocaleResolver,
    ): Int? {
        return try {
            // No icon when the Places SDK is not on the classpath.
            Class.forName("com.google.android.libraries.places.api.Places")
            // Picks the dark or light attribution drawable to match the theme.
            if (isDarkTheme) {
                R.drawable.places_powered_by_google_dark
            } else {
                R.drawable.places_powered_by_google_light
            }
        } catch (exception: Exception) {
            null
        }
    }
}
