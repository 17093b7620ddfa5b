/*
 * A no-argument action that copies the text currently produced by its owner's text source into the
 * owner's text setter. Both kinds run the same steps.
 */
package app.bind;

import core.UnitValue;
import functions.Lambda0;

public final class TextUpdateAction implements Lambda0 {
    public final int kind;
    public final SheetState owner;

    public TextUpdateAction(SheetState sheetState, int i) {
        this.kind = i;
        this.owner = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    SheetState sheetState = this.owner;
                    TextSetter textSetter = sheetState.textSetter;
                    // The source is invoked on every run, so the setter receives the value current
                    // at call time and not one captured earlier.
                    String str = (String) sheetState.textToggle.textState.textSource.invoke();
                    // A null result is written as the empty string, so the setter never receives
                    // null.
                    textSetter.set(str == null ? "" : str);
                    break;
                }
            default:
                {
                    SheetState sheetState = this.owner;
                    TextSetter textSetter2 = sheetState.textSetter;
                    String str2 = (String) sheetState.textToggle.textState.textSource.invoke();
                    textSetter2.set(str2 == null ? "" : str2);
                    break;
                }
        }
        return UnitValue.INSTANCE;
    }
}
