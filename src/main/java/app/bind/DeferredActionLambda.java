/*
 * No-argument callback with three behaviours picked by kind. Kind 0 sets a MutableState to false
 * and then applies index to a CountryDropdownField. Kind 1 forwards a navigation click. Any other
 * kind builds an array of validation issues. index is, in turn, the selected position, the item
 * index or the issue count.
 */
package app.bind;

import app.challenge.ErrorFactory;

import com.alvarix.base.MainActivityKt;

public final class DeferredActionLambda implements functions.Function0 {
    public final int kind;
    public final int index;
    public final Object target;
    public final Object state;

    public DeferredActionLambda(CountryDropdownField target, int index, runtime.MutableState state) {
        this.kind = 0;
        this.target = target;
        this.index = index;
        this.state = state;
    }

    /**
     * target and state must match what the chosen kind casts to: BackStackEntry and DialogState
     * for 1, String and ValidationData for other kinds.
     */
    public DeferredActionLambda(int index, int kind, Object target, Object state) {
        this.kind = kind;
        this.index = index;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CountryDropdownField field = (CountryDropdownField) target;
                runtime.MutableState expanded = (runtime.MutableState) state;
                float spacing = ClipboardActions.spacing;
                // The state is cleared first, and only then is the index applied to the field.
                expanded.setValue(false);
                field.setSelectedIndex(index);
                return core.Unit.INSTANCE;
            } case 1: {
                return MainActivityKt.onNavItemClick(
                    index,
                    (routing.BackStackEntry) target,
                    (runtime.DialogState) state
                );
            } default: {
                String key = (String) target;
                validation.ValidationInfo request = (validation.ValidationData) state;
                // The array has index slots, so 0 yields an empty array. request.fields needs at
                // least index entries or the loop throws ArrayIndexOutOfBoundsException.
                issues.ValidationIssue[] result = new issues.ValidationIssue[index];
                int i = 0;
                for (; i < index; i++) {
                    // Example: key "card" with fields[0] "number" gives the path "card.number",
                    // made with ERROR severity and no nested issues.
                    String s1 = key + "." + request.fields[i];
                    issues.IssueKind severity = issues.IssueKind.ERROR;
                    result[i] = ErrorFactory.create(
                        s1,
                        severity,
                        new issues.ValidationIssue[0]
                    );
                }
                return result;
            }
        }
    }
}
