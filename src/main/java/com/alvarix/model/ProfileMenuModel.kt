package com.alvarix.model

/**
 * One row of a settings-style menu (profile, help, about us, order issues, notification groups).
 * isCheck is the row's switch or tick; for a notification group menuFAQList holds its options.
 */
class ProfileMenuModel(
    val id: Int = 0,
    val menu: String? = null,
    val title: String? = null,
    val menuDrawableId: Int = 0,
    val description: String? = null,
    val webViewUrl: String? = null,
    val isSelected: Boolean = false,
    val isLast: Boolean = false,
    val isCheck: Boolean = false,
    val menuFAQList: List<FAQ> = emptyList(),
) {
    // The notification settings name a group's switch and options isSwitchOn and newFaqList, and
    // the profile list names the last-row flag isLastItem.
    val isSwitchOn: Boolean
        get() = isCheck

    val newFaqList: List<FAQ>
        get() = menuFAQList

    val isLastItem: Boolean
        get() = isLast

    fun copy(
        isCheck: Boolean = this.isCheck,
        isSwitchOn: Boolean = isCheck,
        newFaqList: List<FAQ> = menuFAQList,
    ): ProfileMenuModel = ProfileMenuModel(
        id, menu, title, menuDrawableId, description, webViewUrl, isSelected, isLast, isSwitchOn, newFaqList
    )
}
