/*
 * Holds one onboarding page's icon resource id, title and description text.
 */
package com.alvarix.model

data class OnboardingPageModel(
    val iconRes: Int,
    val titleRes: String,
    val descriptionRes: String
)
