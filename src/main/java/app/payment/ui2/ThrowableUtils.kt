/*
 * Small helpers for exceptions and strings: attaching a suppressed exception across platform
 * versions, merging two strings character by character, and rendering a stack trace as text.
 */
package app.payment.ui2

import java.io.PrintWriter
import java.io.StringWriter
import reflection.ThrowableReflection
import sdk.SdkInfo

fun Throwable.addSuppressedException(exception: Throwable) {
    // Self-suppression is skipped, because addSuppressed throws for it.
    if (this !== exception) {
        val sdkVersion = SdkInfo.version
        // addSuppressed is available directly from API 19; older versions go through reflection
        if (sdkVersion == null || sdkVersion >= 19) {
            addSuppressed(exception)
            return
        }
        ThrowableReflection.addSuppressed?.invoke(this, exception)
    }
}

fun interleave(java: String, kotlin: String): String {
    val lengthDiff = java.length - kotlin.length
    // java must be the same length as kotlin or one char longer. For example, "ace" and "bd" give
    // "abcde".
    if (lengthDiff !in 0..1) throw IllegalArgumentException("Invalid input received")

    return buildString(java.length + kotlin.length) {
        for (it in java.indices) {
            append(java[it])
            if (kotlin.length > it) {
                append(kotlin[it])
            }
        }
    }
}

fun stackTraceToString(exception: Exception): String {
    val writer = StringWriter()
    PrintWriter(writer).apply {
        exception.printStackTrace(this)
        flush()
    }
    return writer.toString()
}
