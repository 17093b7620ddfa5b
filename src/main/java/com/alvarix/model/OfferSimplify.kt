/*
 * Pairs a mutable title and subtitle string for showing together.
 */
package com.alvarix.model

class OfferSimplify(var title: String, var subtitle: String)
