/*
 * Groups an atomic reference that starts as null with one ke.c_2 instance.
 */
package app.layout;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHolder {
   public final AtomicReference pendingRequest = new AtomicReference((Object)null);
   public final ke.c_2 listeners = new ke.c_2();
}
