package com.alvarix.model

/**
 * The home page content for a postcode.
 */
class HomePageModel
