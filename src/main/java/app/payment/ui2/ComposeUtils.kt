/*
 * Holds a composable that shows a one-entry logout options menu, and lenientFormat, which fills
 * '%s' placeholders in a template. The menu remembers its option list and its click adapter across
 * recompositions; the adapter ignores the clicked id and calls onLogoutClicked. lenientFormat
 * first turns every argument into a string in place, then fills placeholders in order and lists
 * any leftover arguments in square brackets.
 */
package app.payment.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.payment.account.LogoutOption
import app.payment.components.OptionsMenu
import java.util.logging.Level
import java.util.logging.Logger

@Composable
internal fun LogoutOptions(onLogoutClicked: () -> Unit) {
    val options = remember { CollectionsUtil.CollectionUtils2.singleItemList(LogoutOption) }
    // Keyed on onLogoutClicked, so a new callback yields a new adapter.
    val onLogoutClick = remember(onLogoutClicked) {
        { _: Int -> onLogoutClicked() }
    }

    OptionsMenu(
        onClickActionIds = onLogoutClick,
        actions = options,
    )
}

fun lenientFormat(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val args = args as Array<Any?>

    // replace each argument with its string form, tolerating a failing toString()
    for (index in args.indices) {
        val arg = args[index]
        args[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // Fallback text takes the form class name, '@', identity hash in hex, so the
                // failing toString is not called again.
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // start substituting the arguments into the '%s' placeholders
    val builder: StringBuilder = StringBuilder(
        template.length
                + 16 * args.size
    )
    var templateStart = 0
    var i = 0
    while (i < args.size) {
        // Example: template "a%sb%s" with args 1, 2, 3 gives "a1b2 [3]"; with fewer args than
        // placeholders, the remaining '%s' stays as literal text.
        val placeholderStart: Int = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}
