/*
 * Looks up a ViewModel from a ViewModelStoreOwner and picks the factory in this order: the
 * explicit factory, then the owner's default factory, then the provider's own default.
 * resolveViewModel is the composable entry point that does this without a key.
 */
package app.payment.ui2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

fun <VM : ViewModel> ViewModelStoreOwner.getViewModel(modelClass: KClass<VM>, key: String?, factory: ViewModelProvider.Factory?, extras: CreationExtras): VM {
    val provider = when {
        factory != null -> ViewModelProvider.create(this.viewModelStore, factory, extras)
        this is HasDefaultViewModelProviderFactory -> ViewModelProvider.create(this.viewModelStore, this.defaultViewModelProviderFactory, extras)
        else -> ViewModelProvider.create(this)
    }
    // With a key, instances of the same class are stored separately per key. Without one, the
    // class's default key is used, so repeated calls return the same instance.
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}

@Composable
fun <VM : ViewModel> resolveViewModel(viewModelClass: Class<VM>, viewModelStoreOwner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras) = viewModelStoreOwner.getViewModel(viewModelClass.kotlin, null, factory, extras)
