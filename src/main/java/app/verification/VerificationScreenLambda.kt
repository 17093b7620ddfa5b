/*
 * Two unrelated callbacks share one Function1 class. Each public constructor fixes functionKind
 * and fills the same six generic fields in its own parameter order, so in kind 1 database,
 * updater, callback and actionProvider hold the layout, selection, baseline and scroll objects.
 * invoke casts the fields back by kind. A field of the wrong type fails with ClassCastException.
 */
package app.verification

import A1.N_2
import Aa.J_2
import Aa.Q0_2
import Aa.x0_2
import Ba.I_2
import E1.E_2
import H1.D0_2
import H1.d1_2
import J0.d0_2
import Ta.m
import W1.r_2
import W1.x_2
import W5.E3_2
import W5.H3_2
import y0.D_2
import y0.L_2
import y0.P

/**
 * Kind 0 creates the verification view model from the injected components;
 * kind 1 stores new layout coordinates and refreshes the selection state.
 */
class VerificationScreenLambda private constructor(
    @JvmField val functionKind: Int,
    @JvmField val caller: Any?,
    @JvmField val parentScope: Boolean,
    @JvmField val database: Any?,
    @JvmField val updater: Any?,
    @JvmField val callback: Any?,
    @JvmField val actionProvider: Any?
) : Function1<Any?, Any?> {

    constructor(
        depScope: Ga.a_2?,
        serviceManager: Ha.j_2?,
        parentScope: Boolean,
        log: Qd.a_2?,
        repo: Qd.a_2?,
        layout: Function1<*, *>?
    ) : this(0, depScope, parentScope, serviceManager, log, repo, layout)

    constructor(
        const: P?,
        parentScope: Boolean,
        cursorLayout: d1_2?,
        selectionBound: d0_2?,
        baseline: x_2?,
        nestedScroll: r_2?
    ) : this(1, const, parentScope, cursorLayout, selectionBound, baseline, nestedScroll)

    override fun invoke(p1: Any?): Any? {
        when (functionKind) {
            0 -> {
                val depScope = caller as Ga.a_2
                val serviceManager = database as Ha.j_2
                val log = updater as Qd.a_2
                val repo = callback as Qd.a_2
                val layout = actionProvider as Function1<*, *>
                // Dependencies are read from depScope providers with get() on each call, so every
                // invoke builds a new m from their current values.
                val context = depScope.j.get() as I_2
                val engine = depScope.b()
                val environment = depScope.C.get() as Ca.c_2
                val logger = depScope.u.get() as S9.d_2
                val pool = depScope.f
                val client = depScope.k0.get() as Q0_2
                // Bound reference to J_2.onVerificationSucceeded on depScope.c(), which the view
                // model can call after a successful verification.
                val query = x0_2(
                    1,
                    depScope.c(),
                    J_2::class.java,
                    "onVerificationSucceeded",
                    "onVerificationSucceeded(Lcom/stripe/android/model/ConsumerSessionRefresh;)V",
                    0,
                    24
                )
                return m(
                    serviceManager,
                    context,
                    engine,
                    environment,
                    logger,
                    pool,
                    client,
                    parentScope,
                    query,
                    log,
                    repo,
                    layout
                )
            }
            else -> {
                val const = caller as P
                val nodeLayout = const.o
                val cursorLayout = database as d1_2
                val selectionBound = updater as d0_2
                val baseline = callback as x_2
                val nestedScroll = actionProvider as r_2
                val layoutCoordinates = p1 as E_2
                // The new coordinates are saved before parentScope is checked, so h and the
                // focused node's b are updated even when the rest is skipped.
                const.h = layoutCoordinates
                val focusedNode = const.d()
                if (focusedNode != null) {
                    focusedNode.b = layoutCoordinates
                }
                if (parentScope) {
                    if (const.a() == D_2.Selection) {
                        // r() runs only when both l and the cursor layout's a are true. Otherwise
                        // o() runs.
                        if ((const.l.getValue() as Boolean) && ((cursorLayout as D0_2).a.getValue() as Boolean)) {
                            selectionBound.r()
                        } else {
                            selectionBound.o()
                        }
                        // Computed from selectionBound after r() or o(), so m gets the true
                        // variant and n the false one from the same updated state.
                        val cursorState = H3_2.c(selectionBound, true)
                        const.m.setValue(cursorState)
                        val selectionState = H3_2.c(selectionBound, false)
                        const.n.setValue(selectionState)
                        nodeLayout.setValue(R1.P.c(baseline.b))
                    } else if (const.a() == D_2.Cursor) {
                        nodeLayout.setValue(H3_2.c(selectionBound, true))
                    }
                    L_2.w(const, baseline, nestedScroll)
                    val boundaryNode = const.d()
                    if (boundaryNode != null) {
                        val selectionRegistrar = const.e
                        if (selectionRegistrar != null && const.b()) {
                            val coordinates = boundaryNode.b
                            if (coordinates != null && coordinates.j()) {
                                val offset = boundaryNode.c
                                if (offset != null) {
                                    val cursorDelta = boundaryNode.a
                                    val positionSource = N_2(3, coordinates)
                                    val textLayoutResult = E3_2.b(coordinates)
                                    val boundsInParent = coordinates.Z(offset, false)
                                    // The registrar is told only while a.b still holds this
                                    // registrar, so one that has been replaced gets no update.
                                    if (selectionRegistrar.a.b.get() == selectionRegistrar) {
                                        selectionRegistrar.b.b(
                                            baseline,
                                            nestedScroll,
                                            cursorDelta,
                                            positionSource,
                                            textLayoutResult,
                                            boundsInParent
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return Cd.E_2.a
            }
        }
    }
}
