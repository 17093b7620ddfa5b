/*
 * A stateless shared instance whose two-argument invoke either passes the ic_search drawable id
 * through A4_2.b and on to j0.o_2.c, or calls W() on the composer; it then returns E_2.a.
 */
package com.alvarix.ui.my_addresses;

import Cd.E_2;

import S0.s_2;

import W5.A4_2;

import com.alvarix.R;

final class ComposableSingletons$AddAddressDialogKt$1 implements Qd.d_2 {
   public static final ComposableSingletons$AddAddressDialogKt$1 INSTANCE = new ComposableSingletons$AddAddressDialogKt$1();

   public ComposableSingletons$AddAddressDialogKt$1() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((S0.n_2)composer, ((Number)changed).intValue());
      return E_2.a;
   }

   public final void invoke(S0.n_2 composer, int changed) {
      // The icon path runs unless the low two bits of changed equal 2 and F() returns true. For
      // example, changed 6 gives 6 & 3 = 2, so F() decides.
      if ((changed & 3) != 2 || !((s_2)composer).F()) {
         j0.o_2.c(A4_2.b(R.drawable.ic_search, composer, 0), "", null, null, null, 0.0F, null, composer, 56, 124);
      } else {
         ((s_2)composer).W();
      }

   }
}
