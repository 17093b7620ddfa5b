/*
 * Enumerates the app's screens as constants, covering splash and sign-in, ordering and checkout,
 * bookings, profile, partner sign-up, help and dine-in. It also exposes them as a Kotlin
 * EnumEntries list that is built once from values().
 */
package com.alvarix.ui.app_navigation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Constants keep declaration order, which fixes ordinal() and the order of getEntries(), so SPLASH
 * is 0 and LOGIN is 3, and adding or reordering constants shifts every later ordinal. valueOf()
 * needs the exact mixed-case names, so "ChatScreen" resolves but "CHAT_SCREEN" does not.
 */
public enum Screen {
    SPLASH,
    AUTH_SELECTION,
    ONBOARD_SCREEN,
    LOGIN,
    LOGINLanding,
    LOGIN_FULL_SCREEN,
    SIGN_UP,
    FORGET_PASSWORD,
    SELECTBRACH,
    VERIFY_PASSWORD,
    RESET_PASSWORD,
    CHANGE_PASSWORD_SUCCESS,
    APP_TUTORIAL,
    POST_CODE_INSTRUCTION,
    POST_CODE,
    HOMEPAGE,
    DINEINPAGE,
    SORTFILTER,
    RESTAURANTLIST,
    EXPLORE,
    RESERVATION_CONFIRM_SUCCESS,
    DienInConfirmScreen,
    RESTAURANT_MENU,
    SEARCHRESTAURANT,
    DINEIN_BASKET,
    ONLINE_ORDER_BASKET,
    ONLINE_ORDER_BASKET_Checkout,
    CART_CHECKOUT,
    PAYMENTS,
    CHANGE_POSTCODE,
    SEARCH,
    ORDER_CONFIRMATION,
    TRACK_ORDER,
    RECEIPT,
    OrderHelpInputScreen,
    HelpOrderPreviewScreen,
    BOOKING,
    ORDER_HISTORY,
    BOOKING_HISTORY,
    APP_UPDATE,
    VERIFY_EMAIL,
    PROFILE_EDIT,
    PROFILE_EDIT_DIALOG,
    COUPON_SCREEN,
    ProfileScreen,
    MyFavouriteScreen,
    SettingScreen,
    NotificationScreen,
    NotificationListScreen,
    HelpScreen,
    AboutUsScreen,
    MyAddressesScreen,
    RewardScreen,
    ReferralHistoryScreen,
    MyWalletScreen,
    CreditScreen,
    AddCardDialog,
    HelpAnswerScreen,
    AppWebView,
    FeedbackScreen,
    FeedbackSuccessScreen,
    BecomePartnerScreen,
    CheckForLookUpScreen,
    PersonalDetailScreen,
    BusinessDetailsScreen,
    ReceivedOrderScreen,
    CompanyInfoScreen,
    LogoAndMenuScreen,
    SummaryScreen,
    RestaurantAgreementScreen,
    SuccessPartnerScreen,
    WriteReviewScreen,
    ChatToRestaurantScreen,
    ChatScreen,
    HelpWithOrderListScreen,
    HelpOrderScreen,
    OrderHelpChat,
    ReviewScreen,
    NoInternet,
    FAQScreen,
    DineInMenuScreen,
    DineInMenuSearchScreen,
    DineInHistoryScreen;

    /**
     * This list is built once during class initialization, while each values() call returns a new
     * array.
     */
    private static final EnumEntries<Screen> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * This returns the same static instance on every call.
     */
    public static EnumEntries<Screen> getEntries() {
        return ENTRIES;
    }
}
