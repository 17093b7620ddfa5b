/*
 * Top-level helpers for composition code built on ComposerImpl and ComposeUiNode. Several helpers
 * open or close composer groups, set inserting flags or write node updates as side effects while
 * returning an unrelated value, so the order of calls matters. The rest derive keys and hashes,
 * build modifiers, read app preferences, build small maps and pair lists, and release resources. A
 * group opened by getPreferences, padding, applyModifier or the remember helpers stays open until
 * something like getDefaultLocalProvider ends it.
 */
package alvarix.compose.helpers

import measure.MeasurePolicy
import node.ComposeUiNode
import node.ComposeUiNodeSetter
import node.NodeFactory
import node.NodeSetter
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerKt
import runtime.CompositionContext
import app.payment.ui2.ColorResourcesKt
import pairs.ValuePair
import collections.CollectionUtils2
import bindings.Binding
import com.alvarix.base.MyApp
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.google.android.gms.internal.measurement.A1_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.k5_2
import unit.TextUnitDefault
import ui.VerticalAlignment
import ui.Modifier
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import modifiers.AlphaModifiers
import shape.RoundedCornerShapeKt
import app.compose.foundation.Background
import layout.ComposedModifier
import layout.ColumnLayout
import layout.BoxMeasurePolicy
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever

/**
 * The result is A1_2.F(i) times factor plus offset in plain Int arithmetic, so large values wrap
 * around without an error.
 */
fun computeIndex(i: Int, factor: Int, offset: Int): Int {
    return A1_2.F(i) * factor + offset
}

/**
 * The receiver goes through k5_2.b and the other three values are added unchanged.
 */
fun Int.hashCombine(other2: Int, other3: Int, other4: Int): Int {
    return k5_2.b(this) + other2 + other3 + (other4)
}

fun Int.hashCombine3(other2: Int, other3: Int): Int {
    return k5_2.b(this) + other2 + other3
}

/**
 * Same as mixHash4 without the fourth term.
 */
fun Int.mixHash3(other2: Int, other3: Int): Int {
    return A1_2.o(this) + other2 + other3
}

fun Int.mixHash4(other2: Int, other3: Int, other4: Int): Int {
    return A1_2.o(this) + other2 + other3 + other4
}

/**
 * Converts d1 to a Float, scales it by the receiver, then passes the product to mixTime together
 * with d2.
 */
fun Float.scaleDuration(d1: Long, d2: Long): Long {
    val value: Float = TextUnitDefault.toFloatValue(d1)
    val d: Float = value * this
    return ColorResourcesKt.mixTime(d, d2)
}

/**
 * The inserting flag is set before the key is derived, so the composer changes even if verifyKey
 * rejects the key.
 */
fun createStateKey(i: Int, composer: ComposerImpl, isSetting: Boolean): Long {
    composer.setInserting(isSetting)
    val d1 = ColorResourcesKt.toKey(i)
    ColorResourcesKt.verifyKey(d1)
    return d1
}

/**
 * The modifier update is written through the setter first; the key is then derived from i alone.
 */
fun Composer.createNodeKey(modifier: Modifier, setter: ComposeUiNodeSetter, i: Int): Long {
    ComposerKt.setUpdate(setter, this, modifier)
    val d1 = ColorResourcesKt.toKey(i)
    ColorResourcesKt.verifyKey(d1)
    return d1
}

fun ComposerImpl.createCompositionKey(modifier: Modifier, setter: ComposeUiNodeSetter, i: Int): Long {
    ComposerKt.setUpdate(setter, this, modifier)
    val d1 = ColorResourcesKt.toKey(i)
    ColorResourcesKt.verifyKey(d1)
    return d1
}

/**
 * The factory is read first and then the composer's current group is ended, so the caller must
 * already have an open group.
 */
fun ComposeUiNode.getDefaultLocalProvider(c: ComposerImpl): NodeFactory {
    val factory = ComposeUiNode.factory
    c.endGroup()
    return factory
}

/**
 * Opens group i after reading the preferences; the caller has to end that group.
 */
fun MyApp.Companion.getPreferences(composer: ComposerImpl, i: Int): MyPreferences {
    val myPreferences = this.ourInstance.myPreferences
    composer.startGroup(i)
    return myPreferences
}

/**
 * The receiver becomes the corner size passed to alpha, and group i is opened before returning.
 */
fun Float.padding(modifier: Modifier, composer: ComposerImpl, i: Int): Modifier {
    var modifier = modifier
    modifier = AlphaModifiers.alpha(modifier, RoundedCornerShapeKt.roundedCorner(this))
    composer.startGroup(i)
    return modifier
}

fun VerticalAlignment.applyModifier(modifier: Modifier, composer: ComposerImpl, i: Int): Modifier {
    // Wraps the receiver in a ComposedModifier chained after the given modifier, then opens group
    // i.
    val result = modifier.then(ComposedModifier(this))
    composer.startGroup(i)
    return result
}

/**
 * The corner size is the product, so f1 = 4 and f2 = 2.5 give a corner of 10.
 */
fun sizeModifier(modifier: Modifier, f1: Float, f2: Float): Modifier {
    return AlphaModifiers.alpha(modifier, RoundedCornerShapeKt.roundedCorner(f1 * f2))
}

/**
 * The shadow value goes to background as its colour, and the corner size is f1 * f2 as in
 * sizeModifier.
 */
fun shadowModifier(modifier: Modifier, shadow: Long, f1: Float, f2: Float): Modifier {
    return Background.background(modifier, shadow, RoundedCornerShapeKt.roundedCorner(f1 * f2))
}

/**
 * The measure policy is written to the receiver composer and the context to the composer argument,
 * which can differ; i comes back unchanged.
 */
fun ComposerImpl.captureInteger(policy: MeasurePolicy, composer: ComposerImpl, context: CompositionContext, i: Int): Int? {
    ComposerKt.setUpdate(ComposeUiNode.setMeasurePolicy, this, policy)
    ComposerKt.setUpdate(ComposeUiNode.setCompositionContext, composer, context)
    return i
}

fun ComposerImpl.captureIntegerForColumn(policy: ColumnLayout, composer: ComposerImpl, context: CompositionContext, i: Int): Int? {
    ComposerKt.setUpdate(ComposeUiNode.setMeasurePolicy, this, policy)
    ComposerKt.setUpdate(ComposeUiNode.setCompositionContext, composer, context)
    return i
}

fun ComposerImpl.captureIntegerForBox(policy: BoxMeasurePolicy, composer: ComposerImpl, context: CompositionContext, i: Int): Int? {
    ComposerKt.setUpdate(ComposeUiNode.setMeasurePolicy, this, policy)
    ComposerKt.setUpdate(ComposeUiNode.setCompositionContext, composer, context)
    return i
}

/**
 * Same as rememberValueChanged with the inserting flag forced to false.
 */
fun rememberValue(i: Int, composer: ComposerImpl): Any? {
    composer.setInserting(false)
    composer.startGroup(i)
    return composer.currentSlot()
}

fun rememberValueChanged(i: Int, composer: ComposerImpl, k: Boolean): Any? {
    composer.setInserting(k)
    composer.startGroup(i)
    return composer.currentSlot()
}

/**
 * Throws NullPointerException when the restaurant value is null.
 */
fun CartViewModel.requireRestaurant(): Any {
    return this.restaurant.value!!
}

/**
 * The receiver goes last, so 7.joinKey("a", "b") gives "ab7".
 */
fun Int.joinKey(other2: String, other3: String): String {
    return other2 + other3 + this
}

fun MyApp.Companion.getCurrencySymbol(): String {
    return ourInstance.myPreferences.currencySymbol()
}

fun singleBindingMap(type: Class<*>, binding: Binding): HashMap<Class<*>, Binding> {
    val map = HashMap<Class<*>, Binding>()
    map[type] = binding
    return map
}

/**
 * The map is copied before it is wrapped, so later changes to the input do not show in the
 * returned read-only map.
 */
fun unmodifiableCopy(`in`: HashMap<*, *>): Map<*, *> {
    return Collections.unmodifiableMap(HashMap<Any?, Any?>(`in`))
}

/**
 * The key hash is set on one composer before the block is applied on the other.
 */
fun applyKeyHash(i: Int, composer: Composer, setter: ComposeUiNodeSetter, nodeComposer: Composer, nodeSetter: NodeSetter) {
    ComposerKt.setKeyHash(composer, i, setter)
    ComposerKt.applyBlock(nodeComposer, nodeSetter)
}

/**
 * Runs three updates in order: the composite key hash, the node applier, then the modifier, each
 * on its own composer.
 */
fun updateNode(composer: ComposerImpl, keyHash: Int?, applyComposer: ComposerImpl, modifierComposer: ComposerImpl, modifier: Modifier) {
    ComposerKt.setKeyHash(composer, keyHash, ComposeUiNode.setCompositeKeyHash)
    ComposerKt.applyBlock(applyComposer, ComposeUiNode.nodeApplier)
    ComposerKt.setUpdate(ComposeUiNode.setModifier, modifierComposer, modifier)
}

/**
 * Appends one pair made of the receiver and range1; either value can be null.
 */
fun Int?.addRange(range1: Int?, companion: ArrayList<Any?>) {
    companion.addAll(CollectionUtils2.listOf(ValuePair(this, range1)))
}

// Releases the resource in the way its concrete type requires.
fun AutoCloseable.closeResource() {
    when (this) {
        is AutoCloseable -> {
            (this as AutoCloseable).close()
        }
        is ExecutorService -> {
            // The shared common pool is never shut down here.
            if (this !== ForkJoinPool.commonPool()) {
                var terminated: Boolean = this.isTerminated
                if (!terminated) {
                    this.shutdown()
                    var interrupted: Boolean = false
                    // Waits in one-day rounds until termination is reported.
                    while (!terminated) {
                        try {
                            terminated = this.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt calls shutdownNow; later ones are ignored
                            // and waiting continues.
                            if (!interrupted) {
                                interrupted = true
                                this.shutdownNow()
                            }
                        }

                    }
                    // Restores the interrupt status after the wait, because catching the exception
                    // cleared it.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
        is TypedArray -> {
            this.recycle()
        }
        is MediaMetadataRetriever -> {
            this.release()
        }
        is MediaDrm -> {
            this.release()
        }
        else -> {
            throw IllegalArgumentException()
        }
    }
}
