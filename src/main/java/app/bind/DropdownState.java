/*
 * Immutable dropdown UI state holding a title, a hide flag, the selected item and the item list.
 * It is compared and hashed by value over all four fields.
 */
package app.bind;

import java.util.ArrayList;
import resources.DisplayText;
import shared.FieldHashHelper;

public final class DropdownState extends BaseState {
    public final DisplayText title;
    public final boolean hide;
    public final DropdownItem currentItem;
    public final ArrayList items;

    public DropdownState(DisplayText displayText, boolean z, DropdownItem dropdownItem, ArrayList arrayList) {
        this.title = displayText;
        this.hide = z;
        this.currentItem = dropdownItem;
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownState)) {
            return false;
        }
        DropdownState dropdownState = (DropdownState) obj;
        // Fields are dereferenced directly, so title, currentItem and items must be non-null.
        // Items compare as lists, element by element in order.
        return this.title.equals(dropdownState.title) && this.hide == dropdownState.hide && this.currentItem.equals(dropdownState.currentItem) && this.items.equals(dropdownState.items);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals checks them, so equal states give equal
        // hashes; hide enters through FieldHashHelper.combine.
        int combine = FieldHashHelper.combine(this.title.hashCode() * 31, 31, this.hide);
        return this.items.hashCode() + ((this.currentItem.hashCode() + combine) * 31);
    }

    @Override
    public final String toString() {
        DisplayText displayText = this.title;
        DropdownItem dropdownItem = this.currentItem;
        StringBuilder sb = new StringBuilder("Dropdown(title=");
        sb.append(displayText);
        sb.append(", hide=");
        sb.append(this.hide);
        sb.append(", currentItem=");
        sb.append(dropdownItem);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(")");
        return sb.toString();
    }
}
