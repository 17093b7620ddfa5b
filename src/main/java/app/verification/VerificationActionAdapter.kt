/*
 * Runs one of several fixed actions on the bound receiver, chosen by actionId, and returns Unit
 * except for action 25. The receiver comes from the j_2 superclass and is cast to a different type
 * per group of ids: m for 0 to 10, V_2 for 11 to 14, Vb.w_2 for 15 and 16, Zb.w_2 for 17 and 18,
 * and other types after that. Several actions update a state flow by reading the current value,
 * building a changed copy and retrying k(expected, new) until it succeeds. A receiver of the wrong
 * type for the id fails the cast with ClassCastException.
 */
package app.verification

import Aa.v_2
import Aa.w_2
import G1.H_2
import Ia.q_2
import Kb.Y1_2
import Ta.k_2
import Ta.m
import U5.t_2
import Ua.N_2
import Ua.V_2
import Vb.s_2
import androidx.lifecycle.viewModelScope
import app.parcel.T_2
import ce.A_2
import com.stripe.android.paymentsheet.ui.SepaMandateActivity
import m1.G_2
import m3.F_2

/**
 * Adapter wiring a method of a bound receiver to a zero-arg lambda.
 */
class VerificationActionAdapter(
    arity: Int,
    /** Receiver that owns the bound method. */
    source: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    /** Selects which receiver method runs. */
    @JvmField val actionId: Int
) : kotlin.jvm.internal.j_2(arity, flags, owner, source, name, signature), Qd.a_2 {
    /**
     * Every branch except 25 falls through to the shared Unit return at the end. The ids in 6 to
     * 10 repeat the bodies of 0 to 4 one for one.
     */
    override fun invoke(): Any? {
        when (actionId) {
            // Calls d() and the m0 callback first, then starts the k_2 coroutine in
            // viewModelScope, so it runs only after both synchronous steps are done.
            0 -> {
                val vm = receiver as m
                vm.d()
                vm.m0.invoke()
                A_2.w(vm.viewModelScope, null, null, k_2(vm, null, 0), 3)
            }
            1 -> (receiver as m).j()
            2 -> (receiver as m).h()
            3 -> (receiver as m).g()
            // Only sets t0. Nothing else is called here, so any reaction to the flag depends on
            // code that reads it later.
            4 -> (receiver as m).t0 = true
            // Like action 0, this calls d() first but then runs the n0 callback and passes
            // Ca.e_2.t0 to h0.a instead of starting a coroutine.
            5 -> {
                val vm = receiver as m
                vm.d()
                vm.n0.invoke()
                vm.h0.a(Ca.e_2.t0, null)
            }
            6 -> {
                val vm = receiver as m
                vm.d()
                vm.m0.invoke()
                A_2.w(vm.viewModelScope, null, null, k_2(vm, null, 0), 3)
            }
            7 -> (receiver as m).j()
            8 -> (receiver as m).h()
            9 -> (receiver as m).g()
            10 -> (receiver as m).t0 = true
            // Compare-and-set loop. If another writer changes q0 between getValue and k, k returns
            // false and the loop retries with the fresh value. The N_2 copy keeps false in its
            // third slot and uses a fixed integer as its last argument.
            11 -> {
                val stateFlow = (receiver as V_2).q0
                var value: Any?
                do {
                    value = stateFlow.getValue()
                } while (!stateFlow.k(
                        value,
                        N_2.a(value as N_2, null, null, false, null, null, null, null, null, null, null, 266338303)
                    )
                )
            }
            // Does nothing when the state holds no payload from d(). Otherwise V_2.n(vm, true)
            // runs before the coroutine is launched.
            12 -> {
                val vm = receiver as V_2
                val payload = (vm.q0.getValue() as N_2).d()
                if (payload != null) {
                    V_2.n(vm, true)
                    // A payload that is not a T_2 counts as false here, and so does one whose k()
                    // is false.
                    val isTapToPay = (payload as? T_2)?.k() == true
                    A_2.w(vm.viewModelScope, null, null, q_2(isTapToPay, vm, payload, null), 3)
                }
            }
            // Same retry loop as action 11, but the copy is built with a different final integer.
            13 -> {
                val stateFlow = (receiver as V_2).q0
                var value: Any?
                do {
                    value = stateFlow.getValue()
                } while (!stateFlow.k(
                        value,
                        N_2.a(value as N_2, null, null, false, null, null, null, null, null, null, null, 134217727)
                    )
                )
            }
            // Sends a PayAnotherWay event, with a value built from Z, through the o0 callback.
            14 -> {
                val vm = receiver as V_2
                vm.o0.invoke(w_2(v_2.PayAnotherWay, t_2.b(vm.Z)))
            }
            // Starts a launch only while the h0 field of the entry's current g_2 is null.
            // Otherwise the action does nothing.
            15 -> {
                val vmBinding = receiver as Vb.w_2
                val entry = vmBinding.D0
                val actions = vmBinding.r0
                val pause = vmBinding.h0
                if ((entry.Y.invoke() as Vb.g_2).h0 == null) {
                    // Sets the g_2 state through a retry loop before anything is launched, so
                    // observers see the change even when no launcher exists.
                    val stateFlow = vmBinding.C0
                    var current: Any?
                    do {
                        current = stateFlow.getValue()
                        val state = current as Vb.g_2
                    } while (!stateFlow.k(current, Vb.g_2.a(state, true, null, 27)))
                    val payload = vmBinding.X
                    val clientSecret = payload.i
                    val isEnrolled = payload.g
                    val isTts = payload.a
                    // Z is read with get() for each launch, once for the publishable key and once
                    // for the account id.
                    val sessionProvider = vmBinding.Z
                    // Launches only once per saved state
                    if (pause.get<Any>("has_launched") != true) {
                        pause["has_launched"] = true
                        vmBinding.E0.d(s_2.a)
                        if (clientSecret != null) {
                            // With the isTts flag set, the data is built from the String from
                            // actions.Y and from j(). Otherwise it comes from i().
                            val payloadData: zb.d_2 =
                                if (isTts) zb.a_2(actions.Y.invoke() as String, vmBinding.j()) else vmBinding.i()
                            // isEnrolled chooses the Cb.c_2 request and its absence chooses
                            // Cb.d_2. Both get the same arguments.
                            if (isEnrolled) {
                                val launcher = vmBinding.I0
                                if (launcher != null) {
                                    val publishableKey = (sessionProvider.get() as x9.w_2).X
                                    val accountId = (sessionProvider.get() as x9.w_2).Y
                                    // launcher.a set to 0 sends false as the fifth request
                                    // argument and any other value sends true. The remaining
                                    // arguments are the same in both arms.
                                    when (launcher.a) {
                                        0 -> {
                                            val resultLauncher = launcher.b
                                            val label = launcher.d
                                            val options = launcher.c
                                            resultLauncher.a(
                                                Cb.c_2(publishableKey, accountId, clientSecret, payloadData, false, options, label),
                                                null
                                            )
                                        }
                                        else -> {
                                            val resultLauncher = launcher.b
                                            val label = launcher.d
                                            val options = launcher.c
                                            resultLauncher.a(
                                                Cb.c_2(publishableKey, accountId, clientSecret, payloadData, true, options, label),
                                                null
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Same launch as the enrolled branch above, but the request is
                                // built with Cb.d_2.
                                val launcher = vmBinding.I0
                                if (launcher != null) {
                                    val publishableKey = (sessionProvider.get() as x9.w_2).X
                                    val accountId = (sessionProvider.get() as x9.w_2).Y
                                    when (launcher.a) {
                                        0 -> {
                                            val resultLauncher = launcher.b
                                            val label = launcher.d
                                            val options = launcher.c
                                            resultLauncher.a(
                                                Cb.d_2(publishableKey, accountId, clientSecret, payloadData, false, options, label),
                                                null
                                            )
                                        }
                                        else -> {
                                            val resultLauncher = launcher.b
                                            val label = launcher.d
                                            val options = launcher.c
                                            resultLauncher.a(
                                                Cb.d_2(publishableKey, accountId, clientSecret, payloadData, true, options, label),
                                                null
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached when clientSecret is null. sessionId must then be non-null,
                            // or nothing is launched.
                            val sessionId = payload.h
                            val details = payload.d
                            if (sessionId != null) {
                                val sessionRequest: zb.d_2 =
                                    if (isTts) zb.a_2(actions.Y.invoke() as String, vmBinding.j()) else vmBinding.i()
                                if (isEnrolled) {
                                    val launcher = vmBinding.I0
                                    if (launcher != null) {
                                        val publishableKey = (sessionProvider.get() as x9.w_2).X
                                        val accountId = (sessionProvider.get() as x9.w_2).Y
                                        val additionalInfo = payload.j
                                        val amountInfo = details.d
                                        // amount and currency both come from details.d and are
                                        // null whenever details.d is null.
                                        val amount: Int? = if (amountInfo != null) amountInfo.X.toInt() else null
                                        val currencyInfo = details.d
                                        val currency = if (currencyInfo != null) currencyInfo.Y else null
                                        // Unlike the clientSecret path, both arms here build the
                                        // same Cb.a_2 request, so launcher.a does not change the
                                        // result.
                                        when (launcher.a) {
                                            0 -> {
                                                val resultLauncher = launcher.b
                                                val label = launcher.d
                                                val options = launcher.c
                                                resultLauncher.a(
                                                    Cb.a_2(publishableKey, accountId, sessionRequest, options, label, sessionId, null, additionalInfo, amount, currency),
                                                    null
                                                )
                                            }
                                            else -> {
                                                val resultLauncher = launcher.b
                                                val label = launcher.d
                                                val options = launcher.c
                                                resultLauncher.a(
                                                    Cb.a_2(publishableKey, accountId, sessionRequest, options, label, sessionId, null, additionalInfo, amount, currency),
                                                    null
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    val launcher = vmBinding.I0
                                    if (launcher != null) {
                                        val publishableKey = (sessionProvider.get() as x9.w_2).X
                                        val accountId = (sessionProvider.get() as x9.w_2).Y
                                        val additionalInfo = payload.j
                                        // Both arms pass the same Cb.b_2 arguments. Only the order
                                        // in which options and label are read from the launcher
                                        // differs.
                                        when (launcher.a) {
                                            0 -> {
                                                val resultLauncher = launcher.b
                                                val label = launcher.d
                                                val options = launcher.c
                                                resultLauncher.a(
                                                    Cb.b_2(publishableKey, accountId, sessionRequest, label, options, sessionId, null, additionalInfo),
                                                    null
                                                )
                                            }
                                            else -> {
                                                val resultLauncher = launcher.b
                                                val options = launcher.c
                                                val label = launcher.d
                                                resultLauncher.a(
                                                    Cb.b_2(publishableKey, accountId, sessionRequest, label, options, sessionId, null, additionalInfo),
                                                    null
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Calls l(true) on the same Vb.w_2 type that action 15 uses.
            16 -> (receiver as Vb.w_2).l(true)
            // Retry loop on Z that builds the Zb.o_2 copy with 0L and false.
            17 -> {
                val stateFlow = (receiver as Zb.w_2).Z
                var value: Any?
                do {
                    value = stateFlow.getValue()
                } while (!stateFlow.k(value, Zb.o_2.a(value as Zb.o_2, 0L, null, false, 7)))
            }
            18 -> (receiver as Zb.w_2).g()
            19 -> (receiver as gc.b_2).d()
            20 -> (receiver as Y1_2).e()
            21 -> (receiver as gc.b_2).n()
            // Closes the activity that is bound as receiver.
            22 -> (receiver as SepaMandateActivity).finish()
            23 -> {
                val nb = receiver as Nb.a_2
                Nb.a_2.i(nb, Nb.k_2(1))
            }
            24 -> (receiver as Y1_2).e()
            // Only branch that returns something other than Unit: it returns the result of G_2.T0
            // on z0.
            25 -> return G_2.T0((receiver as app.compose.foundation.N_2).z0)
            // Sets a state from m1.E_2 on each m1.h_2 in cache. The state depends on node.h(). If
            // h() is null, every cached node becomes Inactive. If h() returns a node whose r0 is
            // set, its ancestors get new states first and the rest become Inactive. If r0 is not
            // set, no state changes. Cleanup at the end runs in every case.
            26 -> {
                val id = receiver as m1.k_2
                val remover = id.c
                val cache = id.d
                val node = id.a
                val terminate = node.h()
                if (terminate == null) {
                    // Marks every node still in the set inactive
                    val index = cache.b
                    val key = cache.a
                    val loop = key.size - 2
                    if (loop >= 0) {
                        var pass = 0
                        while (true) {
                            var mask = key[pass]
                            // A group whose word gives exactly the constant on this test is
                            // skipped without looking at any of its slots.
                            val matches = ((mask.inv() shl 7) and mask and -9187201950435737472L)
                            if (matches != -9187201950435737472L) {
                                val base = pass - loop
                                // base is negative for every group before the last, which gives
                                // count 8. It is 0 only on the last group, where base.inv() is -1
                                // and its top bit shifted down gives 1, so count is 7.
                                val count = 8 - (base.inv() ushr 31)
                                for (scene in 0 until count) {
                                    if ((mask and 255L) < 128L) {
                                        val acquired = index[(pass shl 3) + scene] as m1.h_2
                                        acquired.k0(m1.E_2.Inactive)
                                    }
                                    mask = mask shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (pass == loop) {
                                break
                            }
                            pass += 1
                        }
                    }
                } else if (terminate.r0) {
                    // R0 runs only when c returns true for terminate.
                    if (remover.c(terminate)) {
                        terminate.R0()
                    }
                    // Read before the ancestor walk so that every matched node gets the same
                    // state.
                    val activeState = terminate.Q0()
                    if (!terminate.X.r0) {
                        D1.a_2.c("visitAncestors called on an unattached node")
                    }
                    // walker moves along modifier nodes through i0 inside one chain, and selfNode
                    // moves up through w(). When selfNode moves, walker restarts at the head e of
                    // that node's chain.
                    var walker: h1.s_2? = terminate.X
                    var selfNode: H_2? = G1.l.w(terminate)
                    var counter = 0
                    // Walks up the ancestors, updating the states of the nodes in the set
                    while (selfNode != null) {
                        // Skips a whole chain unless its combined flags contain a 0x1400 bit, so
                        // that unrelated layout nodes cost only one check.
                        if ((selfNode.L0.f.h0_3 and 0x1400) != 0) {
                            while (walker != null) {
                                val kind = walker.Z
                                if ((kind and 0x1400) != 0) {
                                    // counter counts nodes that have the 0x400 bit. A matched node
                                    // seen while counter is 0 or 1 gets activeState. For example,
                                    // nodes before and at the first 0x400 node get activeState,
                                    // and those after a second 0x400 node get ActiveParent.
                                    if ((kind and 0x400) != 0) counter++
                                    if (walker is m1.h_2 && cache.c(walker)) {
                                        if (counter <= 1) {
                                            walker.k0(activeState)
                                        } else {
                                            walker.k0(m1.E_2.ActiveParent)
                                        }
                                        // Taking the node out of the set keeps the Inactive pass
                                        // below from overwriting the state set here.
                                        cache.l(walker)
                                    }
                                }
                                walker = walker.i0
                            }
                        }
                        selfNode = selfNode.w()
                        if (selfNode != null) {
                            val chain = selfNode.L0
                            if (chain != null) {
                                walker = chain.e
                                continue
                            }
                        }
                        // With no parent or no chain, walker is cleared so the outer loop ends at
                        // the root.
                        walker = null
                    }
                    // Marks the remaining nodes in the set inactive
                    val index = cache.b
                    val key = cache.a
                    val loop = key.size - 2
                    if (loop >= 0) {
                        var pass = 0
                        while (true) {
                            var mask = key[pass]
                            val matches = ((mask.inv() shl 7) and mask and -9187201950435737472L)
                            if (matches != -9187201950435737472L) {
                                val base = pass - loop
                                val count = 8 - (base.inv() ushr 31)
                                for (scene in 0 until count) {
                                    if ((mask and 255L) < 128L) {
                                        val acquired = index[(pass shl 3) + scene] as m1.h_2
                                        acquired.k0(m1.E_2.Inactive)
                                    }
                                    mask = mask shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (pass == loop) {
                                break
                            }
                            pass += 1
                        }
                    }
                }
                // e() runs when h() is null or when h() returns a node whose c reports Inactive.
                if (node.h() == null || node.c.Q0() == m1.E_2.Inactive) {
                    node.e()
                }
                // b() on both sets and clearing e always run last, after all state changes and
                // whichever branch was taken.
                remover.b()
                cache.b()
                id.e = false
            }
            // 27 passes true to O. 28 and every id not listed here pass false.
            27 -> (receiver as F_2).c.O(true)
            28 -> (receiver as F_2).c.O(false)
            else -> (receiver as F_2).c.O(false)
        }
        return Cd.E_2.a
    }
}
