/*
 * Drives one transition on a K0.H0_2 input state and builds four h0.o0_2 values from it with
 * h0.t0_2.d: two floats mapped from the state's ordinal, and two colors, one taken from
 * focusedColor or unfocusedColor and one from colorProvider. Each mapping is evaluated once for
 * the start state read from transition.a and once for the target read from transition.d. The
 * current values of all four are passed to content in a single call. A Jc.v_2 holding the same
 * arguments is then stored in field d of the non-null object that impl.u returns.
 */
package app.layout;

public final class TextFieldImpl {
    /**
     * Shared receiver, which the Jc.v_2 built at the end of drawTextFieldInput captures as this.
     */
    public static final TextFieldImpl INSTANCE = new TextFieldImpl();

    /**
     * Each of the three helpers passes a fixed S0.X0_2 key to j on the composer, which must be an
     * S0.s_2, and casts the result to the declared type.
     */
    public static K0.W_2 getLocalTextToolbar(S0.n_2 composer) {
        S0.X0_2 local = K0.X_2.a;
        return (K0.W_2) ((S0.s_2) composer).j(local);
    }

    public static K0.H1_2 getLocalSoftwareKeyboard(S0.n_2 composer) {
        S0.X0_2 local = K0.I1.a;
        return (K0.H1_2) ((S0.s_2) composer).j(local);
    }

    public static K0.q2_2 getLocalClipboard(S0.n_2 composer) {
        S0.X0_2 local = K0.s2_2.b;
        return (K0.q2_2) ((S0.s_2) composer).j(local);
    }

    public void drawTextFieldInput(K0.H0_2 inputState, long focusedColor, long unfocusedColor, K0.b2_2 colorProvider, boolean isError, a1.d_2 content, S0.n_2 composer, int changedFlags) {
        g0.f_2 modifier = g0.f_2.k0;
        Integer index = 0;
        S0.s_2 impl = (S0.s_2) composer;
        impl.e0(509439888);
        int changed = changedFlags;
        // Each checked argument adds one of two bits: the higher one when the check on impl
        // returns true, the lower one otherwise; for example, impl.e(focusedColor) adds 32 when
        // true and 16 when false. The content argument gets no bits here.
        changed |= (impl.d(inputState.ordinal()) ? 4 : 2);
        changed |= (impl.e(focusedColor) ? 32 : 16);
        changed |= (impl.e(unfocusedColor) ? 256 : 128);
        changed |= (impl.h(colorProvider) ? 2048 : 1024);
        changed |= (impl.g(isError) ? 16384 : 8192);
        // The second argument is false only when bits 0x2, 0x10, 0x80, 0x400, 0x2000 and 0x10000
        // are all set and bit 0 is clear, since 0x12493 keeps bit 0 and 74898 is 0x12492; when
        // impl.T returns false, impl.W runs instead of everything below.
        if (impl.T(changed & 1, (0x12493 & changed) != 74898)) {
            // Only inputState's own bits (0xe) are forwarded, plus 0x30.
            h0.q0_2 transition = h0.t0_2.f(inputState, "TextFieldInputState", impl, changed & 0xe | 0x30, 0);
            Td.a_2 stateHolder = transition.a;
            S0.l0_2 valueState = transition.d;
            h0.v0_2 spec = h0.d_2.j;
            K0.H0_2 startState = (K0.H0_2) stateHolder.q();
            impl.c0(389927550);
            int ordinal = startState.ordinal();
            float alpha1 = 0.0f;
            float startAlpha;
            // First float: ordinal 0 or 2 gives 1, ordinal 1 gives 0, and any other ordinal throws
            // Cd.g_2.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    startAlpha = 0.0f;
                } else if (ordinal == 2) {
                    startAlpha = 1.0f;
                } else {
                    throw new Cd.g_2();
                }
            } else {
                startAlpha = 1.0f;
            }
            // Each impl.c0 is closed by impl.p(false) before the next value is built; keep that
            // pairing when changing a branch.
            impl.p(false);
            Float startAlphaObj = startAlpha;
            K0.H0_2 endState = (K0.H0_2) valueState.getValue();
            impl.c0(389927550);
            int ordinal1 = endState.ordinal();
            float endAlpha;
            if (ordinal1 != 0) {
                if (ordinal1 == 1) {
                    endAlpha = 0.0f;
                } else if (ordinal1 == 2) {
                    endAlpha = 1.0f;
                } else {
                    throw new Cd.g_2();
                }
            } else {
                endAlpha = 1.0f;
            }
            impl.p(false);
            Float endAlphaObj = endAlpha;
            transition.f();
            impl.c0(-883519390);
            h0.u0_2 spec1 = h0.d_2.u(150, 0, null, 6);
            impl.p(false);
            h0.o0_2 animState1 = h0.t0_2.d(transition, startAlphaObj, endAlphaObj, spec1, spec, impl, 196608);
            // Unlike the other three, this float's spec comes from C9.l invoked with
            // transition.f(), impl and 0.
            C9.l payloadFactory = new C9.l(8);
            K0.H0_2 startState2 = (K0.H0_2) stateHolder.q();
            impl.c0(1246942589);
            int ordinal2 = startState2.ordinal();
            float startAlpha2;
            // Second float: ordinal 0 gives 1, ordinal 2 gives 0, and ordinal 1 gives 1 unless
            // isError is set, so an error at ordinal 1 gives 0.
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        throw new Cd.g_2();
                    }
                    startAlpha2 = 0.0f;
                } else if (!isError) {
                    startAlpha2 = 1.0f;
                } else {
                    startAlpha2 = 0.0f;
                }
            } else {
                startAlpha2 = 1.0f;
            }
            impl.p(false);
            Float startAlpha2Obj = startAlpha2;
            K0.H0_2 endState2 = (K0.H0_2) valueState.getValue();
            impl.c0(1246942589);
            int ordinal3 = endState2.ordinal();
            if (ordinal3 != 0) {
                if (ordinal3 != 1) {
                    if (ordinal3 != 2) {
                        throw new Cd.g_2();
                    }
                } else if (!isError) {
                    alpha1 = 1.0f;
                }
            } else {
                alpha1 = 1.0f;
            }
            impl.p(false);
            float endAlpha2 = alpha1;
            h0.y_2 endSpec = (h0.y_2) payloadFactory.invoke(transition.f(), impl, index);
            h0.o0_2 animState2 = h0.t0_2.d(transition, startAlpha2Obj, endAlpha2, endSpec, spec, impl, 196608);
            K0.H0_2 endState3 = (K0.H0_2) valueState.getValue();
            impl.c0(-2001931362);
            long color;
            // Ordinal 0 selects focusedColor; every other ordinal, 2 included, selects
            // unfocusedColor.
            switch (endState3.ordinal()) {
                case 0:
                    color = focusedColor;
                    break;
                default:
                    color = unfocusedColor;
                    break;
            }
            impl.p(false);
            p1.c_2 colorValue = o1.t_2.g(color);
            boolean changedColor = impl.f(colorValue);
            Object cached = impl.Q();
            S0.f_2 empty = S0.m.a;
            // A new h0.v0_2 is built and passed to impl.n0 only when impl.f reports true for the
            // color or impl.Q returned the S0.m.a object; otherwise the object from impl.Q is
            // reused.
            if (changedColor || cached == empty) {
                g0.h_2 transform = new g0.h_2(3, colorValue);
                cached = new h0.v0_2(modifier, transform);
                impl.n0(cached);
            }
            h0.v0_2 colorAnim = (h0.v0_2) cached;
            K0.H0_2 startState3 = (K0.H0_2) stateHolder.q();
            impl.c0(-2001931362);
            long startColorLong;
            switch (startState3.ordinal()) {
                case 0:
                    startColorLong = focusedColor;
                    break;
                default:
                    startColorLong = unfocusedColor;
                    break;
            }
            impl.p(false);
            o1.t_2 startColor = new o1.t_2(startColorLong);
            K0.H0_2 endState4 = (K0.H0_2) valueState.getValue();
            impl.c0(-2001931362);
            long endColorLong;
            switch (endState4.ordinal()) {
                case 0:
                    endColorLong = focusedColor;
                    break;
                default:
                    endColorLong = unfocusedColor;
                    break;
            }
            impl.p(false);
            o1.t_2 endColor = new o1.t_2(endColorLong);
            transition.f();
            impl.c0(-2017811095);
            h0.u0_2 spec2 = h0.d_2.u(150, 0, null, 6);
            impl.p(false);
            h0.o0_2 animState3 = h0.t0_2.d(transition, startColor, endColor, spec2, colorAnim, impl, 196608);
            // The shifts drop 0x180, so colorProvider's three bits move from 0x1c00 down to 0x70;
            // for example, 1024 becomes 16.
            int bits = changed & 0x1c00 | 0x180;
            p1.c_2 colorValue2 = o1.t_2.g(((o1.t_2) colorProvider.invoke(valueState.getValue(), impl, bits >> 6 & 0x70)).a);
            boolean changedColor2 = impl.f(colorValue2);
            Object cached2 = impl.Q();
            if (changedColor2 || cached2 == empty) {
                g0.h_2 transform2 = new g0.h_2(3, colorValue2);
                cached2 = new h0.v0_2(modifier, transform2);
                impl.n0(cached2);
            }
            h0.v0_2 colorAnim2 = (h0.v0_2) cached2;
            Object startValue = stateHolder.q();
            // Shifted left 3 and then right 9, the same colorProvider bits again land at 0x70
            // while 0xc00 drops out, so bits2 equals the value passed above.
            int bits2 = (bits << 3 & 0xe000 | 0xc00) >> 9 & 0x70;
            Object startColorValue = colorProvider.invoke(startValue, impl, bits2);
            Object endColorValue = colorProvider.invoke(valueState.getValue(), impl, bits2);
            transition.f();
            impl.c0(-1176639650);
            h0.u0_2 spec3 = h0.d_2.u(150, 0, null, 6);
            impl.p(false);
            h0.o0_2 animState4 = h0.t0_2.d(transition, startColorValue,
                    endColorValue, spec3, colorAnim2, impl, 196608);
            // content receives the first float, the focusedColor/unfocusedColor color, the
            // colorProvider color and the second float, each read from its n0 at this moment.
            Float alphaValue = ((Number) animState1.n0.getValue()).floatValue();
            long startColorLong2 = ((o1.t_2) animState3.n0.getValue()).a;
            o1.t_2 startColorObj = new o1.t_2(startColorLong2);
            long endColorLong2 = ((o1.t_2) animState4.n0.getValue()).a;
            content.e(alphaValue, startColorObj, new o1.t_2(endColorLong2),
                    ((Number) animState2.n0.getValue()).floatValue(), impl, 24576);
        } else {
            impl.W();
        }
        S0.w0_2 updateScope = impl.u();
        if (updateScope != null) {
            // The Jc.v_2 gets the caller's original changedFlags, not the merged changed bits.
            updateScope.d = new Jc.v_2(this, inputState, focusedColor, unfocusedColor,
                    colorProvider, isError, content, changedFlags, 1);
        }
    }
}
