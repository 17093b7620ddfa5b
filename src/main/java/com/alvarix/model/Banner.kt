package com.alvarix.model

/**
 * A home-page banner.
 */
class Banner
