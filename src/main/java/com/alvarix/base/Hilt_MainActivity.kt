package com.alvarix.base

import activity.ComponentActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.p_2
import contextaware.OnContextAvailableListener
import hiltcomponents.GeneratedComponentManagerHolder
import hiltmanagers.HiltComponentManager
import hiltmanagers.SavedStateHandleHolder
import hiltmanagers.SavedStateViewModel
import hiltviewmodels.HiltInternalViewModelFactory
import hiltviewmodels.ViewModelFactoryEntryPoint
import providers.ActivityViewModelFactory
import support.EntryPointLookup
import java.util.Objects

abstract class Hilt_MainActivity : ComponentActivity, GeneratedComponentManagerHolder {
    /**
     * Creates a new activity with the given content layout.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        // Both constructors register injection so it runs once the activity's context becomes
        // available.
        _initHiltInternal()
    }

    /**
     * Creates a new activity.
     */
    constructor() : super() {
        _initHiltInternal()
    }

    /**
     * Volatile so other threads see the fully created manager from the double-checked lock below.
     */
    @Volatile
    private var componentManager: HiltComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Guards inject() so the component injects this activity at most once.
     */
    private var injected = false
    private fun _initHiltInternal() {
        addOnContextAvailableListener(OnContextAvailableListener { inject() })
    }

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Fetches the saved state handle holder from the retained view model and hands it this
     * activity's creation extras when it has none yet.
     */
    private fun initSavedStateHandleHolder() {
        // Without a Hilt application the holder stays null and onDestroy's null-safe call skips
        // it.
        if (application is GeneratedComponentManagerHolder) {
            val retainedManager = componentManager().retainedManager
            val owner = retainedManager.owner
            val factory = ActivityViewModelFactory(13, retainedManager.context)
            val provider = p_2(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
            val modelClass = SavedStateViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val holder = (provider.v(
                modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
            ) as SavedStateViewModel).savedStateHandleHolder
            savedStateHandleHolder = holder
            // The holder lives in a retained view model and can outlive this activity, so extras
            // are filled only when empty.
            if (holder.extras == null) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, by which point the context listener has already injected.
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's extras from the retained holder; the next instance's onCreate
        // supplies fresh ones.
        savedStateHandleHolder?.extras = null
    }

    /**
     * Returns the component manager, creating it if necessary.
     */
    final override fun componentManager(): HiltComponentManager {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from both creating one.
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
    open fun createComponentManager(): HiltComponentManager {
        return HiltComponentManager(this)
    }

    final override fun generatedComponent(): Any? {
        return (componentManager().generatedComponent())
    }

    open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        }
    }

    /**
     * Passes the default factory to the Hilt factory together with the keys and component builder
     * from the entry point.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val factory: ViewModelProvider.Factory = super.getDefaultViewModelProviderFactory()
        val entryPoint = EntryPointLookup.get(
            ViewModelFactoryEntryPoint::class.java, this
        ) as ViewModelFactoryEntryPoint
        val factoryFactory = entryPoint.getHiltInternalFactoryFactory()
        return HiltInternalViewModelFactory(
            factoryFactory.viewModelKeys, Objects.requireNonNull(factory), factoryFactory.componentBuilder
        )
    }
}
