/*
 * One Function1 whose kind field picks one of seven behaviours for its argument, using the
 * captured data object and enabled flag. Kinds 0 to 2 write to the argument and return Cd.E_2.a.
 * Kinds 3 and 4 return whatever a delegate returns, and kind 5 or any other value returns a new
 * e.c_2.
 */
package app.layout;

import com.alvarix.pull_refresh.PullRefreshIndicatorTransformKt;
import com.alvarix.pull_refresh.PullRefreshState;
import com.alvarix.ui.setting.StoryKt;

import kotlin.jvm.functions.Function1;

public final class SwitchLambda implements Function1 {
    public final int kind;
   public final Object data;
   public final boolean enabled;

   public SwitchLambda(Object data, boolean enabled, int kind) {
       this.kind = kind;
      this.data = data;
      this.enabled = enabled;
   }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, which lets
     * both signatures exist side by side.
     */
    public SwitchLambda(boolean enabled, Object data, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.data = data;
    }

    @Override
    public Object invoke(Object arg) {
        int k = this.kind;
        Cd.E_2 unit = Cd.E_2.a;

       boolean value = this.enabled;
       Object data = this.data;
       switch (k) {
           case 0: {
               String text = (String)data;
               O1.A_2 semantics = (O1.A_2)arg;
               // O1.x_2.e runs before the text is set, and only when enabled is true.
               if (value) {
                   O1.x_2.e(semantics, 0);
               }

               O1.x_2.f(semantics, text);
               Cc.b_2 action = new Cc.b_2(28);
               semantics.c(O1.m.v, new O1.a_2(null, action));
               return unit;
           }
           case 1: {
               Qd.a_2 maxValueFn = (Qd.a_2) data;
               o1.C_2 layer = (o1.C_2)arg;

               float opt;
               // Enabled forces 1.0; otherwise the supplier is called on each invoke, so a result
               // of 0.5 gives c(0.5).
               if (value) {
                   opt = 1.0F;
               } else {
                   Object result = maxValueFn.invoke();
                   opt = ((Number)result).floatValue();
               }

               o1.Q_2 layerImpl = (o1.Q_2)layer;
               layerImpl.c(opt);
               return unit;

           }
           case 2: {
               O0.h2_2 state = (O0.h2_2)data;
               O1.A_2 semantics = (O1.A_2)arg;
               if (!value) {
                   Xd.i_2[] properties = O1.x_2.a;
                   semantics.c(O1.v_2.i, unit);
               }

               // The value times 100 goes through Sd.a_2.f and is divided by 100.0F, so the text
               // is a float string; a result of 45 from Sd.a_2.f gives "0.45".
               String text = String.valueOf(Sd.a_2.f(state.Y.p() * 100) / 100.0F);
               Xd.i_2[] properties = O1.x_2.a;
               O1.z_2 key = O1.v_2.b;
               Xd.i_2 property = O1.x_2.a[0];
               semantics.c(key, text);
               O0.Y1_2 action = new O0.Y1_2(state, 1);
               semantics.c(O1.m.i, new O1.a_2(null, action));
               return unit;

           }
           case 3:
               return PullRefreshIndicatorTransformKt.applyIndicatorTransform((PullRefreshState)data, value, (o1.C_2)arg);
           case 4:
               return StoryKt.handleStoryToggle(value, (S0.b0_2)data, (Boolean)arg);
           case 5: {
               e.e_2 handlers = (e.e_2)data;
               a3.b_2 owner = (a3.b_2)arg;
               ((androidx.fragment.app.I_2)handlers.a).f(value);
               ((f.a_2)handlers.b).f(value);
               return new e.c_2(owner, handlers, 0);
           }
           // Any kind other than 0 to 5 lands here, negative values included.
           default: {
               e.f_2 callback = (e.f_2)data;
               a3.b_2 owner = (a3.b_2)arg;
               callback.B(value);
               return new e.c_2(owner, callback, 1);
           }
       }
   }
}
