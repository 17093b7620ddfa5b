/*
 * Builds one row of the address list for each index. It first records which arguments changed,
 * using bits 4/2 for the scope and 32/16 for the index, and skips the row when nothing changed and
 * skipping is allowed. Otherwise it reads the address and the loading flag and draws AddressRow
 * with four callbacks. The callbacks are kept in composition slots, so they survive
 * recompositions. The delete callback is rebuilt when baseViewModel changes, and the other three
 * only when their slot is empty. The edit callback and the two list callbacks write into the same
 * state holders and list that the screen reads.
 */
package com.alvarix.ui.my_addresses

import S0.b0_2
import S0.n_2
import S0.s_2
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel
import f1.p_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

class AddressItemContent(
    val items: List<AddressModel>,
    val scale: Float,
    val baseViewModel: BaseViewModel,
    val showLoading: b0_2<Boolean>,
    val deleteAddressModel: b0_2<AddressModel?>,
    val deleteAddressCall: b0_2<Boolean>,
    val editAddressModel: b0_2<AddressModel?>,
    val editAddress: b0_2<Boolean>,
    val list: p_2<AddressModel>
) : Function4<r0.b_2, Int, n_2, Int, Unit> {
    override fun invoke(
        lazyItemScope: r0.b_2,
        index: Int,
        composerDragItem: n_2,
        bpAction: Int
    ): Unit {
        val composer = composerDragItem
        // Record which arguments changed since the last composition
        var dirty = if ((bpAction and 6) == 0) {
            // When the caller passes no info for the scope (bits 6 clear), the composer is asked
            // instead: 4 means changed and 2 means unchanged.
            bpAction or (if ((composer as s_2).f(lazyItemScope)) 4 else 2)
        } else {
            bpAction
        }
        if ((bpAction and 0x30) == 0) {
            // Index uses bits 0x30 the same way: 32 means changed and 16 means unchanged.
            dirty = dirty or (if ((composer as s_2).d(index)) 32 else 16)
        }
        // 0x93 keeps bits 1, 2, 16 and 128. The value 146 = 128 + 16 + 2 means both arguments are
        // unchanged with bit 1 clear, so the body may be skipped.
        val shouldRecompose = (dirty and 0x93) != 146
        val composerImpl = composer as s_2
        if (composerImpl.T(dirty and 1, shouldRecompose)) {
            // The index must lie within items, or get throws.
            val addressModel = items.get(index)
            // Every group opened by c0 must be closed by p(false) in the same order, at 129 and
            // 147, or the composer's slot table goes out of step.
            composerImpl.c0(-863455119)
            val p = scale
            val isLoading = MyAddressesScreenKt.`MyAddressesScreen$lambda$10`(showLoading)
            composerImpl.c0(1080533043)
            // h reports whether baseViewModel differs from the value remembered in the slot.
            val viewModelChanged = composerImpl.h(baseViewModel)
            // Q reads the slot's stored value, which is the sentinel S0.m.a on first composition.
            var nextButtonLambda: Any? = composerImpl.Q()
            val empty = S0.m.a
            // Callbacks are cached in the composition and only rebuilt when missing
            if (viewModelChanged || nextButtonLambda === empty) {
                nextButtonLambda = DeleteAddressCallback(baseViewModel, deleteAddressModel, deleteAddressCall)
                composerImpl.n0(nextButtonLambda)
            }
            // Reads the cached edit callback under its own key. It has no input check, so it is
            // built once per slot.
            var addressMenuLambda: Any? = c6.b_2.q(1080543711, composerImpl, false)
            if (addressMenuLambda === empty) {
                addressMenuLambda = EditAddressCallback(editAddressModel, editAddress)
                composerImpl.n0(addressMenuLambda)
            }
            var addressMenuLambda2: Any? = c6.b_2.q(1080551290, composerImpl, false)
            if (addressMenuLambda2 === empty) {
                addressMenuLambda2 = AddressMenuLambda(list)
                composerImpl.n0(addressMenuLambda2)
            }
            var addressSelectionLambda: Any? = c6.b_2.q(1080572540, composerImpl, false)
            if (addressSelectionLambda === empty) {
                addressSelectionLambda = AddressSelectionLambda(list)
                composerImpl.n0(addressSelectionLambda)
            }
            composerImpl.p(false)
            // The literal ints passed last are change and default masks for AddressRow's
            // parameters.
            MyAddressesScreenKt.AddressRow_121YqSk(
                p,
                null,
                isLoading,
                addressModel,
                baseViewModel,
                false,
                0.0f,
                nextButtonLambda as Function2<Any?, Any?, Unit>,
                addressMenuLambda as Function1<Any?, Unit>,
                addressMenuLambda2 as Function1<Any?, Unit>,
                addressSelectionLambda as Function1<Any?, Unit>,
                composerImpl,
                905969664,
                6,
                98
            )
            composerImpl.p(false)
            return
        }
        // Skipping leaves the previously emitted row unchanged.
        composerImpl.W()
    }
}
