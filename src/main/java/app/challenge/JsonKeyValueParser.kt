/*
 * Reads a JSON object into w4.c_2 entries on a shared list, turns a Throwable into an error code
 * string, and maps a zero-based position to 1, 2 or 3.
 */
package app.challenge

import org.json.JSONObject
import java.io.IOException

fun parseKeyValues(json: JSONObject) {
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        // Members whose value is not an object are skipped.
        val value = json.optJSONObject(key) ?: continue
        val keyIds = value.optString("k")
        val valueIds = value.optString("v")
        // optString yields "" when "k" is missing, so such members are skipped. A "k" of "a,b"
        // splits into [a, b].
        if (keyIds.isEmpty()) continue
        w4.c_2.a().add(
            w4.c_2(
                key,
                valueIds,
                keyIds.split(",")
            )
        )
    }
}

/**
 * U9.f_2 errors supply their own code through a().
 */
fun Throwable.errorCodeOf(): String = when (this) {
    is U9.f_2 -> a()
    is IOException -> "ioException"
    else -> "unknown"
}

// Returns the value among 1, 2, 3 whose position equals this number, or 1 when none does.
fun Int.findSequenceValue(): Int {
    for (value in intArrayOf(1, 2, 3)) {
        if (value - 1 == this) {
            return value
        }
    }
    return 1
}
