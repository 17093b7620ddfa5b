/*
 * A deferred factory that holds every input a SheetState needs and builds a new one each time it
 * is invoked. The identifier comes from the section, and all the other values are passed on
 * exactly as stored.
 */
package app.bind;

import functions.Lambda0;

import java.util.Map;
import java.util.Set;

public final class SheetStateFactory implements Lambda0 {
    public final Section section;
    public final Map values;
    public final SheetEvents events;
    public final Set keys;
    public final SheetListener listener;
    public final SheetSlot firstSlot;
    public final SheetSlot secondSlot;
    public final SheetSlot thirdSlot;
    public final SheetLayout layout;
    public final Map extras;
    public final boolean enabled;

    public SheetStateFactory(Section section, Map values, SheetEvents events, Set keys, SheetListener listener, SheetSlot firstSlot,
            SheetSlot secondSlot, SheetSlot thirdSlot, SheetLayout layout, Map extras, boolean enabled) {
        this.section = section;
        this.values = values;
        this.events = events;
        this.keys = keys;
        this.listener = listener;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.layout = layout;
        this.extras = extras;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // The identifier is read from the section on each invoke rather than in the constructor,
        // so it reflects the section at call time. Repeated calls return distinct SheetState
        // objects built from the same stored references.
        IdentifierSpec sheetContent = section.sheetContent;
        return new SheetState(sheetContent, values, events, keys, listener, firstSlot, secondSlot, thirdSlot, layout, extras, enabled);
    }
}
