/*
 * Holds ten packed long colours, five for the enabled state and five for the disabled state, all
 * fixed at construction. The color method picks one of four of them from an enabled flag and a
 * selected flag. equals and hashCode cover all ten, so two instances with the same colours compare
 * and hash alike.
 */
package app.material;

public final class ButtonColors {
    public final long enabledContainerColor;
    public final long enabledSelectedColor;
    public final long enabledContentColor;
    public final long enabledUnselectedColor;
    public final long enabledIconColor;
    public final long disabledContainerColor;
    public final long disabledSelectedColor;
    public final long disabledContentColor;
    public final long disabledUnselectedColor;
    public final long disabledIconColor;

    /**
     * Arguments map in order: j to j5 fill the enabled colours and j6 to j10 the disabled ones,
     * each group in the order container, selected, content, unselected, icon.
     */
    public ButtonColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10) {
        this.enabledContainerColor = j;
        this.enabledSelectedColor = j2;
        this.enabledContentColor = j3;
        this.enabledUnselectedColor = j4;
        this.enabledIconColor = j5;
        this.disabledContainerColor = j6;
        this.disabledSelectedColor = j7;
        this.disabledContentColor = j8;
        this.disabledUnselectedColor = j9;
        this.disabledIconColor = j10;
    }

    /**
     * z chooses the enabled or disabled group and z2 chooses the selected or unselected colour
     * inside it; for example color(false, true) returns disabledSelectedColor. Within this class,
     * the container, content and icon colours are read only by equals and hashCode.
     */
    public final long color(boolean z, boolean z2) {
        if (z) {
            return z2 ? this.enabledSelectedColor : this.enabledUnselectedColor;
        }
        return z2 ? this.disabledSelectedColor : this.disabledUnselectedColor;
    }

    /**
     * Two instances are equal only when every one of the ten fields passes the pairwise o1.t_2.d
     * check; a null or non-ButtonColors argument gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ButtonColors)) {
            return false;
        }
        ButtonColors other = (ButtonColors) obj;
        return o1.t_2.d(this.enabledContainerColor, other.enabledContainerColor) && o1.t_2.d(this.enabledSelectedColor, other.enabledSelectedColor) && o1.t_2.d(this.enabledContentColor, other.enabledContentColor) && o1.t_2.d(this.enabledUnselectedColor, other.enabledUnselectedColor) && o1.t_2.d(this.enabledIconColor, other.enabledIconColor) && o1.t_2.d(this.disabledContainerColor, other.disabledContainerColor) && o1.t_2.d(this.disabledSelectedColor, other.disabledSelectedColor) && o1.t_2.d(this.disabledContentColor, other.disabledContentColor) && o1.t_2.d(this.disabledUnselectedColor, other.disabledUnselectedColor) && o1.t_2.d(this.disabledIconColor, other.disabledIconColor);
    }

    /**
     * Starts from Long.hashCode(enabledContainerColor) * 31 and folds the next eight colours in
     * through nested g0.c_2.d calls with factor 31. It then adds Long.hashCode(disabledIconColor),
     * so it covers the same ten fields as equals.
     */
    @Override
    public final int hashCode() {
        int i = o1.t_2.l;
        int iD = g0.c_2.d(g0.c_2.d(g0.c_2.d(g0.c_2.d(g0.c_2.d(g0.c_2.d(g0.c_2.d(g0.c_2.d(Long.hashCode(this.enabledContainerColor) * 31, 31, this.enabledSelectedColor), 31, this.enabledContentColor), 31, this.enabledUnselectedColor), 31, this.enabledIconColor), 31, this.disabledContainerColor), 31, this.disabledSelectedColor), 31, this.disabledContentColor), 31, this.disabledUnselectedColor);
        return Long.hashCode(this.disabledIconColor) + iD;
    }
}
