/*
 * Builds a connection error for a failed API request and a list of image format combinations. The
 * error message names the request target and includes the IOException's own message, and the
 * exception is kept as the cause. The format list holds two J.G0_2 groups, each pairing a PRIV
 * entry with a JPEG-type entry.
 */
package app.challenge

import java.io.IOException

/**
 * A null or blank descriptor is dropped, so the target reads "Stripe" alone. Any other descriptor
 * is appended in parentheses, so "charges" gives "Stripe (charges)".
 */
fun IOException.toApiConnectionError(descriptor: String?): U9.a_2 =
    U9.a_2(
        "IOException during API request to ${
            listOfNotNull("Stripe", descriptor?.takeIf { it.isNotBlank() }?.let { "($it)" })
                .joinToString(" ")
        }: ${
            this.message
        }. Please check your internet connection and try again. " +
                "If this problem persists, you should check Stripe's " +
                "service status at https://status.stripe.com/, or let us " +
                "know at support@stripe.com.",
        this
    )

/**
 * Both groups reuse the same privateSize and jpegSize. Only the J.J0_2 kind of the second entry
 * differs: JPEG in the first group and JPEG_R in the second.
 */
fun buildImageFormats(privateSize: J.H0_2, jpegSize: J.H0_2): ArrayList<J.G0_2> =
    arrayListOf(
        J.G0_2(
            arrayOf(
                J.K0_2.a(J.J0_2.PRIV, privateSize),
                J.K0_2.a(J.J0_2.JPEG, jpegSize),
            )
        ),
        J.G0_2(
            arrayOf(
                J.K0_2.a(J.J0_2.PRIV, privateSize),
                J.K0_2.a(J.J0_2.JPEG_R, jpegSize),
            )
        ),
    )
