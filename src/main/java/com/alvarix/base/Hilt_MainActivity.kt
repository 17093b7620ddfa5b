/*
 * Base activity that injects MainActivity's dependencies through a lazily built
 * ActivityComponentManager. Both constructors register a listener, so injection waits until the
 * activity has a context instead of running in the constructor. After super.onCreate, the activity
 * fetches the saved state handle holder from that manager, and onDestroy clears it. The same
 * manager supplies the generated component for injection, and view models are created through a
 * factory that wraps the default one.
 */
package com.alvarix.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_MainActivity : ComponentActivity, GeneratedComponentManagerHolder {
    /**
     * Creates a new activity with the given content layout.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        _initHiltInternal()
    }

    /**
     * Creates a new activity.
     */
    constructor() : super() {
        _initHiltInternal()
    }

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false
    private fun _initHiltInternal() {
        // The listener only calls inject(), whose flag keeps any later dispatch from injecting
        // twice.
        addOnContextAvailableListener(OnContextAvailableListener { inject() })
    }

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Fetches the saved state handle holder from the retained view model and hands it this
     * activity's creation extras when it has none yet.
     */
    private fun initSavedStateHandleHolder() {
        // If the application is not a component holder, the field stays null and onDestroy skips
        // clearing.
        if (application is GeneratedComponentManagerHolder) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the holder is released as the activity's last step.
        savedStateHandleHolder?.clear()
    }

    /**
     * Returns the component manager, creating it if necessary.
     */
    final override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    /**
     * Creates a new component manager for this activity.
     */
    open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    final override fun generatedComponent(): Any? {
        return (componentManager().generatedComponent())
    }

    open fun inject() {
        // Set before injecting, so a second call is a no-op.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        }
    }

    /**
     * Recomputed on each read, wrapping the superclass factory with the activity's Hilt view model
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
