package com.alvarix.model

/**
 * A category of the help pages.
 */
class FAQCategory
