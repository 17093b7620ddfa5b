/*
 * Describes a form field's choices and presentation: its item lists, labels, value conversion,
 * disabled state and the SelectionMode that governs choosing.
 */
package app.bind;

import java.util.ArrayList;
import java.util.List;

public interface FormModel {
    String convertValue(String value);

    String getItemLabel(int index);

    List getItems();

    ba.c_2 getLabel();

    ArrayList getDisplayItems();

    boolean isDisabled();

    SelectionMode getMode();
}
