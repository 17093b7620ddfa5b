/*
 * Bundles six untyped values into a no-argument function whose action depends on mode. Mode 0
 * applies self, a five-argument transform, to the current values of the five StateFlows in se
 * through si. Other modes copy se through si into the Entry in self and return Unit.
 */
package app.state

import kotlinx.coroutines.flow.StateFlow
import saveable.Entry
import saveable.Info
import saveable.Key
import kotlin.jvm.internal.Intrinsics

class StateRecordUpdater(
    val mode: Int,
    val self: Any?,
    val se: Any?,
    val th: Any?,
    val fo: Any?,
    val fi: Any?,
    val si: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                var transform = self as (Any?, Any?, Any?, Any?, Any?) -> Any?
                var first = se as StateFlow<Any?>
                var second = th as StateFlow<Any?>
                var third = fo as StateFlow<Any?>
                var fourth = fi as StateFlow<Any?>
                var fifth = si as StateFlow<Any?>

                transform(first.value, second.value, third.value, fourth.value, fifth.value)
            }

            else -> {
                val record2 = self as Entry
                val advertLifecycleInfo = se as Info
                val thumb = th as Key
                val slotSkuInfo = fo as String
                val values = si as Array<Any?>
                // Keys compare by reference, so an equal but distinct Key still marks the entry
                // dirty.
                var markDirty =
                    if (record2.current !== thumb) {
                        record2.current = thumb
                        true
                    } else {
                        false
                    }
                if (!Intrinsics.areEqual(record2.name, slotSkuInfo)) {
                    record2.name = slotSkuInfo
                    markDirty = true
                }
                record2.info = advertLifecycleInfo
                record2.extra = fi
                record2.values = values
                // Only a changed key or name on an entry holding a handle triggers dispose, clear
                // and update(); info, extra and values are stored regardless.
                if (record2.handle != null && markDirty) {
                    record2.handle!!.dispose()
                    record2.handle = null
                    record2.update();
                }
                Unit
            }
        }
    }

}
