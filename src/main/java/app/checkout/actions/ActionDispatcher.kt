/*
 * Bundles many unrelated UI and checkout actions into one zero-argument callable, choosing the
 * behaviour from the integer kind when invoke runs. The three untyped arguments are stored as
 * given and cast to the types that branch expects only at call time. A mismatch therefore fails
 * with ClassCastException on invocation, not on construction. Branches either launch a coroutine
 * on a supplied scope, forward to a top-level function, or compute and return a value. The caller
 * must pair each kind with arguments of exactly the types its branch casts to.
 */
@file:Suppress("UNCHECKED_CAST")

package app.checkout.actions

import G1.i0_2
import Hc.y0_2
import Kb.N1_2
import Kb.Y1_2
import Lb.o0_2
import Lb.q0_2
import O0.O1_2
import O0.P1_2
import O0.r3_2
import O0.w0_2
import S0.J0_2
import S0.N0_2
import W5.y3_2
import android.content.Context
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Reservation
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.ui.booking_history.onBookAgainClick
import com.alvarix.ui.common_widget.dismissBackground
import com.alvarix.ui.create_account.resetAndDismiss
import com.alvarix.ui.dine_in_history.bookingListWithState
import com.alvarix.ui.my_favourite.refreshFavouriteList
import com.alvarix.ui.search_restaurant.onRecentSearchClick
import com.alvarix.ui.track_order.TrackOrderViewModel
import com.alvarix.ui.track_order.handleConnect
import com.alvarix.utils.MyPreferences
import com.stripe.android.shoppay.ShopPayActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.delay.v1_2

/**
 * Any kind not matched from 0 to 21, including negative values, falls through to the final else
 * branch.
 */
class ActionDispatcher(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    // only distinguishes this constructor's signature
    disabled: Boolean
) : Function0<Any?> {

    /**
     * Fixes kind to 5 and stores changes as arg1, composer as arg2 and scope as arg3; marker is
     * not kept.
     */
    constructor(composer: S0.s_2, changes: T0.a_2, scope: J0_2, marker: S0.Y_2) :
        this(5, changes, composer, scope, false)

    /**
     * Positional order differs from the primary constructor: the first value becomes arg2 and the
     * second arg1, so ActionDispatcher(a, b, c, 3) stores arg1 = b and arg2 = a.
     */
    constructor(arg2: Any?, arg1: Any?, arg3: Any?, kind: Int) :
        this(kind, arg1, arg2, arg3, false)

    /**
     * The result depends on the branch: most return Unit, kind 2 returns true, kinds 4, 6, 19 and
     * 20 return what their final call yields, and kind 21 returns a rect or null.
     */
    override fun invoke(): Any? = when (kind) {
        // The launch only schedules the block, so invoke returns before onFirst or onSecond run.
        0 -> {
            val scope = arg2 as CoroutineScope
            val onFirst = arg1 as Function1<*, *>
            val onSecond = arg3 as Function1<*, *>
            scope.launch(block = Aa.o_2(onFirst, onSecond, null, 28) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        1 -> {
            val viewModel = arg2 as o0_2
            val entriesState = arg1 as S0.b0_2<*>
            val checkedState = arg3 as S0.b0_2<*>
            // When the map is null, every field lookup below yields null, and so does a key that
            // is absent from the map.
            val entries = entriesState.value as Map<Any?, Any?>?
            val isChecked = checkedState.value as Boolean
            // The flag is cleared on every invocation, before any field is read.
            viewModel.q0.value = false
            val name = (entries?.get(y0_2.i0) as Mc.a_2?)?.a
            val city = (entries?.get(y0_2.u0) as Mc.a_2?)?.a
            val country = (entries?.get(y0_2.z0) as Mc.a_2?)?.a
            val line1 = (entries?.get(y0_2.s0) as Mc.a_2?)?.a
            val line2 = (entries?.get(y0_2.t0) as Mc.a_2?)?.a
            val postalCode = (entries?.get(y0_2.w0) as Mc.a_2?)?.a
            val state = (entries?.get(y0_2.y0) as Mc.a_2?)?.a
            val address = Kb.V_2(city, country, line1, line2, postalCode, state)
            val phone = (entries?.get(y0_2.r0) as Mc.a_2?)?.a
            val details = Lb.b_2(name, address, phone, isChecked)
            val currentDetails = viewModel.n0
            // The change event is sent only when a country is present, but the listener below is
            // notified either way; this branch never writes the new details back into n0.
            if (country != null) {
                val reporter = viewModel.Z
                val previousDetails = currentDetails.value as Lb.b_2?
                val hadLine1 = previousDetails?.Y?.Z != null
                val previousAddress = (currentDetails.value as Lb.b_2?)?.Y
                // total difference between the new and the previous address fields
                val editDistance = q0_2.l(city ?: "", previousAddress?.X ?: "") +
                    q0_2.l(country, previousAddress?.Y ?: "") +
                    q0_2.l(line1 ?: "", previousAddress?.Z ?: "") +
                    q0_2.l(line2 ?: "", previousAddress?.h0 ?: "") +
                    q0_2.l(postalCode ?: "", previousAddress?.i0 ?: "") +
                    q0_2.l(state ?: "", previousAddress?.j0 ?: "")
                val event = Mb.a_2(country, hadLine1, editDistance)
                // The event is sent on a new scope built from reporter.c, so it is not tied to the
                // caller's scope.
                CoroutineScope(reporter.c).launch(
                    block = Aa.n_2(reporter, event, null, 14) as suspend CoroutineScope.() -> Unit
                )
            }
            val listener = viewModel.Y
            val result = Lb.v_2(details)
            // If listener.b is null, the result is dropped without error.
            listener.b?.invoke(result)
            Unit
        }
        2 -> {
            val checkedSheetState = arg1 as O1_2
            val scope = arg2 as CoroutineScope
            val sheetState = arg3 as O1_2
            // The launch happens only when the function held in checkedSheetState.e.c returns true
            // for Expanded. The block receives sheetState, not checkedSheetState.
            if (checkedSheetState.e.c.invoke(P1_2.Expanded) as Boolean) {
                scope.launch(block = w0_2(sheetState, null, 6) as suspend CoroutineScope.() -> Unit)
            }
            // Returns true whether or not the launch happened.
            true
        }
        3 -> {
            val state = arg1 as r3_2
            val scope = arg2 as CoroutineScope
            val visibleState = arg3 as S0.b0_2<Boolean>
            // visibleState is cleared straight after launching, without waiting for the launched
            // work; when state.b() is false, nothing changes.
            if (state.b()) {
                scope.launch(block = J0.n_2(state, null, 4) as suspend CoroutineScope.() -> Unit)
                visibleState.value = false
            }
            Unit
        }
        4 -> {
            val combine = arg2 as Function2<Any?, Any?, Any?>
            val firstFlow = arg1 as fe.b0_2<*>
            val secondFlow = arg3 as fe.b0_2<*>
            // Reads both current values at call time; with values 2 and 3 and an adding combine,
            // the result is 5.
            combine.invoke(firstFlow.value, secondFlow.value)
        }
        5 -> {
            val composer = arg2 as S0.s_2
            val changes = arg1 as T0.a_2
            val scope = arg3 as J0_2
            // Saves the writer's change list, the composer's G, o and v, and the writer's e. It
            // installs the given changes and scope, then restores each in nested finally blocks,
            // innermost first, so every field is put back however the inner block exits.
            val changeListWriter = composer.M
            val previousChanges = changeListWriter.b
            try {
                changeListWriter.b = changes
                val previousScope = composer.G
                val previousO = composer.o
                val previousV = composer.v
                // o and v stay null only while the inner block runs.
                composer.o = null
                composer.v = null
                try {
                    composer.G = scope
                    val previousE = changeListWriter.e
                    try {
                        changeListWriter.e = false
                        throw NullPointerException()
                    } finally {
                        changeListWriter.e = previousE
                    }
                } finally {
                    composer.G = previousScope
                    composer.o = previousO
                    composer.v = previousV
                }
            } finally {
                changeListWriter.b = previousChanges
            }
        }
        6 -> {
            val anchor = arg2 as S0.a_2?
            val reader = arg1 as N0_2
            val source = arg3 as T0.K_2
            // Without an anchor, the reader is not moved. With one, it is moved by the anchor's
            // position minus reader.t; an anchor at 10 with t at 4 calls a(6).
            if (anchor != null) {
                reader.a(reader.c(anchor) - reader.t)
            }
            val entries = y3_2.d(reader, null, reader.t, null)
            // When no entries are read, lastEntry is null, nothing is carried and following is
            // appended unchanged.
            val lastEntry = Dd.m.N(entries) as g1.b_2?
            val carried = lastEntry?.b
            var following: List<*> = source.k(carried)
            // the first following entry takes over the carried value
            if (carried != null && following.isNotEmpty()) {
                val firstEntry = Dd.m.E(following) as g1.b_2
                val rest = Dd.m.A(following, 1)
                val start = firstEntry.a
                // The head of following is replaced by a new entry that keeps its start, passes
                // null and takes the carried value; the rest keep their order.
                following = Dd.m.T(Dd.n_2.h(g1.b_2(start, null, carried)), rest)
            }
            // Read entries come first, then the following ones, and the wrapped list is returned.
            val merged = Dd.m.T(entries, following)
            g1.a_2(merged)
        }
        7 -> {
            val handle = arg2 as a1.b_2
            val holder = arg1 as J.i_2
            val expectedRef = arg3 as kotlin.jvm.internal.v_2
            // handle.a() runs before the counter is touched.
            handle.a()
            val counter: AtomicInteger = holder.Z as a1.a_2
            val expected = expectedRef.X
            // decrements the counter only while bits 27..30 still hold the expected value
            var current: Int
            do {
                current = counter.get()
            } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
            Unit
        }
        // Kinds 8 to 14 only cast and forward. Most pass arg2 first, but kind 13 passes arg1
        // first.
        8 -> onBookAgainClick(arg2 as Function2<Any?, Any?, Unit>, arg1 as Reservation, arg3 as List<Reservation>)
        9 -> dismissBackground(arg2 as CoroutineScope, arg1 as S0.b0_2<Boolean>, arg3 as Function0<Unit>)
        10 -> resetAndDismiss(arg2 as Function0<Unit>, arg1 as Function0<Unit>, arg3 as S0.b0_2<Boolean>)
        11 -> bookingListWithState(arg2 as Function2<Any?, Any?, Unit>, arg1 as DineInRestaurantModel, arg3 as List<DineInRestaurantModel>)
        12 -> refreshFavouriteList(arg2 as BaseViewModel, arg1 as MyPreferences, arg3 as S0.b0_2<Boolean>)
        13 -> onRecentSearchClick(arg1 as Function1<Any?, Unit>, arg2 as RestaurantNCuisineModel, arg3 as S0.b0_2<Boolean>)
        14 -> handleConnect(arg2 as TrackOrderViewModel, arg1 as String, arg3 as S0.b0_2<Boolean>)
        15 -> {
            val viewModel = arg2 as gc.b_2
            val paymentMethodMetadata = arg1 as Ya.B_2
            val customerStateHolder = arg3 as Kb.c_2
            val savedPaymentMethodMutator = viewModel.D0
            val customerState = customerStateHolder.c
            val selection = viewModel.s0
            val editing = savedPaymentMethodMutator.q
            val canEdit = savedPaymentMethodMutator.o
            // A callable reference to the mutator's toggleEditing, passed to the interactor with
            // the other mutator state.
            val toggleEditing = Ta.h_2(0, savedPaymentMethodMutator, Y1_2::class.java, "toggleEditing", "toggleEditing()V", 0, 24)
            val mutatorAction = savedPaymentMethodMutator.m_2
            val firstAction = Kb.d_2(viewModel, 6)
            val secondAction = N1_2(savedPaymentMethodMutator, 1)
            val thirdAction = Kb.d_2(viewModel, 7)
            val removable = savedPaymentMethodMutator.l
            val interactor = fc.e_2(
                customerState, paymentMethodMetadata, selection, editing, canEdit,
                toggleEditing, mutatorAction, firstAction, secondAction, thirdAction, removable
            )
            val screen = Tb.j_2(interactor)
            val navigationHandler = viewModel.p0
            val transition = Ac.e_2(20, navigationHandler, screen)
            // getAndSet lets the transition launch only while the flag is false. Later invocations
            // still build a screen but launch nothing, since this branch never resets the flag.
            if (!navigationHandler.e.getAndSet(true)) {
                navigationHandler.a.launch(
                    block = Lb.Q_2(transition, navigationHandler, null, 19) as suspend CoroutineScope.() -> Unit
                )
            }
            Unit
        }
        16 -> {
            val stateHolder = arg2 as S0.b0_2<*>
            val interactor = arg1 as fc.e_2
            val item = arg3 as Kb.k_2
            // Both outcomes wrap the same item and differ only in the event type sent to the
            // interactor, chosen by stateHolder.value.c.
            if ((stateHolder.value as fc.r_2).c) {
                interactor.a(fc.u_2(item))
            } else {
                interactor.a(fc.s_2(item))
            }
            Unit
        }
        17 -> {
            val scope = arg2 as CoroutineScope
            val request = arg1 as Ic.n_2
            val activity = arg3 as ShopPayActivity
            ShopPayActivity.i0
            val source = jc.f_2.X
            scope.launch(block = Xb.c_2(request, activity, source, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        18 -> {
            val node = arg2 as app.delay.A_2
            val target = arg1 as v1_2
            val viewport = arg3 as l0.v_2
            val queue = node.x0
            // resumes pending requests from the end while their bounds are already visible
            while (true) {
                val requests = queue.a
                var size = requests.Z
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val bounds = (requests.X[size] as l0.y_2).a.invoke() as n1.c_2?
                if (if (bounds == null) false else !app.delay.A_2.M0(node, bounds, 0L, 0L, 3)) {
                    break
                }
                // Removes the last element and resumes its continuation with Unit.
                val vector = queue.a
                (vector.l(vector.Z - 1) as l0.y_2).b.resumeWith(Result.success(Unit))
            }
            // y0 is cleared only when w0 yields non-null bounds for which M0 returns true.
            if (node.y0) {
                val bounds = node.w0.invoke() as n1.c_2?
                if (bounds != null && app.delay.A_2.M0(node, bounds, 0L, 0L, 3)) {
                    node.y0 = false
                }
            }
            // target.e is recomputed on every invocation, however the queue loop ended.
            target.e = app.delay.A_2.L0(node, viewport, 0L)
            Unit
        }
        19 -> {
            val state = arg2 as S0.G_2<*>
            val owner = arg1 as r0.x_2
            val config = arg3 as r0.c_2
            val current = state.value as r0.h_2
            val range = owner.e.f.value as Wd.g_2
            // Pairs the owner's current range with the state's value and passes both, with config,
            // to r0.j_2, whose result is returned.
            val pair = B7.b_2(range, current)
            r0.j_2(owner, current, config, pair)
        }
        20 -> {
            val contentState = arg2 as S0.b0_2<*>
            val callbackState = arg1 as S0.b0_2<*>
            val countProvider = arg3 as Function0<*>
            val content = contentState.value as Qd.f_2<*, *, *, *>
            val callback = callbackState.value as Function1<*, *>
            // The provider is called on each invocation and must return a Number; toInt truncates,
            // so 3.7 becomes 3.
            val count = (countProvider.invoke() as Number).toInt()
            u0.n_2(content, callback, count)
        }
        21 -> {
            val node = arg2 as v0.h_2
            var rect: n1.c_2? = null
            // When L0 yields no bounds, the branch returns null.
            val bounds = v0.h_2.L0(node, arg1 as i0_2, arg3 as A1.d_2)
            if (bounds != null) {
                val container = node.s0
                // The message is reported only when container.z0 equals 0L.
                if (d2.l.b(container.z0, 0L)) {
                    o0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // the xor negates both packed coordinates of the offset
                rect = bounds.j(container.O0(container.z0, 0L, bounds) xor 0x8000000080000000uL.toLong())
            }
            rect
        }
        else -> {
            val holder = arg2 as zc.X_2
            val launcher = arg1 as xc.e_2
            val context = arg3 as Context
            val host = holder.a
            // With no host, the flag is not written, but the launcher still runs.
            if (host != null) {
                // The key is set to true before launching, so it is already recorded by the time
                // launcher.a runs.
                host.c.c("KEY_HAS_AUTOMATICALLY_LAUNCHED_CARD_SCAN", true)
            }
            launcher.a(context)
            Unit
        }
    }
}
