package app.checkout.actions;

import app.payment.ui2.ContentSlot;

/** Shared instance of a content slot. */
public final class EmptyContent extends ContentSlot {

  /**
   * This is the one shared instance. The class declares no state of its own, so one copy serves
   * all callers.
   */
  public static final EmptyContent INSTANCE = new EmptyContent();
}
