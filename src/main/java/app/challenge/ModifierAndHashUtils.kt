/*
 * Renders an element label and implements a compact hash table. The table and its chain links
 * store entry index plus one, so 0 means empty. Each linkedist word keeps the next link in its
 * mask bits and the entry's high hash bits above them. newHashTable picks the narrowest array type
 * for the table size, and readTableValue and writeTableValue dispatch on that type. findHashEntry
 * walks a bucket's chain and unlinks the matching entry.
 */
package app.challenge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun renderElementLabel(element: zc.S1_2, modifier: Modifier) {
    val labelText = InputSource.resolveText(element.b)
    // It has no keys, so it is created once per call site and kept across recompositions.
    val labelModifier = remember { y0.Z_2(25) }
    val content = O1.p_2.a(modifier, true, labelModifier)

    W5.S2_2.a(labelText, content)
}

// Unlinks the entry matching key (and value, when values are given) from its bucket chain
// and returns its entry index, or -1 when there is no such entry.
fun findHashEntry(
    key: Any?, value: Any?, mask: Int, keysAndValues: Any?,
    linkedist: IntArray, keys: Array<Any>, values: Array<Any>?
): Int {
    val code = HashCodeUtils.hashOf(key)
    // The bucket is the hash's low bits. For example, mask 7 and code 13 give slot 5.
    var slot = code and mask
    var existing = readTableValue(slot, keysAndValues)
    if (existing != 0) {
        val mask2 = mask.inv()
        // Comparing these high bits first rejects most other chain entries without calling
        // keysEqual.
        val hash2 = code and mask2
        var prev = -1
        while (true) {
            val entrySlot = existing - 1
            val other = linkedist[entrySlot]
            if (other and mask2 == hash2 &&
                KeyEquality.keysEqual(key, keys[entrySlot]) &&
                (values == null || KeyEquality.keysEqual(value, values[entrySlot]))
            ) {
                // When the head matches, the bucket is pointed at the next entry. Otherwise the
                // predecessor's link bits are replaced while its hash bits are kept.
                return if (prev == -1) {
                    writeTableValue(slot, keysAndValues, other and mask)
                    entrySlot
                } else {
                    linkedist[prev] = (other and mask) or (linkedist[prev] and mask2)
                    entrySlot
                }
            }
            existing = other and mask
            // A link of 0 ends the chain.
            if (existing == 0) return -1
            prev = entrySlot
        }
    }
    return -1
}

/**
 * The masks make stored values read back unsigned, so a byte written as 200 reads as 200, not -56.
 */
fun readTableValue(index: Int, table: Any?): Int = when (table) {
    is ByteArray -> table[index].toInt() and 0xFF
    is ShortArray -> table[index].toInt() and 0xFFFF
    else -> (table as IntArray)[index]
}

fun newHashTable(tableSize: Int): Any {
    // Sizes such as 1, 6 or 2^31 are rejected.
    require(tableSize >= 2 && tableSize <= (1 shl 30) && Integer.highestOneBit(tableSize) == tableSize) {
        "must be power of 2 between 2^1 and 2^30: $tableSize"
    }
    return when {
        tableSize <= (1 shl 8) -> ByteArray(tableSize)
        tableSize <= (1 shl 16) -> ShortArray(tableSize)
        else -> IntArray(tableSize)
    }
}

fun writeTableValue(index: Int, table: Any?, value: Int) {
    when (table) {
        is ByteArray -> table[index] = value.toByte()
        is ShortArray -> table[index] = value.toShort()
        else -> (table as IntArray)[index] = value
    }
}
