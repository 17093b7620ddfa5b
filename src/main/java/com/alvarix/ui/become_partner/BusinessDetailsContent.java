/*
 * Stores six screen arguments and a selector, and when invoked with two values forwards them to
 * one of five screen functions of the partner flow. The constructor sets all state. invoke reads
 * the selector, casts the first argument to n_2 and unboxes the second to an int, then passes the
 * six stored values in a fixed order followed by those two. The cases differ only in their target:
 * business details, company info, logo and menu, personal detail or restaurant agreement.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.BecomePartner;

import h1.t_2;

import i3.r_2;

import Qd.d_2;

import S0.n_2;

public final class BusinessDetailsContent implements d_2 {
    /**
     * Chooses the target in invoke: 0 business details, 1 company info, 2 logo and menu, 3
     * personal detail, and any other value restaurant agreement.
     */
    public final int annotatedString;
    public final int baseTimeHolder;
    public final r_2 compositeData;
    public final BecomePartner partner;
    public final int fromDate;
    public final BaseViewModel getUser;
    public final t_2 rasterClient;

    /**
     * The last parameter becomes the selector and the others are stored as given; sideExpr and
     * debug are forwarded unchanged as the fifth and sixth arguments of every target.
     */
    public BusinessDetailsContent(t_2 scrollState, BaseViewModel entryGetter, r_2 selection, BecomePartner temp, int sideExpr, int debug, int textValue) {
        this.annotatedString = textValue;
        this.rasterClient = scrollState;
        this.getUser = entryGetter;
        this.compositeData = selection;
        this.partner = temp;
        this.baseTimeHolder = sideExpr;
        this.fromDate = debug;
    }

    @Override
    public final Object invoke(Object e, Object e2) {
        switch (this.annotatedString) {
            case 0:
                t_2 theme = this.rasterClient;
                BaseViewModel url2 = this.getUser;
                r_2 rawValue = this.compositeData;
                BecomePartner model = this.partner;
                int graphIndex = this.baseTimeHolder;
                int menu = this.fromDate;
                // The casts run only after a case is chosen. A second argument that is not an
                // Integer throws ClassCastException, and a null one throws NullPointerException on
                // unboxing.
                n_2 composer = (n_2) e;
                int i = (Integer) e2;
                return BusinessDetailsScreenKt.recomposeBusinessDetailsScreen(theme, url2, rawValue, model, graphIndex, menu, composer, i);
            case 1:
                t_2 theme2 = this.rasterClient;
                BaseViewModel menu2 = this.getUser;
                r_2 schema = this.compositeData;
                BecomePartner model2 = this.partner;
                int data = this.baseTimeHolder;
                int graphPanel = this.fromDate;
                n_2 composer2 = (n_2) e;
                int i2 = (Integer) e2;
                return CompanyInfoScreenKt.showCompanyInfoScreen(theme2, menu2, schema, model2, data, graphPanel, composer2, i2);
            case 2:
                t_2 theme3 = this.rasterClient;
                BaseViewModel host = this.getUser;
                r_2 ecTable = this.compositeData;
                BecomePartner params = this.partner;
                int l = this.baseTimeHolder;
                int maximum = this.fromDate;
                n_2 composer3 = (n_2) e;
                int i3 = (Integer) e2;
                return LogoAndMenuScreenKt.recomposeLogoAndMenuScreen(theme3, host, ecTable, params, l, maximum, composer3, i3);
            case 3:
                t_2 theme4 = this.rasterClient;
                BaseViewModel status = this.getUser;
                r_2 dupEntry = this.compositeData;
                BecomePartner key2 = this.partner;
                int textWidth = this.baseTimeHolder;
                int i32 = this.fromDate;
                n_2 composer4 = (n_2) e;
                int i4 = (Integer) e2;
                return PersonalDetailScreenKt.updateScreen(theme4, status, dupEntry, key2, textWidth, i32, composer4, i4);
            // Reached for 4 and for any value outside 0 to 3, such as -1 or 9, so all of them open
            // the restaurant agreement screen.
            default:
                t_2 theme5 = this.rasterClient;
                BaseViewModel getOwnPropertyDescriptor = this.getUser;
                r_2 metadataHolder = this.compositeData;
                BecomePartner model3 = this.partner;
                int listPos2 = this.baseTimeHolder;
                int mapGraphName = this.fromDate;
                n_2 composer5 = (n_2) e;
                int i5 = (Integer) e2;
                return RestaurantAgreementScreenKt.restartRestaurantAgreementScreen(theme5, getOwnPropertyDescriptor, metadataHolder, model3, listPos2, mapGraphName, composer5, i5);
        }
    }
}
