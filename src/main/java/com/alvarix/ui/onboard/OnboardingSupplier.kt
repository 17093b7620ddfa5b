package com.alvarix.ui.onboard

class OnboardingSupplier(
    @JvmField val items: List<Any?>,
    @JvmField val index: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        // Index 0 builds the onboarding state from the whole list.
        0 -> onboardingState(items)
        // Any other index reads the third item as an Int.
        else -> items[2] as Int
    }
}
