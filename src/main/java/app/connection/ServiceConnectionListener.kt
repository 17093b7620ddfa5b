package app.connection

import X5.m5_2
import android.content.ComponentName
import t.f_2

/**
 * Listens for service connection events.
 */
class ServiceConnectionListener : f_2() {
    /**
     * Ignores the connected service.
     */
    override fun a(
        componentName: ComponentName,
        serviceBinder: m5_2?
    ) {}

    /**
     * Ignores the disconnection.
     */
    override fun onServiceDisconnected(name: ComponentName) {}
}
