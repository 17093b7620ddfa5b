package com.alvarix.ui.dinein_basket

import G1.g_2
import O0.V_2
import O0.t1_2
import S0.b0_2
import S0.n_2
import S0.s_2
import W5.A4_2
import com.alvarix.AppResources
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.MyPreferences
import o.D_2
import o1.B_2
import p0.A0_2
import p0.C0_2
import p0.u_2
import p0.w_2
import p0.x0_2

/**
 * Draws three rows: the logged-in user's name and phone, the table number, and the order
 * instructions, with a divider between each pair.
 */
internal class DineInBasketDetailsCard(
    private val modifier: h1.t_2,
    private val scale: Float,
    private val myPreferences: MyPreferences,
    private val restaurant: DineInRestaurantModel?,
    private val showOrderNoteDialog: b0_2<Boolean?>,
    private val instructionsText: b0_2<String?>
) : Function3<w_2, n_2, Int, Unit> {

    // Method invoke
    override fun invoke(
        columnScope: w_2,
        composer: n_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0x11 == 16) {
            val skipComposer = composer as s_2
            if (skipComposer.F()) {
                skipComposer.W()
                return
            }
        }
        val rowPadding = 16f
        // All three rows pad by scale × 16, so scale 1.5 gives 24.
        val userRowPadded = p0.c_2.D(modifier, scale * rowPadding)
        val white = ColorKt.getWhite()
        val rectangleShape = B_2.b
        val userRowModifier = j0.o_2.f(userRowPadded, white, rectangleShape)
        val centerVertically = h1.c_2.o0
        val userModifier = modifier
        val userScale = scale
        val preferences = myPreferences
        val horizontalStart = p0.h_2.a
        val userRowPolicy = x0_2.a(horizontalStart, centerVertically, composer, 48)
        val composerImpl = composer as s_2
        val userRowKeyHash = composerImpl.T.hashCode()
        val userRowLocals = composerImpl.l()
        val userRowMaterialized = h1.a_2.c(composer, userRowModifier)
        val nodeConstructor = g_2.b
        // Every g0() in this method is balanced by a later p(true), innermost first. Adding or
        // removing one shifts the nesting of every row after it.
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = g_2.g
        // The setters run in the same order for every row: measure policy, locals, key hash,
        // attach hook, then modifier.
        S0.t_2.N(setMeasurePolicy, composer, userRowPolicy)
        val setCompositionLocals = g_2.f
        S0.t_2.N(setCompositionLocals, composer, userRowLocals)
        val setCompositeKeyHash = g_2.j
        S0.t_2.z(composer, userRowKeyHash, setCompositeKeyHash)
        val applyOnAttach = g_2.k
        S0.t_2.J(composer, applyOnAttach)
        val setModifier = g_2.d
        S0.t_2.N(setModifier, composer, userRowMaterialized)
        val personIcon = A4_2.b(AppResources.drawable.ic_person, composer, 0)
        val iconSize = 25f
        // Icon side is 25 × scale, so scale 1.5 gives 37.5.
        V_2.a(personIcon, "", C0_2.p(userModifier, iconSize * userScale), 0L, composer, 56, 8)
        val textPadding = 10f
        // Text is padded 10 × scale horizontally and passed 1.0f through rowScope.b so it fills
        // what the icon leaves.
        val userTextPadded = p0.c_2.F(userModifier, textPadding * userScale, 0.0f, 2)
        val rowScope = A0_2.a
        val userTextModifier = rowScope.b(1.0f, userTextPadded, true)
        val verticalTop = p0.h_2.c
        val alignStart = h1.c_2.q0
        val userColumnPolicy = u_2.a(verticalTop, alignStart, composer, 0)
        val userColumnKeyHash = composerImpl.T.hashCode()
        val userColumnLocals = composerImpl.l()
        val userColumnMaterialized = h1.a_2.c(composer, userTextModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composer, userColumnPolicy)
        S0.t_2.N(setCompositionLocals, composer, userColumnLocals)
        c6.b_2.w(userColumnKeyHash, composer, setCompositeKeyHash, composer, applyOnAttach)
        val nameBaseSize = c6.b_2.e(composer, userColumnMaterialized, setModifier, 14)
        val nameSize = c6.b_2.c(userScale, nameBaseSize, nameBaseSize and 0xff00000000L)
        val nameBaseLineHeight = W5.j_2.d(21)
        W5.j_2.a(nameBaseLineHeight)
        val nameLineHeight = c6.b_2.c(userScale, nameBaseLineHeight, nameBaseLineHeight and 0xff00000000L)
        // loggedInUser may be null. The safe call then hands null to toNonNullString instead of
        // throwing.
        val loggedInUser = preferences.loggedInUser
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            null, CommonWidgetKt.toNonNullString(loggedInUser?.first_name), nameSize, null,
            0L, nameLineHeight, 0, TypeKt.getGilroySemiFont(), 0, null, 0, 0L,
            composer, 12582912, 0, 3929
        )
        val phoneBaseSize = W5.j_2.d(14)
        W5.j_2.a(phoneBaseSize)
        val phoneSize = c6.b_2.c(userScale, phoneBaseSize, phoneBaseSize and 0xff00000000L)
        val phoneBaseLineHeight = W5.j_2.d(21)
        W5.j_2.a(phoneBaseLineHeight)
        val phoneLineHeight = c6.b_2.c(userScale, phoneBaseLineHeight, phoneBaseLineHeight and 0xff00000000L)
        val phoneUser = preferences.loggedInUser
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            null, CommonWidgetKt.toNonNullString(phoneUser?.phone_number), phoneSize,
            null, 0L, phoneLineHeight, 0, TypeKt.getGilroySemiFont(), 0, null, 0, 0L,
            composer, 12582912, 0, 3929
        )
        // These close the user column first, then the user row.
        composerImpl.p(true)
        composerImpl.p(true)
        val dividerUnit = 1f
        val firstDividerThickness = dividerUnit * scale
        val firstDividerColor = ColorKt.getOutline_grey()
        val firstDividerModifier = j0.o_2.f(C0_2.f(modifier, 1.0f), ColorKt.getWhite(), rectangleShape)
        val dividerVertical = 4f
        val firstDividerScale = scale
        val dividerHorizontal = 20f
        // Inset is 20 × scale horizontally and 4 × scale vertically, with thickness 1 × scale. At
        // scale 2 that is 40, 8 and 2.
        t1_2.c(
            p0.c_2.E(firstDividerModifier, firstDividerScale * dividerHorizontal, dividerVertical * firstDividerScale),
            firstDividerThickness, firstDividerColor, composer, 384, 0
        )
        val tableRowPadded = p0.c_2.D(modifier, scale * rowPadding)
        composerImpl.c0(407690478)
        // No key is checked, so this click action is created on the first pass and kept for every
        // later one.
        var tableClick = composerImpl.Q()
        val emptySlot = S0.m.a
        if (tableClick == emptySlot) {
            tableClick = DineInBasketEmptyAction()
            composerImpl.n0(tableClick)
        }
        val tableClickAction = tableClick as Function0<Unit>
        composerImpl.p(false)
        val tableRowModifier = j0.o_2.f(
            j0.o_2.m(tableRowPadded, null, null, false, null, tableClickAction, 28),
            ColorKt.getWhite(), rectangleShape
        )
        val tableScale = scale
        val restaurantModel = restaurant
        val tableModifier = modifier
        val tableRowPolicy = x0_2.a(horizontalStart, centerVertically, composer, 48)
        val tableRowKeyHash = composerImpl.T.hashCode()
        val tableRowLocals = composerImpl.l()
        val tableRowMaterialized = h1.a_2.c(composer, tableRowModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composer, tableRowPolicy)
        S0.t_2.N(setCompositionLocals, composer, tableRowLocals)
        c6.b_2.w(tableRowKeyHash, composer, setCompositeKeyHash, composer, applyOnAttach)
        val tableBaseSize = c6.b_2.e(composer, tableRowMaterialized, setModifier, 14)
        val tableSize = c6.b_2.c(tableScale, tableBaseSize, tableBaseSize and 0xff00000000L)
        val tableBaseLineHeight = W5.j_2.d(21)
        W5.j_2.a(tableBaseLineHeight)
        val tableLineHeight = c6.b_2.c(tableScale, tableBaseLineHeight, tableBaseLineHeight and 0xff00000000L)
        // This is null when restaurant or its table is missing, and the label is still built from
        // it.
        val tableNumber = restaurantModel?.table?.number
        val tableText = D_2.j("Dining in: ", tableNumber)
        val tableFont = TypeKt.getGilroySemiFont()
        val mateBlack = ColorKt.getMateBlack()
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            rowScope.b(1.0f, p0.c_2.F(tableModifier, textPadding * tableScale, 0.0f, 2), true), tableText, tableSize, null,
            mateBlack, tableLineHeight, 0, tableFont, 5, null, 0, 0L, composer, 12607488, 0, 3656
        )
        // Closes the table row.
        composerImpl.p(true)
        val secondDividerThickness = dividerUnit * scale
        val secondDividerColor = ColorKt.getOutline_grey()
        val secondDividerModifier = j0.o_2.f(C0_2.f(modifier, 1.0f), ColorKt.getWhite(), rectangleShape)
        val secondDividerScale = scale
        t1_2.c(
            p0.c_2.E(secondDividerModifier, dividerHorizontal * secondDividerScale, dividerVertical * secondDividerScale),
            secondDividerThickness, secondDividerColor, composer, 384, 0
        )
        val noteRowPadded = j0.o_2.f(p0.c_2.D(modifier, scale * rowPadding), ColorKt.getWhite(), rectangleShape)
        composerImpl.c0(407755796)
        val noteDialogState = showOrderNoteDialog
        // Built only while the slot is empty, so it keeps the showOrderNoteDialog state seen first
        // even if another state is passed later.
        var noteRowClick = composerImpl.Q()
        if (noteRowClick == emptySlot) {
            noteRowClick = DineInBasketStateAction(2, noteDialogState)
            composerImpl.n0(noteRowClick)
        }
        val noteRowClickAction = noteRowClick as Function0<Unit>
        composerImpl.p(false)
        val noteRowModifier = j0.o_2.m(noteRowPadded, null, null, false, null, noteRowClickAction, 28)
        val noteModifier = modifier
        val noteScale = scale
        val instructionsState = instructionsText
        val arrowDialogState = showOrderNoteDialog
        val noteRowPolicy = x0_2.a(horizontalStart, centerVertically, composer, 48)
        val noteRowKeyHash = composerImpl.T.hashCode()
        val noteRowLocals = composerImpl.l()
        val noteRowMaterialized = h1.a_2.c(composer, noteRowModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composer, noteRowPolicy)
        S0.t_2.N(setCompositionLocals, composer, noteRowLocals)
        c6.b_2.w(noteRowKeyHash, composer, setCompositeKeyHash, composer, applyOnAttach)
        // The modifier is set last, after the key hash and attach hook, matching the other rows.
        S0.t_2.N(setModifier, composer, noteRowMaterialized)
        val noteIcon = A4_2.b(AppResources.drawable.ic_note, composer, 0)
        val black = ColorKt.getBlack()
        V_2.a(noteIcon, "", C0_2.p(noteModifier, iconSize * noteScale), black, composer, 3128, 0)
        val noteTextModifier = rowScope.b(1.0f, noteModifier, true)
        val noteColumnPolicy = u_2.a(verticalTop, alignStart, composer, 0)
        val noteColumnKeyHash = composerImpl.T.hashCode()
        val noteColumnLocals = composerImpl.l()
        val noteColumnMaterialized = h1.a_2.c(composer, noteTextModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composer, noteColumnPolicy)
        S0.t_2.N(setCompositionLocals, composer, noteColumnLocals)
        c6.b_2.w(noteColumnKeyHash, composer, setCompositeKeyHash, composer, applyOnAttach)
        S0.t_2.N(setModifier, composer, noteColumnMaterialized)
        val grey = ColorKt.getGrey()
        // Entered instructions are shown darker than the empty placeholder
        val instructionsColor = if (CommonWidgetKt.toNonNullString(DineInBasketKt.`DineInBasket$lambda$36`(instructionsState)) != "") ColorKt.getMateBlack() else grey
        val noteBaseSize = W5.j_2.d(14)
        W5.j_2.a(noteBaseSize)
        val noteSize = c6.b_2.c(noteScale, noteBaseSize, noteBaseSize and 0xff00000000L)
        val noteBaseLineHeight = W5.j_2.d(21)
        W5.j_2.a(noteBaseLineHeight)
        val noteLineHeight = c6.b_2.c(noteScale, noteBaseLineHeight, noteBaseLineHeight and 0xff00000000L)
        val instructions = CommonWidgetKt.toNonNullString(DineInBasketKt.`DineInBasket$lambda$36`(instructionsState))
        val noteFont = TypeKt.getGilroySemiFont()
        // Width is 1.0f of the column after 8 × scale horizontal padding.
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            C0_2.f(p0.c_2.F(noteModifier, 8 * noteScale, 0.0f, 2), 1.0f), instructions, noteSize, null, instructionsColor,
            noteLineHeight, 2, noteFont, 5, null, 2, 0L, composer, 14155776, 6, 2568
        )
        // Closes the note column. The final p(true) below closes the note row.
        composerImpl.p(true)
        // Non-empty instructions show ic_left_arrow and empty ones ic_circle_plus. The same check
        // as the text colour is used, so icon and colour always agree.
        val actionIcon =
            if (CommonWidgetKt.toNonNullString(DineInBasketKt.`DineInBasket$lambda$36`(instructionsState)) != "") {
                composerImpl.c0(367023653)
                val arrowIcon = A4_2.b(AppResources.drawable.ic_left_arrow, composer, 0)
                composerImpl.p(false)
                arrowIcon
            } else {
                composerImpl.c0(367027984)
                val plusIcon = A4_2.b(AppResources.drawable.ic_circle_plus, composer, 0)
                composerImpl.p(false)
                plusIcon
            }
        // The 180° rotation applies to whichever icon was chosen above.
        val rotatedModifier = l1.f_2.h(noteModifier, 180.0f)
        composerImpl.c0(367035163)
        var iconClick = composerImpl.Q()
        if (iconClick == emptySlot) {
            // Uses code 3 on the same state the row click uses with code 2. Both actions are fixed
            // on the first pass.
            iconClick = DineInBasketStateAction(3, arrowDialogState)
            composerImpl.n0(iconClick)
        }
        val iconClickAction = iconClick as Function0<Unit>
        composerImpl.p(false)
        V_2.a(actionIcon, "", j0.o_2.o(rotatedModifier, false, null, iconClickAction, 15), 0L, composer, 56, 8)
        composerImpl.p(true)
    }

    companion object {

        fun doNothing() {

        }

        /**
         * This helper and openOrderNoteDialog both pass true to the same DineInBasket$lambda$23
         * call on the given state.
         */
        fun showOrderNoteDialog(state: b0_2<Boolean?>) {
            DineInBasketKt.`DineInBasket$lambda$23`(state, true)
        }

        fun openOrderNoteDialog(state: b0_2<Boolean?>) {
            DineInBasketKt.`DineInBasket$lambda$23`(state, true)
        }
    }
}
