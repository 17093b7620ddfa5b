/*
 * Two small helpers: a CreationExtras accessor for the Application and an infix builder for
 * KeyValue pairs.
 */
package app.payment.ui2

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.payment.common.KeyValue

val CreationExtras.application: Application
    get() {
        val application = get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)
        // Throws IllegalArgumentException when the extras carry no application.
        requireNotNull(application)
        return application
    }

internal infix fun String.with(other: Any?): KeyValue {
    return KeyValue(this,other)
}
