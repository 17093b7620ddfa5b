package com.alvarix.model

/**
 * A payment result; the offer menu keeps its data part while a payment is open.
 */
class PaymentResponse {
    class Data
}
