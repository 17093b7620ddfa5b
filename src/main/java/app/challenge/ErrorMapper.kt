/*
 * Maps any Throwable to a U9.f_2. Values that already are one pass through unchanged. JSON and
 * illegal-argument failures get dedicated types, IO failures become connection errors with no
 * descriptor, and anything else is wrapped with its class name kept only for android. or java.
 * classes.
 */
package app.challenge

import org.json.JSONException
import java.io.IOException

fun Throwable.toApiError(): U9.f_2 =
    when (this) {
        is U9.f_2 -> this

        is JSONException -> U9.b_2(
            0,
            7,
            null,
            null,
            message,
            this,
        )

        is IOException -> toApiConnectionError(null)

        is IllegalArgumentException -> U9.d_2(
            0,
            7,
            null,
            null,
            message,
            this,
        )

        else -> U9.c_2(
            this::class.java.name.takeIf { className ->
                className.startsWith(prefix = "android.") ||
                        className.startsWith(prefix = "java.")
            },
            this,
        )
    }
