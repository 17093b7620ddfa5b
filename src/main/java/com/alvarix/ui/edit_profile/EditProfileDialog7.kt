/*
 * Draws the account-details edit sheet for a given scale factor and wires its dialogs, animations
 * and actions to state holders passed in by the enclosing screen. The typed invoke first decides
 * whether it can skip. If not, it shows up to three optional dialogs, builds the animated offsets
 * and scale, and then emits a node tree: a dimmed full-screen scrim, a bottom sheet, a header with
 * back and save, two content boxes and an optional loading overlay. Each callback is cached in a
 * composer slot and rebuilt only when its listed inputs change. The companion holds the callback
 * bodies, which only flip flags, launch pickers and coroutines, or call the view model.
 */
package com.alvarix.ui.edit_profile

import Cd.E_2
import E1.e0_2
import H1.Q0_2
import H1.m0_2
import Qd.e_2
import S0.W0_2
import S0.a0_2
import S0.b0_2
import S0.r0_2
import W5.F3_2
import W5.G3_2
import android.content.Context
import alvarix.compose.helpers.b_2
import ce.A_2
import ce.y_2
import com.alvarix.base.BaseViewModel
import com.alvarix.dialog.ImagePickerDialogKt
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.ComposeFileProvider
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.PermissionHelperKt
import g0.M0_2
import h0.x_2
import h1.t_2
import kotlin.jvm.functions.Function1
import m1.z_2
import o1.B_2
import p0.C0_2
import p0.G_2
import p0.t0_2
import p0.u_2
import p0.v_2

/**
 * Holds every state holder, launcher and requester the sheet needs, so the callbacks built in
 * invoke can read and write the same shared state as the rest of the screen.
 */
internal class EditProfileDialog7(
    private val context: Context,
    private val showRationalDialog: b0_2,
    private val cameraLauncher1: e.i_2,
    private val pickMedia: e.i_2,
    private val baseViewModel: BaseViewModel,
    private val coroutineScope: y_2,
    private val navController: i3.r_2,
    private val showImagePickerDialog: b0_2,
    private val images: b0_2,
    private val executeUpdateProfileCall: b0_2,
    private val shouldGoBack: b0_2,
    private val showEditRemoveImageDialog: b0_2,
    private val removeProfileImage: b0_2,
    private val userModel: b0_2,
    private val moveToTop: b0_2,
    private val startExitAnimation: b0_2,
    private val alignCenter: b0_2,
    private val modifier: t_2,
    private val name: b0_2,
    private val phoneNumber: b0_2,
    private val isError: b0_2,
    private val preferences: MyPreferences,
    private val thisEditProfileDialog: M0_2,
    private val animatedVisibilityScope: g0.q_2,
    private val launcher: e.i_2,
    private val namefocusRequester: z_2,
    private val phoneBringIntoViewRequester: v0.a_2,
    private val mobilefocusRequester: z_2,
    private val readName: b0_2,
    private val keyboardController: Q0_2,
    private val type: a0_2,
    private val showVerifyPhone: b0_2,
    private val emailAddress: b0_2,
    private val readPhone: b0_2,
    private val showChangePass: b0_2,
    private val showLoading: b0_2,
) : e_2 {
    /**
     * Untyped entry point: it unboxes scale to Float and the change mask to Int, forwards them to
     * the typed invoke, and returns the unit value expected by the interface.
     */
    override fun invoke(scaleArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        invoke((scaleArg as Number).toFloat(), composerArg as S0.n_2, (changedArg as Number).toInt())
        return E_2.a
    }

    /**
     * The scale argument multiplies every size and offset. changed carries the caller's change
     * bits for scale in its lowest bits.
     */
    fun invoke(scale: Float, composer: S0.n_2, changed: Int) {
        val initialPosition: Float = 0.0f
        var dirty = changed
        // When the caller left scale's bits unset, the composer compares scale with its last
        // value: 4 marks it changed and 2 marks it unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as S0.s_2).c(scale)) 4 else 2)
        }
        // Masking with 0x13 and comparing to 18 requires bit 1 (scale unchanged) and bit 4 set,
        // with bit 0 clear. Only then, and only if the composer allows skipping, is the whole body
        // skipped.
        if ((dirty and 0x13) == 18) {
            val skipComposer = composer as S0.s_2
            if (skipComposer.F()) {
                skipComposer.W()
                return
            }
        }
        val composerImpl = composer as S0.s_2
        // Every c0 group opened here has to be closed by a matching p(false) on the same path,
        // even when the block inside is not entered. Otherwise later slot reads line up with the
        // wrong entries.
        composerImpl.c0(588796082)
        val rationalVisible = EditProfileDialogKt.`EditProfileDialog$lambda$27`(showRationalDialog)
        val emptySlot: S0.f_2 = S0.m.a
        if (rationalVisible) {
            val rationalContext = context
            composerImpl.c0(588806983)
            // The dismiss lambda is rebuilt only when the rationale state holder itself changes,
            // or on first composition when the slot still holds the empty marker.
            val rationalChanged = composerImpl.f(showRationalDialog)
            val rationalState = showRationalDialog
            var rationalDismiss = composerImpl.Q()
            if (rationalChanged || rationalDismiss === emptySlot) {
                rationalDismiss = { dismissRationalDialog(rationalState) }
                composerImpl.n0(rationalDismiss)
            }
            val onRationalDismiss = rationalDismiss as Qd.a_2
            composerImpl.p(false)
            // The mask keeps scale's change bits (dirty and 0xe) and adds fixed bits for the
            // constant arguments that follow, so the dialog can skip on its own.
            PermissionHelperKt.PermissionDialog(
                scale, rationalContext, true, onRationalDismiss, "Some permission required",
                "To access your photo we require storage and camera permission, Please allow to continue.", composerImpl,
                dirty and 0xe or 0x36180, 0
            )
        }
        composerImpl.p(false)
        composerImpl.c0(588810409)
        if (EditProfileDialogKt.`EditProfileDialog$lambda$20`(showImagePickerDialog)) {
            composerImpl.c0(588813510)
            val pickerState = showImagePickerDialog
            var pickerDismiss = composerImpl.Q()
            // This dismiss lambda depends on no keyed input, so it is created once and reused for
            // the life of this slot.
            if (pickerDismiss === emptySlot) {
                pickerDismiss = { dismissImagePicker(pickerState) }
                composerImpl.n0(pickerDismiss)
            }
            val onPickerDismiss = pickerDismiss as Qd.a_2
            composerImpl.p(false)
            composerImpl.c0(588816102)
            // The selection lambda is keyed only on the context and the two launchers. The state
            // holders it also captures are not compared.
            val launchersChanged = composerImpl.h(context) or composerImpl.h(cameraLauncher1) or composerImpl.h(pickMedia)
            val pickerContext = context
            val camera = cameraLauncher1
            val gallery = pickMedia
            val imagesState = images
            val updateState = executeUpdateProfileCall
            val goBackState = shouldGoBack
            var pickerSelect = composerImpl.Q()
            if (launchersChanged || pickerSelect === emptySlot) {
                pickerSelect = { which: Int ->
                    selectImageSource(pickerContext, camera, gallery, imagesState, updateState, goBackState, which)
                }
                composerImpl.n0(pickerSelect)
            }
            // The dialog reports the chosen row as an Int. selectImageSource gives meaning only to
            // 0 and 1.
            val onPickerSelect = pickerSelect as Function1<Int, E_2>
            composerImpl.p(false)
            ImagePickerDialogKt.ImagePickerDialog(
                scale, null, onPickerDismiss, false, onPickerSelect, composerImpl, dirty and 0xe or 0x180, 10
            )
        }
        composerImpl.p(false)
        composerImpl.c0(588834275)
        if (EditProfileDialogKt.`EditProfileDialog$lambda$23`(showEditRemoveImageDialog)) {
            composerImpl.c0(588837610)
            val editRemoveState = showEditRemoveImageDialog
            var editRemoveDismiss = composerImpl.Q()
            if (editRemoveDismiss === emptySlot) {
                editRemoveDismiss = { dismissEditRemoveDialog(editRemoveState) }
                composerImpl.n0(editRemoveDismiss)
            }
            val onEditRemoveDismiss = editRemoveDismiss as Qd.a_2
            composerImpl.p(false)
            composerImpl.c0(588841301)
            // Only a change of the view model forces a new edit-or-remove lambda. The captured
            // picker, remove and user holders are reused from the first build.
            val viewModelChanged = composerImpl.h(baseViewModel)
            val viewModel = baseViewModel
            val pickerState = showImagePickerDialog
            val removeImageState = removeProfileImage
            val userState = userModel
            var editRemoveSelect = composerImpl.Q()
            if (viewModelChanged || editRemoveSelect === emptySlot) {
                editRemoveSelect = { which: Int ->
                    selectEditOrRemove(viewModel, pickerState, removeImageState, userState, which)
                }
                composerImpl.n0(editRemoveSelect)
            }
            val onEditRemoveSelect = editRemoveSelect as Function1<Int, E_2>
            composerImpl.p(false)
            // This second use of the picker dialog passes different trailing flags than the first
            // (0xd80 and 2 instead of 0x180 and 10), so a different set of its optional parameters
            // takes defaults.
            ImagePickerDialogKt.ImagePickerDialog(
                scale, null, onEditRemoveDismiss, false, onEditRemoveSelect, composerImpl, dirty and 0xe or 0xd80, 2
            )
        }
        composerImpl.p(false)
        // With moveToTop set and a scale of 1.5, the target is -1000 × 1.5 = -1500, reached over
        // 700 ms. Otherwise the target is 0.
        val finalOffsetTarget = (if (EditProfileDialogKt.`EditProfileDialog$lambda$73`(moveToTop)) -1000f else 0f) * scale
        val easing: h0.s_2 = x_2.a
        val finalOffset: W0_2 =
            h0.e_2.a(finalOffsetTarget, h0.d_2.u(700, 0, easing, 2), "final_offset", composerImpl, 384, 8)
        // The exit image offset goes to -120 × scale in 300 ms, while the text offset below goes
        // to +20 × scale over a slower 600 ms. The image therefore finishes moving before the
        // text.
        val exitImageOffset: W0_2 = h0.e_2.a(
            (if (EditProfileDialogKt.`EditProfileDialog$lambda$70`(startExitAnimation)) -120f else 0f) * scale,
            h0.d_2.u(300, 0, easing, 2), "exit_image_offset", composerImpl, 384, 8
        )
        val exitTextOffset: W0_2 = h0.e_2.a(
            (if (EditProfileDialogKt.`EditProfileDialog$lambda$70`(startExitAnimation)) 20f else 0f) * scale,
            h0.d_2.u(600, 0, easing, 2), "exit_text_offset", composerImpl, 384, 8
        )
        // Uses the float animation helper instead of the offset one, so exitScale yields a plain
        // Number, which invoke$lambda$13 reads. It shrinks to half size in 300 ms once the exit
        // starts.
        val exitScale: W0_2 = h0.e_2.b(
            if (EditProfileDialogKt.`EditProfileDialog$lambda$70`(startExitAnimation)) 0.5f else 1.0f,
            h0.d_2.u(300, 0, easing, 2), "exit_scale", null, composerImpl, 3072, 20
        )
        composerImpl.c0(588889860)
        // Both text X holders start at 0 and live in composer slots, so values written later
        // through invoke$lambda$16 and invoke$lambda$19 survive recompositions.
        var targetSlot = composerImpl.Q()
        if (targetSlot === emptySlot) {
            targetSlot = S0.t_2.G(initialPosition)
            composerImpl.n0(targetSlot)
        }
        val textTargetX = targetSlot as b0_2
        var originSlot = b_2.q(588891748, composerImpl, false)
        if (originSlot === emptySlot) {
            originSlot = S0.t_2.G(initialPosition)
            composerImpl.n0(originSlot)
        }
        val textOriginX = originSlot as b0_2
        composerImpl.p(false)
        // Distance between the two measured text positions, converted with the current density.
        val textShift = (composerImpl.j(m0_2.h) as d2.c_2).K(invoke_lambda15(textTargetX) - invoke_lambda18(textOriginX))
        // The text shift is applied only while alignCenter is set. For example, a target of 180
        // and an origin of 60 animate the text by the converted 120 over 400 ms. Otherwise the
        // offset goes back to 0.
        val textPreOffset: W0_2 = h0.e_2.a(
            if (!EditProfileDialogKt.`EditProfileDialog$lambda$64`(alignCenter)) 0 * scale else textShift,
            h0.d_2.u(400, 0, x_2.b, 2), "text_pre_offset", composerImpl, 384, 8
        )
        val fillMaxSize: G_2 = C0_2.c
        // The scrim fills the whole screen with a colour at 0.5 alpha behind the sheet.
        val scrim: t_2 = j0.o_2.f(fillMaxSize, o1.t_2.c(0.5f, o1.t_2.b), B_2.b)
        composerImpl.c0(588916332)
        val scrimSlot = composerImpl.Q()
        // The interaction source is created on first composition and then read back from the slot,
        // so press state is kept across recompositions.
        val scrimInteraction = (if (scrimSlot === emptySlot) g0.c_2.n(composerImpl) else scrimSlot) as n0.j_2
        composerImpl.p(false)
        composerImpl.c0(588918580)
        val exitChanged = composerImpl.h(coroutineScope) or composerImpl.h(navController)
        val scope = coroutineScope
        val exitState = startExitAnimation
        val navigation = navController
        var scrimClick = composerImpl.Q()
        // Tapping the scrim closes the sheet through closeWithAnimation. The lambda is rebuilt
        // when the coroutine scope or the nav controller changes.
        if (exitChanged || scrimClick === emptySlot) {
            scrimClick = { closeWithAnimation(scope, exitState, navigation) }
            composerImpl.n0(scrimClick)
        }
        val onScrimClick = scrimClick as Qd.a_2
        composerImpl.p(false)
        val scrimModifier: t_2 = j0.o_2.m(scrim, scrimInteraction, null, false, null, onScrimClick, 28)
        val nameState = name
        val phoneState = phoneNumber
        val errorState = isError
        val updateState = executeUpdateProfileCall
        val goBackState = shouldGoBack
        val rootPolicy: e0_2 = p0.n_2.d(h1.c_2.X, false)
        val rootHash = composerImpl.T.hashCode()
        val rootLocals: r0_2 = composerImpl.l()
        // Node setup follows a fixed order. Start the node, then create it when inserting or reuse
        // the existing one, then set the measure policy, the locals, the composite hash and the
        // apply step, and finally the modifier. The sheet, column and form below repeat the same
        // sequence.
        val rootModifier: t_2 = h1.a_2.c(composerImpl, scrimModifier)
        val nodeFactory: G1.f_2 = G1.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy: G1.e_2 = G1.g_2.g
        S0.t_2.N(setMeasurePolicy, composerImpl, rootPolicy)
        val setLocals: G1.e_2 = G1.g_2.f
        S0.t_2.N(setLocals, composerImpl, rootLocals)
        val setCompositeHash: G1.e_2 = G1.g_2.j
        S0.t_2.z(composerImpl, rootHash, setCompositeHash)
        val applyOnSet: G1.d_2 = G1.g_2.k
        S0.t_2.J(composerImpl, applyOnSet)
        val setModifier: G1.e_2 = G1.g_2.d
        S0.t_2.N(setModifier, composerImpl, rootModifier)
        val modifierRoot: h1.q_2 = h1.q_2.a
        // Full width and 95% of the height, anchored to the bottom centre. Only the top two
        // corners are rounded, by 24 × scale. With a scale of 2 that gives a radius of 48 and
        // square bottom corners.
        val sheetSize: t_2 = C0_2.c(C0_2.f(modifierRoot, 1.0f), 0.95f)
        val bottomCenter: h1.j_2 = h1.c_2.l0
        val sheetAligned: t_2 = p0.r_2.a.a(sheetSize, bottomCenter)
        val creamFFF6EB = ColorKt.getCreamFFF6EB()
        val sheetEdge = 24 * scale
        val sheetBackground: t_2 =
            j0.o_2.f(sheetAligned, creamFFF6EB, x0.f_2.c(sheetEdge, sheetEdge, 0.0f, 0.0f, 12))
        composerImpl.c0(-897493909)
        val sheetSlot = composerImpl.Q()
        val sheetInteraction = (if (sheetSlot === emptySlot) g0.c_2.n(composerImpl) else sheetSlot) as n0.j_2
        var sheetClick = b_2.q(-897491940, composerImpl, false)
        if (sheetClick === emptySlot) {
            // Swallows clicks on the sheet so they do not reach the scrim behind it.
            sheetClick = { consumeSheetClick() }
            composerImpl.n0(sheetClick)
        }
        val onSheetClick = sheetClick as Qd.a_2
        composerImpl.p(false)
        // Giving the sheet its own clickable with a no-op handler keeps taps inside it from
        // falling through to the scrim's close action.
        val sheetModifier: t_2 = j0.o_2.m(sheetBackground, sheetInteraction, null, false, null, onSheetClick, 28)
        val sheetPolicy: e0_2 = p0.n_2.d(bottomCenter, false)
        val sheetHash = composerImpl.T.hashCode()
        val sheetLocals: r0_2 = composerImpl.l()
        val sheetMaterialized: t_2 = h1.a_2.c(composerImpl, sheetModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, sheetPolicy)
        S0.t_2.N(setLocals, composerImpl, sheetLocals)
        g0.c_2.o(sheetHash, composerImpl, setCompositeHash, composerImpl, applyOnSet)
        S0.t_2.N(setModifier, composerImpl, sheetMaterialized)
        val verticalTop: p0.d_2 = p0.h_2.c
        val startAlignment: h1.h_2 = h1.c_2.q0
        // A plain top-aligned, start-aligned column that holds the header and then the scrolling
        // form.
        val columnPolicy: v_2 = u_2.a(verticalTop, startAlignment, composerImpl, 0)
        val columnHash = composerImpl.T.hashCode()
        val columnLocals: r0_2 = composerImpl.l()
        val columnModifier: t_2 = h1.a_2.c(composerImpl, modifierRoot)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, columnPolicy)
        S0.t_2.N(setLocals, composerImpl, columnLocals)
        g0.c_2.o(columnHash, composerImpl, setCompositeHash, composerImpl, applyOnSet)
        val baseTitleSize = b_2.f(composerImpl, columnModifier, setModifier, 20)
        val titleFontSize = b_2.c(scale, baseTitleSize, baseTitleSize and 0xff00000000L)
        val gilroySemiFont: V1.i_2 = TypeKt.getGilroySemiFont()
        // 16 × scale is used both as the header's top padding and as the form's top padding below.
        val headerTop = 16 * scale
        val headerModifier: t_2 = p0.c_2.H(modifier, 0.0f, headerTop, 0.0f, 0.0f, 13)
        composerImpl.c0(1968467267)
        // The back action shares its trigger logic with the scrim tap: set the exit flag, then
        // launch the navigation coroutine. Only the coroutine body it starts differs.
        val backChanged = composerImpl.h(scope) or composerImpl.h(navigation)
        var backClick = composerImpl.Q()
        if (backChanged || backClick === emptySlot) {
            backClick = { closeFromHeader(scope, exitState, navigation) }
            composerImpl.n0(backClick)
        }
        val onBack = backClick as Qd.a_2
        // The save lambda captures the name, phone, error, update and go-back holders but has no
        // keys, so it is built once per slot lifetime.
        var saveClick = b_2.q(1968482905, composerImpl, false)
        if (saveClick === emptySlot) {
            saveClick = { validateAndSave(nameState, phoneState, errorState, updateState, goBackState) }
            composerImpl.n0(saveClick)
        }
        val onSave = saveClick as Qd.a_2
        composerImpl.p(false)
        // Only scale's change bits are passed on, so the header and the loading overlay can skip
        // when scale is unchanged.
        val scaleFlags = dirty and 0xe
        CommonWidgetKt.HeaderViewWithCenterTitleAndSave_tUP1w1s(
            scale, headerModifier, 0, "Account Details", 0, false, false, onBack,
            onSave, titleFontSize, 0L, null, gilroySemiFont, composerImpl, 0x6000c00 or scaleFlags, 384, 3188
        )
        // The form fills the remaining size below the 16 × scale top gap and is padded 24 × scale
        // on both sides, matching the sheet's corner radius.
        val formModifier: t_2 = p0.c_2.H(
            j0.o_2.w(
                p0.c_2.u(p0.c_2.H(modifier.then(fillMaxSize), 0.0f, headerTop, 0.0f, 0.0f, 13)),
                j0.o_2.v(composerImpl), true
            ), sheetEdge, 0.0f, sheetEdge, 0.0f, 10
        )
        val formPolicy: v_2 = u_2.a(verticalTop, startAlignment, composerImpl, 0)
        val formHash = composerImpl.T.hashCode()
        val formLocals: r0_2 = composerImpl.l()
        val formMaterialized: t_2 = h1.a_2.c(composerImpl, formModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, formPolicy)
        S0.t_2.N(setLocals, composerImpl, formLocals)
        g0.c_2.o(formHash, composerImpl, setCompositeHash, composerImpl, applyOnSet)
        S0.t_2.N(setModifier, composerImpl, formMaterialized)
        // Shifts scale's change bits from the first parameter slot into the second, because
        // MarginVertical takes scale second. The 6 marks the constant height argument as static.
        val marginFlags = dirty shl 3 and 0x70 or 6
        CommonWidgetKt.MarginVertical(8, scale, composerImpl, marginFlags)
        // Both boxes share these measurements. At a scale of 2 they are 30 horizontal and 36
        // vertical padding, a radius of 20 and an elevation of 10.
        val boxHorizontal = 15 * scale
        val boxVertical = 18 * scale
        val boxPadding = t0_2(boxHorizontal, boxVertical, boxHorizontal, boxVertical)
        val boxRadius = 10 * scale
        val boxShape: x0.e_2 = x0.f_2.a(boxRadius)
        // The image section gets the animated offsets, the scale and both text X holders, so the
        // measured text positions it reports feed textShift above.
        val imageSection: a1.d_2 = a1.e_2.d(
            -862545019,
            `EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$1`(
                modifier, scale, exitScale, textTargetX, exitImageOffset, finalOffset,
                preferences, thisEditProfileDialog, animatedVisibilityScope, context, launcher, images, userModel,
                showEditRemoveImageDialog, showImagePickerDialog, textOriginX, exitTextOffset, textPreOffset
            ), composerImpl
        )
        val boxElevation = 5 * scale
        CommonWidgetKt.CommonBox_eHTjO5g(
            0.0f, null, false, boxPadding, null, boxElevation, boxShape, imageSection, composerImpl, 12583296, 19
        )
        // Adds a 20 × scale vertical gap between the image box and the details box.
        p0.c_2.h(composerImpl, p0.c_2.H(modifier, 0.0f, 20 * scale, 0.0f, 0.0f, 13))
        // The details box gets the focus and bring-into-view requesters, the keyboard controller
        // and the field holders. The name and phone holders here are the same ones validateAndSave
        // checks.
        CommonWidgetKt.CommonBox_eHTjO5g(
            0.0f, null, false, t0_2(boxHorizontal, boxVertical, boxHorizontal, boxVertical), null, boxElevation,
            x0.f_2.a(boxRadius),
            a1.e_2.d(
                -378437906,
                `EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2`(
                    modifier, scale, namefocusRequester, phoneBringIntoViewRequester, mobilefocusRequester,
                    coroutineScope, preferences, name, readName, keyboardController, isError, userModel, type,
                    showVerifyPhone, emailAddress, phoneNumber, readPhone, showChangePass
                ), composerImpl
            ), composerImpl, 12583296, 19
        )
        CommonWidgetKt.MarginVertical(32, scale, composerImpl, marginFlags)
        // These two closes end the form column and the outer column. The final call after the
        // loading check closes the remaining groups, so any node added above needs a matching
        // close here.
        composerImpl.p(true)
        composerImpl.p(true)
        composerImpl.c0(-159533285)
        // The loading overlay is emitted after the sheet inside the root container, so it is drawn
        // on top of the sheet while the loading flag is set.
        if (EditProfileDialogKt.`EditProfileDialog$lambda$48`(showLoading)) {
            CommonWidgetKt.LoadingUiComponent(scale, null, composerImpl, scaleFlags, 2)
        }
        B0.c_2.x(composerImpl, false, true, true)
    }

    companion object {
        @JvmStatic
        fun `invoke$lambda$10`(state: W0_2): Float {
            return (state.getValue() as d2.f_2).X
        }

        @JvmStatic
        fun `invoke$lambda$11`(state: W0_2): Float {
            return (state.getValue() as d2.f_2).X
        }

        @JvmStatic
        fun `invoke$lambda$12`(state: W0_2): Float {
            return (state.getValue() as d2.f_2).X
        }

        @JvmStatic
        fun `invoke$lambda$13`(state: W0_2): Float {
            // Reads the value produced by the float animation helper, which is stored as a Number
            // rather than the wrapped type read above.
            return (state.getValue() as Number).toFloat()
        }

        private fun invoke_lambda15(b: b0_2): Float {
            return (b.getValue() as Number).toFloat()
        }

        @JvmStatic
        fun `invoke$lambda$16`(state: b0_2, value: Float) {
            state.setValue(value)
        }

        private fun invoke_lambda18(b: b0_2): Float {
            return (b.getValue() as Number).toFloat()
        }

        @JvmStatic
        fun `invoke$lambda$19`(state: b0_2, value: Float) {
            state.setValue(value)
        }

        @JvmStatic
        fun `invoke$lambda$21`(state: W0_2): Float {
            return (state.getValue() as d2.f_2).X
        }

        /**
         * Clearing the flag hides the dialog, because the next composition skips its block.
         */
        private fun dismissRationalDialog(rationalState: b0_2): E_2 {
            EditProfileDialogKt.`EditProfileDialog$lambda$28`(rationalState, false)
            return E_2.a
        }

        private fun dismissImagePicker(pickerState: b0_2): E_2 {
            EditProfileDialogKt.`EditProfileDialog$lambda$21`(pickerState, false)
            return E_2.a
        }

        private fun dismissEditRemoveDialog(editRemoveState: b0_2): E_2 {
            EditProfileDialogKt.`EditProfileDialog$lambda$24`(editRemoveState, false)
            return E_2.a
        }

        /**
         * Sets the exit flag first, so the exit offsets and scale start animating. It then
         * launches a coroutine on the given scope with default context and start (mask 3), running
         * a job that holds the nav controller.
         */
        private fun closeWithAnimation(scope: y_2, exitState: b0_2, navigation: i3.r_2): E_2 {
            EditProfileDialogKt.`EditProfileDialog$lambda$71`(exitState, true)
            A_2.w(scope, null, null, `EditProfileDialogKt$EditProfileDialog$7$7$1$1`(navigation, null), 3)
            return E_2.a
        }

        /**
         * Does nothing on purpose, so the tap is consumed by the sheet.
         */
        private fun consumeSheetClick(): E_2 {
            return E_2.a
        }

        private fun closeFromHeader(scope: y_2, exitState: b0_2, navigation: i3.r_2): E_2 {
            EditProfileDialogKt.`EditProfileDialog$lambda$71`(exitState, true)
            A_2.w(scope, null, null, `EditProfileDialogKt$EditProfileDialog$7$8$3$1$1$1$1`(navigation, null), 3)
            return E_2.a
        }

        // Name and phone are required and the phone must be 8 to 13 characters long.
        private fun validateAndSave(
            nameState: b0_2,
            phoneState: b0_2,
            errorState: b0_2,
            updateState: b0_2,
            goBackState: b0_2
        ): E_2 {
            // For example, name "Ann" with phone "12345678" (length 8) passes, and so does a
            // 13-character phone. A phone of length 14, or an empty name, sets invalid to true.
            val invalid: Boolean
            if (EditProfileDialogKt.`EditProfileDialog$lambda$5`(nameState).a.Y.length != 0
                && EditProfileDialogKt.`EditProfileDialog$lambda$8`(phoneState).a.Y.length != 0
            ) {
                val phoneLength = EditProfileDialogKt.`EditProfileDialog$lambda$8`(phoneState).a.Y.length
                if (8 <= phoneLength && phoneLength < 14) {
                    invalid = false
                } else {
                    invalid = true
                }
            } else {
                invalid = true
            }
            // The error flag is written first and then read back, and the rest runs only when that
            // read shows no error. Every save attempt therefore updates the visible error state.
            EditProfileDialogKt.`EditProfileDialog$lambda$31`(errorState, invalid)
            if (!EditProfileDialogKt.`EditProfileDialog$lambda$30`(errorState)) {
                // A valid save asks for the update call and clears the go-back flag. The camera
                // path in selectImageSource sets both flags to true instead.
                EditProfileDialogKt.`EditProfileDialog$lambda$34`(updateState, true)
                EditProfileDialogKt.`EditProfileDialog$lambda$52`(goBackState, false)
            }
            return E_2.a
        }

        // 0 takes a photo with the camera, 1 picks an image from the gallery.
        private fun selectImageSource(
            context: Context,
            cameraLauncher: e.i_2,
            galleryLauncher: e.i_2,
            imagesState: b0_2,
            updateState: b0_2,
            goBackState: b0_2,
            which: Int
        ): E_2 {
            if (which != 0) {
                if (which == 1) {
                    // The gallery path only launches the picker. It does not touch the images,
                    // update or go-back holders. Values other than 0 and 1 do nothing.
                    galleryLauncher.a(G3_2.a(i.e_2.a), null)
                }
            } else {
                // The target URI is stored before the camera launches, so the captured photo's
                // location is already in the images holder. The update and go-back flags are then
                // both raised.
                EditProfileDialogKt.`EditProfileDialog$lambda$60`(imagesState, ComposeFileProvider.Companion.getImageUri(context))
                F3_2.b(cameraLauncher)
                EditProfileDialogKt.`EditProfileDialog$lambda$34`(updateState, true)
                EditProfileDialogKt.`EditProfileDialog$lambda$52`(goBackState, true)
            }
            return E_2.a
        }

        // 0 opens the image picker, 1 removes the current profile image.
        private fun selectEditOrRemove(
            viewModel: BaseViewModel,
            pickerState: b0_2,
            removeImageState: b0_2,
            userState: b0_2,
            which: Int
        ): E_2 {
            if (which != 0) {
                if (which == 1) {
                    // The remove flag is set before the API call, and the user's id is converted
                    // to a string for the request.
                    EditProfileDialogKt.`EditProfileDialog$lambda$40`(removeImageState, true)
                    val user: User? = EditProfileDialogKt.`EditProfileDialog$lambda$1`(userState)
                    viewModel.callProfileRemoveApi((user?.id).toString())
                }
            } else {
                // Choosing 0 only reopens the image picker dialog, which then leads to
                // selectImageSource on the next composition.
                EditProfileDialogKt.`EditProfileDialog$lambda$21`(pickerState, true)
            }
            return E_2.a
        }
    }
}
