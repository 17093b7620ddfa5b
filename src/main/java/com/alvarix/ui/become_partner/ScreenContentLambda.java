/*
 * Two-argument callback that carries up to seven stored values and forwards them, with the
 * converted invoke arguments, to one of seven list-row or menu functions. The targets belong to
 * the summary, chat, restaurant menu, online basket and order help screens. Four constructors fill
 * the same fields; three set the selector themselves and one takes it from its last argument.
 * annotatedMax and titleAlign are untyped and cast differently in each case, so the constructor
 * used must match the case that will run.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.model.ChatSubQuestion;
import com.alvarix.model.DefaultInstructions;
import com.alvarix.model.MenuItem;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.TipModel;
import com.alvarix.ui.chat.ChatDropDownMenuKt;
import com.alvarix.ui.chat.ChatScreenKt;
import com.alvarix.ui.menu.RestaurantMenuPageKt;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.ui.order_help.HelpWithOrderListScreenKt;

import h1.t_2;

import kotlin.jvm.functions.Function1;

import Qd.d_2;

import S0.n_2;

public final class ScreenContentLambda implements d_2 {
    /**
     * Holds a String in case 0, a d_2 in case 1, a ChatSubQuestion, MenuItem, DefaultInstructions
     * or TipModel in cases 2 to 5, and an OrderHistory in the default case.
     */
    public final Object annotatedMax;
    public final int arraySize;
    public final boolean isStyle;
    public final int onHome;
    public final int relativePath;
    public final float seperatorType;
    /**
     * Holds a second String in case 0, a Function1 in cases 1 to 5, and a d_2 in the default case.
     */
    public final Object titleAlign;
    public final t_2 viewPool;

    @Override
    public final Object invoke(Object memoryInfo, Object resourceId) {
        // Values 0 to 5 pick explicit cases; 6, set by the OrderHistory constructor, and any
        // unmatched value reach the order help list.
        switch (this.arraySize) {
            case 0:
                String formatList = (String) this.annotatedMax;
                String isTwinLeader = (String) this.titleAlign;
                n_2 buffer = (n_2) memoryInfo;
                int arraySlice = (Integer) resourceId;
                // In every case relativePath and onHome are the sixth and seventh arguments and
                // the converted n_2 and int come last; only the order of the first five differs
                // between targets.
                return SummaryScreenKt.SummaryListRowEntry(this.seperatorType, this.viewPool, formatList, this.isStyle, isTwinLeader, this.relativePath, this.onHome, buffer, arraySlice);
            case 1:
                d_2 bottom = (d_2) this.annotatedMax;
                Function1 dayCounts = (Function1) this.titleAlign;
                n_2 buffer2 = (n_2) memoryInfo;
                int arraySlice2 = (Integer) resourceId;
                // Here the t_2 comes first and the float fifth, after the d_2, the flag and the
                // Function1.
                return ChatDropDownMenuKt.updateChatDropDownMenu(this.viewPool, bottom, this.isStyle, dayCounts, this.seperatorType, this.relativePath, this.onHome, buffer2, arraySlice2);
            case 2:
                ChatSubQuestion computeRpy = (ChatSubQuestion) this.annotatedMax;
                Function1 rightAligned = (Function1) this.titleAlign;
                n_2 buffer3 = (n_2) memoryInfo;
                int arraySlice3 = (Integer) resourceId;
                return ChatScreenKt.invokeFilterList(this.seperatorType, computeRpy, this.viewPool, this.isStyle, rightAligned, this.relativePath, this.onHome, buffer3, arraySlice3);
            case 3:
                MenuItem menuEditor = (MenuItem) this.annotatedMax;
                Function1 listColor = (Function1) this.titleAlign;
                n_2 graphPanel2 = (n_2) memoryInfo;
                int arraySlice4 = (Integer) resourceId;
                return RestaurantMenuPageKt.menuCategoryItem(this.seperatorType, menuEditor, this.viewPool, this.isStyle, listColor, this.relativePath, this.onHome, graphPanel2, arraySlice4);
            case 4:
                DefaultInstructions menuEditor2 = (DefaultInstructions) this.annotatedMax;
                Function1 listColor2 = (Function1) this.titleAlign;
                n_2 graphPanel3 = (n_2) memoryInfo;
                int arraySlice5 = (Integer) resourceId;
                return OnlineOrderBasketKt.defaultInstructionsList(this.seperatorType, menuEditor2, this.viewPool, this.isStyle, listColor2, this.relativePath, this.onHome, graphPanel3, arraySlice5);
            case 5:
                TipModel menuEditor3 = (TipModel) this.annotatedMax;
                Function1 listColor3 = (Function1) this.titleAlign;
                n_2 graphPanel4 = (n_2) memoryInfo;
                int arraySlice6 = (Integer) resourceId;
                return OnlineOrderBasketKt.getTipEntry(this.seperatorType, menuEditor3, this.viewPool, this.isStyle, listColor3, this.relativePath, this.onHome, graphPanel4, arraySlice6);
            default:
                OrderHistory rawValues = (OrderHistory) this.annotatedMax;
                d_2 backColor = (d_2) this.titleAlign;
                n_2 graphPanel5 = (n_2) memoryInfo;
                int arraySlice7 = (Integer) resourceId;
                // The default order is t_2, float, OrderHistory, d_2, flag, unlike cases 2 to 5,
                // which start with the float.
                return HelpWithOrderListScreenKt.callPreviousList(this.viewPool, this.seperatorType, rawValues, backColor, this.isStyle, this.relativePath, this.onHome, graphPanel5, arraySlice7);
        }
    }

    /**
     * Sets the selector to 6, which no explicit case matches, so invoke runs the default case, and
     * stores the OrderHistory and d_2 where that case casts them.
     */
    public ScreenContentLambda(t_2 theme, float f, OrderHistory order, d_2 baseKey, boolean z, int languageType, int languageType2) {
        this.arraySize = 6;
        this.viewPool = theme;
        this.seperatorType = f;
        this.annotatedMax = order;
        this.titleAlign = baseKey;
        this.isStyle = z;
        this.relativePath = languageType;
        this.onHome = languageType2;
    }

    /**
     * The only constructor that takes the selector as a parameter. Because modelVia is untyped,
     * textValue 2 to 5 needs the ChatSubQuestion, MenuItem, DefaultInstructions or TipModel that
     * the matching case casts to.
     */
    public ScreenContentLambda(float f, Object modelVia, t_2 supportKeyword, boolean isBlendedWeb, Function1 floating, int sourceSet, int debug, int textValue) {
        this.arraySize = textValue;
        this.seperatorType = f;
        this.annotatedMax = modelVia;
        this.viewPool = supportKeyword;
        this.isStyle = isBlendedWeb;
        this.titleAlign = floating;
        this.relativePath = sourceSet;
        this.onHome = debug;
    }

    /**
     * Sets the selector to 0 and stores the two Strings read by the summary list row.
     */
    public ScreenContentLambda(float f, t_2 itemTitleRes, String color, boolean z, String sepDigit, int sideExpr, int debug) {
        this.arraySize = 0;
        this.seperatorType = f;
        this.viewPool = itemTitleRes;
        this.annotatedMax = color;
        this.isStyle = z;
        this.titleAlign = sepDigit;
        this.relativePath = sideExpr;
        this.onHome = debug;
    }

    /**
     * Sets the selector to 1 and stores the d_2 and Function1 where the chat drop-down case casts
     * them.
     */
    public ScreenContentLambda(t_2 recEntry, d_2 nodeNumber, boolean z, Function1 content, float f, int sideExpr, int debug) {
        this.arraySize = 1;
        this.viewPool = recEntry;
        this.annotatedMax = nodeNumber;
        this.isStyle = z;
        this.titleAlign = content;
        this.seperatorType = f;
        this.relativePath = sideExpr;
        this.onHome = debug;
    }
}
