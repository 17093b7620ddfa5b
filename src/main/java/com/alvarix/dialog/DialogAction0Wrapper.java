/*
 * Packs two no-argument actions and a kind code into one Function0, so that calling invoke() hands
 * both actions, in constructor order, to one of three dialog helpers chosen by that code.
 */
package com.alvarix.dialog;

import Qd.Function0;

public final class DialogAction0Wrapper implements Function0 {
   // selects which dialog action invoke() runs
   public final int kind;
   public final Function0 firstAction;
   public final Function0 secondAction;

   public DialogAction0Wrapper(Function0 firstAction, Function0 secondAction, int kind) {
      this.kind = kind;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return ConfirmationDialogKt$ConfirmationDialog$1.runDismissAndConfirm(this.firstAction, this.secondAction);
         case 1:
            return DeleteItemDialogKt$DeleteItemDialog$1.invokeDismissAndDelete(this.firstAction, this.secondAction);
         // Any kind other than 0 or 1, such as 2 or -1, falls through to the logout dialog helper.
         default:
            return LogoutDialogKt$LogoutDialog$1.dismissAndDelete(this.firstAction, this.secondAction);
      }
   }
}
