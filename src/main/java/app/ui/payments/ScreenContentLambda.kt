/*
 * One Function3 class serves three screens by storing a variant number and seven untyped slots.
 * Each constructor fixes the variant and fills the slots, and invoke switches on the variant and
 * casts the slots back to the types that constructor accepted. Variant 0 draws a header card, an
 * error block and a primary button. Variant 1 draws the verification header, subtitle, code card,
 * message, actions, an optional notice with an effect, and an optional footer. Variant 2 builds
 * three menu callbacks for ScreenSheet.content, each rebuilt only when its inputs report a change
 * or Q() yields S0.m.a.
 */
package app.ui.payments

import H1.J_2
import K0.p2_2
import S0.n_2
import S0.s_2
import W5.C4_2
import ce.y_2
import checkout.FormElement
import app.dispatch.PaymentUiContent
import effects.ProgressLambda
import app.bind.OtpElement
import g0.I_2
import h1.q_2
import lambdas.ContentLambda
import lambdas.ValueLambda
import model.WalletState
import p0.C0_2
import p0.w_2
import screens.ResolvedString
import app.challenge.ScreenPanel
import screens.ScreenSheet
import style.BorderStyle
import theme.ColorTheme
import theme.ScaffoldContent
import theme.ThemeLocals
import theme.ThemeStyles
import verification.VerificationState
import wallet.MenuSheetAction

/**
 * Column content shared by three screens; [variant] selects the payment method form (0),
 * the verification body (1) or the wallet menu sheet (2).
 */
class ScreenContentLambda : Function3<w_2, n_2, Int, Unit> {
    /**
     * Records which constructor ran: 0 for PaymentMethodState, 1 for VerificationState, 2 for
     * WalletState.
     */
    val variant: Int
    val state: Any
    /**
     * The slots mean different things per variant. For variants 0, 1 and 2, dependency is the
     * focus manager, the OtpElement or the coroutine scope, and extra is the title, the focus
     * requester or the third item callback. The casts in invoke must stay in step with the
     * constructors.
     */
    val dependency: Any
    val primaryAction: Function<*>
    /**
     * primaryAction and secondaryAction are Function0 in variants 0 and 1 but Function1 in variant
     * 2, so the fields are typed Function<*>.
     */
    val secondaryAction: Function<*>
    val extra: Any
    val extraAction: Function<*>

    constructor(
        state: PaymentMethodState,
        focusManager: m1.m,
        onSubmit: Function0<Unit>,
        onSecondary: Function0<Unit>,
        title: String,
        onTitleAction: Function1<*, *>
    ) {
        variant = 0
        this.state = state
        dependency = focusManager
        primaryAction = onSubmit
        secondaryAction = onSecondary
        extra = title
        extraAction = onTitleAction
    }

    override fun invoke(
        scope: w_2,
        composer: n_2,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                var dirty = changed
                val onSubmit = primaryAction as Function0<Unit>
                val focusManager = dependency as m1.m
                val formState = state as PaymentMethodState
                // This is the same widening as in LockBoxContent: 4 is added if f(scope) is true,
                // 2 otherwise, and only when bits 2 and 4 are clear. With changed = 16 and f
                // false, dirty becomes 18 and F() decides.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as s_2).f(scope)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && (composer as s_2).F()) {
                    composer.W()
                    return
                }

                // 1. Header card
                ScaffoldContent.card(
                    null,
                    a1.e_2.d(
                        -2047763144,
                        ContentLambda(extra as String, formState, extraAction as Function1<*, *>, 5),
                        composer
                    ),
                    composer,
                    48,
                    1
                )

                // 2. Error message, visible while the state has one
                I_2.b(
                    scope,
                    formState.errorMessage != null,
                    C0_2.f(q_2.a, 1.0f),
                    null,
                    null,
                    null,
                    a1.e_2.d(1484717243, PaymentUiContent(7, formState), composer),
                    composer,
                    (dirty and 0xe) or 0x180180,
                    28
                )

                // 3. Primary button
                val m = p0.c_2.F(q_2.a, 0.0f, 16f, 1)

                val label = ResolvedString.resolve(formState.primaryButtonLabel, composer)

                val buttonState = formState.primaryButtonState

                val composerImpl = composer as s_2
                composerImpl.c0(703935556)

                // The infix or does not short-circuit, so h(focusManager) and f(onSubmit) are both
                // called on every pass. Using || instead would skip f once h returned true.
                val invalidateKey = composerImpl.h(focusManager) or composerImpl.f(onSubmit)

                var onClickLambda = composerImpl.Q()
                // A new ValueLambda is made and handed to n0 only when an input reports a change
                // or Q() returns S0.m.a. Otherwise the object from Q() becomes the click handler,
                // so it must be a Function0.
                if (invalidateKey || onClickLambda == S0.m.a) {
                    onClickLambda = ValueLambda(focusManager, onSubmit, 2)
                    composerImpl.n0(onClickLambda)
                }

                val onClick = onClickLambda as Function0<Unit>
                composerImpl.p(false)

                FormElement.button(
                    m,
                    label,
                    buttonState,
                    onClick,
                    true,
                    secondaryAction as Function0<Unit>,
                    composerImpl,
                    24582,
                    192
                )
            }
            1 -> {
                var dirty = changed
                val verificationState = state as VerificationState
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as s_2).f(scope)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && (composer as s_2).F()) {
                    composer.W()
                    return
                }

                // isProcessing is read once and shared by the actions row and the footer.
                val isHeaderLoading = verificationState.isHeaderLoading
                val isProcessing = verificationState.isProcessing
                ScreenPanel.header(isHeaderLoading, composer, 0)
                val modifierCompanion = q_2.a
                p0.c_2.h(composer, C0_2.p(modifierCompanion, 8f))
                // The subtitle text is built by C4_2.b from a fixed id, with
                // verificationState.contact as the only entry of its argument array.
                val subtitle = C4_2.b(2131886835, arrayOf<Any?>(verificationState.contact), composer)
                val subtitleModifier = C0_2.f(J_2.v(modifierCompanion, "verification_subtitle"), 1.0f)
                val composerImpl = composer as s_2
                composerImpl.c0(-1418551394)
                // Styles and colors are each read through j inside their own c0/p(false) pair. The
                // subtitle text call then uses bodyStyle and textSecondary from them.
                val styles = composerImpl.j(ThemeLocals.localStyles) as ThemeStyles
                composerImpl.p(false)
                val subtitleStyle = styles.bodyStyle
                composerImpl.c0(-443512897)
                val colors = composerImpl.j(ThemeLocals.localColors) as ColorTheme
                composerImpl.p(false)
                p2_2.b(
                    subtitle, subtitleModifier, colors.textSecondary, 0L, null, null, 0L, c2.k_2(3), 0L, 0,
                    false, 0, 0, subtitleStyle, composer, 48, 0, 65016
                )
                // The 24f gap is used before the code card, before the actions and before the
                // footer. The gap after the header is 8f, and the last one is 12f.
                val spacing = 24f
                p0.c_2.h(composer, C0_2.p(modifierCompanion, spacing))
                // The code card receives the state, the OtpElement taken from dependency and the
                // focus requester taken from extra.
                ScaffoldContent.card(
                    BorderStyle.Bordered,
                    a1.e_2.d(
                        2026671242,
                        ContentLambda(verificationState, dependency as OtpElement, extra as m1.z_2, 7),
                        composer
                    ),
                    composer,
                    54,
                    0
                )
                // Unlike variant 0, no width modifier is passed, and the flag word is (dirty and
                // 0xe) or 0x180000. Only the scope bits of dirty go through, so dirty = 20
                // contributes 4.
                I_2.b(
                    scope,
                    verificationState.message != null,
                    null,
                    null,
                    null,
                    null,
                    a1.e_2.d(-1034645593, PaymentUiContent(8, verificationState), composer),
                    composer,
                    (dirty and 0xe) or 0x180000,
                    30
                )
                p0.c_2.h(composer, C0_2.p(modifierCompanion, spacing))
                ScreenPanel.actions(
                    isProcessing,
                    verificationState.actionsState,
                    primaryAction as Function0<Unit>,
                    composer,
                    0
                )
                val notice = verificationState.notice
                // This c0/p(false) pair runs even when notice is null, with nothing emitted
                // between the two calls.
                composerImpl.c0(-733322818)
                if (notice != null) {
                    val onNotice = extraAction as Function0<Unit>
                    ScreenPanel.notice(notice, composer, 0)
                    composerImpl.c0(917647365)
                    // The ProgressLambda is rebuilt only when f(onNotice) reports a change or Q()
                    // returns S0.m.a. Otherwise the object from Q() is used and must be a suspend
                    // block on y_2.
                    val invalid = composerImpl.f(onNotice)
                    var effect = composerImpl.Q()
                    if (invalid || effect == S0.m.a) {
                        effect = ProgressLambda(onNotice, null, 1)
                        composerImpl.n0(effect)
                    }
                    val effectBlock = effect as suspend y_2.() -> Unit
                    composerImpl.p(false)
                    // Runs the effect again whenever the notice changes
                    S0.t_2.g(effectBlock, composer, notice)
                }
                composerImpl.p(false)
                composerImpl.c0(-733317017)
                // The footer and the 24f gap before it appear only when showFooter is true. The
                // footer gets the same isProcessing value as the actions.
                if (verificationState.showFooter) {
                    p0.c_2.h(composer, C0_2.p(modifierCompanion, spacing))
                    ScreenPanel.footer(
                        verificationState.footerContent,
                        isProcessing,
                        secondaryAction as Function0<Unit>,
                        composer,
                        0
                    )
                }
                composerImpl.p(false)
                // This 12f spacer ends the column in every case, after the optional footer.
                p0.c_2.h(composer, C0_2.p(modifierCompanion, 12f))
            }
            else -> {
                val onThirdItem = extra as Function1<*, *>
                val onSecondItem = secondaryAction as Function1<*, *>
                val onFirstItem = primaryAction as Function1<*, *>
                val walletState = state as WalletState
                val onSheetAction = extraAction as Function1<*, *>
                val coroutineScope = dependency as y_2
                // This variant never checks scope with f; it tests changed and 0x11 directly.
                // changed = 16 lets F() decide, while changed = 17 always draws.
                if ((changed and 0x11) == 16 && (composer as s_2).F()) {
                    composer.W()
                    return
                }

                val sheetModifier = J_2.v(q_2.a, "wallet_screen_menu_sheet_tag")
                val composerImpl = composer as s_2
                composerImpl.c0(1401468616)
                // Each of the three callbacks follows one pattern. Four inputs are checked with
                // the non-short-circuit or, and a MenuSheetAction is built and passed to n0 only
                // when one of them reports a change or Q() returns S0.m.a.
                val firstInvalid = composerImpl.h(coroutineScope) or composerImpl.h(onSheetAction) or
                    composerImpl.f(onFirstItem) or composerImpl.h(walletState)
                var firstCached = composerImpl.Q()
                val empty = S0.m.a
                if (firstInvalid || firstCached == empty) {
                    // The last argument tells the three actions apart: 0 goes with onFirstItem
                    // here, 1 with onSecondItem and 2 with onThirdItem.
                    val action = MenuSheetAction(coroutineScope, onSheetAction, onFirstItem, walletState, 0)
                    composerImpl.n0(action)
                    firstCached = action
                }
                val firstAction = firstCached as Function0<Unit>
                composerImpl.p(false)
                composerImpl.c0(1401477828)
                val secondInvalid = composerImpl.h(coroutineScope) or composerImpl.h(onSheetAction) or
                    composerImpl.f(onSecondItem) or composerImpl.h(walletState)
                var secondCached = composerImpl.Q()
                if (secondInvalid || secondCached == empty) {
                    val action = MenuSheetAction(coroutineScope, onSheetAction, onSecondItem, walletState, 1)
                    composerImpl.n0(action)
                    secondCached = action
                }
                val secondAction = secondCached as Function0<Unit>
                composerImpl.p(false)
                composerImpl.c0(1401486916)
                val thirdInvalid = composerImpl.h(coroutineScope) or composerImpl.h(onSheetAction) or
                    composerImpl.f(onThirdItem) or composerImpl.h(walletState)
                var thirdCached = composerImpl.Q()
                if (thirdInvalid || thirdCached == empty) {
                    val action = MenuSheetAction(coroutineScope, onSheetAction, onThirdItem, walletState, 2)
                    composerImpl.n0(action)
                    thirdCached = action
                }
                val thirdAction = thirdCached as Function0<Unit>
                composerImpl.p(false)
                // The sheet receives the three handlers in first, second, third order, matching
                // the indices 0, 1 and 2 given to MenuSheetAction.
                ScreenSheet.content(sheetModifier, walletState, firstAction, secondAction, thirdAction, composerImpl, 6)
            }
        }
    }

    constructor(
        state: VerificationState,
        onPrimary: Function0<Unit>,
        onSecondary: Function0<Unit>,
        otpElement: OtpElement,
        focusRequester: m1.z_2,
        onNotice: Function0<Unit>
    ) {
        variant = 1
        this.state = state
        primaryAction = onPrimary
        secondaryAction = onSecondary
        dependency = otpElement
        extra = focusRequester
        extraAction = onNotice
    }

    constructor(
        state: WalletState,
        coroutineScope: y_2,
        onSheetAction: Function1<*, *>,
        onFirstItem: Function1<*, *>,
        onSecondItem: Function1<*, *>,
        onThirdItem: Function1<*, *>
    ) {
        variant = 2
        this.state = state
        dependency = coroutineScope
        extraAction = onSheetAction
        primaryAction = onFirstItem
        secondaryAction = onSecondItem
        extra = onThirdItem
    }
}
