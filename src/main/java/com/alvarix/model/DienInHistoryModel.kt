package com.alvarix.model

/**
 * The customer's dine-in order history.
 */
class DienInHistoryModel
