/*
 * Wraps string resource ids or literal strings in ba types that carry format arguments.
 * resolveArgs maps each ba.c_2 argument to its a0(context) result and leaves other arguments
 * unchanged.
 */
package app.challenge

import android.content.Context
import androidx.annotation.StringRes

fun resourceString(@StringRes id: Int): ba.b_2 {
    return ba.b_2(id, emptyList(), emptyList())
}

fun String.toResolvableString(): ba.d_2 =
    ba.d_2(this, emptyList())

fun formattedResourceString(@StringRes id: Int, vararg formatArgs: Any?, list: List<Any?>): ba.b_2 =
    ba.b_2(id, list, formatArgs.toList())

fun resolveArgs(context: Context, args: List<Any?>): Array<Any?> =
    args.map { arg ->
        if (arg is ba.c_2) arg.a0(context) else arg
    }.toTypedArray()
