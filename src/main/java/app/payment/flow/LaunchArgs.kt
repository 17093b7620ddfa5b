/*
 * Holds the arguments for starting a Link launch and gives them value semantics. Equality and
 * hashing cover all five fields, so two argument sets are interchangeable exactly when every field
 * matches.
 */
package app.payment.flow

import metadata.PaymentMethodMetadata

class LaunchArgs(
    val linkAccountInfo: LinkAccountInfo,
    val configuration: LinkConfiguration,
    val linkExpressMode: LinkExpressMode,
    val launchMode: LinkLaunchMode,
    val paymentMethodMetadata: PaymentMethodMetadata
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LaunchArgs) {
            return false
        }
        if (configuration != other.configuration) {
            return false
        }
        if (paymentMethodMetadata != other.paymentMethodMetadata) {
            return false
        }
        if (linkExpressMode != other.linkExpressMode) {
            return false
        }
        if (linkAccountInfo != other.linkAccountInfo) {
            return false
        }
        if (launchMode != other.launchMode) {
            return false
        }
        return true
    }

    /**
     * The hash combines the fields in the same order as equals, multiplying by 31 at each step, so
     * equal arguments always hash alike.
     */
    override fun hashCode(): Int {
        var result = configuration.hashCode()
        result = result * 31 + paymentMethodMetadata.hashCode()
        result = result * 31 + linkExpressMode.hashCode()
        result = result * 31 + linkAccountInfo.hashCode()
        result = result * 31 + launchMode.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is "Args" rather than the class name, and the fields are listed in the
        // order used by equals.
        return "Args(configuration=" + configuration + ", paymentMethodMetadata=" + paymentMethodMetadata +
            ", linkExpressMode=" + linkExpressMode + ", linkAccountInfo=" + linkAccountInfo +
            ", launchMode=" + launchMode + ")"
    }
}
