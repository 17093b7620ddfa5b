/*
 * Groups ten offer and voucher lists into one mutable object, with one getter and one setter per
 * list. No field has an initializer and no constructor is declared, so every list stays null until
 * its setter runs, and readers must handle null. Setters keep the list reference they are given
 * and getters return that same reference, so edits made through a returned list change this
 * object's state.
 */
package com.alvarix.model;

import app.belmeza.BelmeZa;
import app.belmeza.DayPriceOffer;
import app.belmeza.DayProductOffer;

import java.util.ArrayList;

public final class AllOffers {
    /**
     * Each field holds one category as an ArrayList. An empty list and a null field are different
     * states here, because nothing replaces null with an empty list.
     */
    private ArrayList<BelmeZa> day_offers;
    private ArrayList<DayPriceOffer> day_price_offers;
    private ArrayList<DayProductOffer> day_product_offers;
    private ArrayList<MultiplePriceOffer> multiple_price_offers;
    private ArrayList<OfferText> offer_text;
    private ArrayList<Offer> offers;
    private ArrayList<PriceOffer> price_offers;
    private ArrayList<ProductOffer> product_offers;
    private ArrayList<RestaurantVoucher> restaurant_vouchers;
    /**
     * Has the same RestaurantVoucher element type as restaurant_vouchers but is a separate list,
     * so setting one leaves the other unchanged.
     */
    private ArrayList<RestaurantVoucher> user_vouchers;

    /**
     * Returns the stored reference without copying it, so adding to the result changes this
     * object's list directly.
     */
    public final ArrayList<BelmeZa> getDay_offers() {
        return this.day_offers;
    }

    public final ArrayList<DayPriceOffer> getDay_price_offers() {
        return this.day_price_offers;
    }

    public final ArrayList<DayProductOffer> getDay_product_offers() {
        return this.day_product_offers;
    }

    public final ArrayList<MultiplePriceOffer> getMultiple_price_offers() {
        return this.multiple_price_offers;
    }

    public final ArrayList<OfferText> getOffer_text() {
        return this.offer_text;
    }

    public final ArrayList<Offer> getOffers() {
        return this.offers;
    }

    public final ArrayList<PriceOffer> getPrice_offers() {
        return this.price_offers;
    }

    public final ArrayList<ProductOffer> getProduct_offers() {
        return this.product_offers;
    }

    public final ArrayList<RestaurantVoucher> getRestaurant_vouchers() {
        return this.restaurant_vouchers;
    }

    public final ArrayList<RestaurantVoucher> getUser_vouchers() {
        return this.user_vouchers;
    }

    /**
     * Stores the argument as it is, null included; a later call replaces the reference rather than
     * merging the two lists.
     */
    public final void setDay_offers(ArrayList<BelmeZa> day_offers) {
        this.day_offers = day_offers;
    }

    public final void setDay_price_offers(ArrayList<DayPriceOffer> day_price_offers) {
        this.day_price_offers = day_price_offers;
    }

    public final void setDay_product_offers(ArrayList<DayProductOffer> day_product_offers) {
        this.day_product_offers = day_product_offers;
    }

    public final void setMultiple_price_offers(ArrayList<MultiplePriceOffer> multiple_price_offers) {
        this.multiple_price_offers = multiple_price_offers;
    }

    public final void setOffer_text(ArrayList<OfferText> offer_text) {
        this.offer_text = offer_text;
    }

    public final void setOffers(ArrayList<Offer> offers) {
        this.offers = offers;
    }

    public final void setPrice_offers(ArrayList<PriceOffer> price_offers) {
        this.price_offers = price_offers;
    }

    public final void setProduct_offers(ArrayList<ProductOffer> product_offers) {
        this.product_offers = product_offers;
    }

    public final void setRestaurant_vouchers(ArrayList<RestaurantVoucher> restaurant_vouchers) {
        this.restaurant_vouchers = restaurant_vouchers;
    }

    public final void setUser_vouchers(ArrayList<RestaurantVoucher> user_vouchers) {
        this.user_vouchers = user_vouchers;
    }
}
