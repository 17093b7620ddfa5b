/*
 * Plain mutable holder with no behaviour: a value, an item list and an S0.w0_2 scope, all public.
 */
package app.material;

import java.util.ArrayList;

public final class TabState {
    public Object value;
    public ArrayList items;
    public S0.w0_2 scope;
}
