/*
 * Exposes an OtpController as a StatefulHolder that is always enabled, ignores setEnabled and has
 * no status. Its enabled state maps controller.fieldValue through ValueMapper(18, this), and its
 * title is a fixed flow; as a data class it compares by identifier and controller.
 */
package app.bind

import app.challenge.StateFlowsKt
import app.mapping.ValueMapper
import app.payment.ui2.ErrorBody
import elements.OtpController

data class OtpElement(
    override val identifier: IdentifierSpec,
    val controller: OtpController
) : StatefulHolder {
    override fun setEnabled(enabled: Boolean) {}
    override fun getStatus(): ErrorBody? = null
    override fun isEnabled(): Boolean = true
    override fun getEnabledState() = StateFlowsKt.mapAsStateFlow(controller.fieldValue, ValueMapper(18, this))

    override fun getTitleState() = StateFlowsKt.stateFlowOf(Dd.u_2.X)

    override fun toString(): String = "OTPElement(identifier=$identifier, controller=$controller)"
}
