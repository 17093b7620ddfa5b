package com.alvarix.model

/**
 * One row of a settings-style menu (profile, help, about us, order issues, notification groups).
 * isCheck is the row's switch or tick; for a notification group menuFAQList holds its options.
 */
class ProfileMenuModel(
    val id: Int = 0,
    val menu: String = "",
    val title: String = "",
    val menuDrawableId: Int = 0,
    val description: String? = null,
    val webViewUrl: String? = null,
    val isSelected: Boolean = false,
    isLast: Boolean = false,
    // The about-us rows set the last-row flag as isLast, the settings rows as isLastItem.
    val isLastItem: Boolean = isLast,
    val isCheck: Boolean = false,
    val menuFAQList: List<FAQ> = emptyList(),
) {
    // The notification settings name a group's switch and options isSwitchOn and newFaqList.
    val isSwitchOn: Boolean
        get() = isCheck

    val newFaqList: List<FAQ>
        get() = menuFAQList

    fun copy(
        isCheck: Boolean = this.isCheck,
        isSwitchOn: Boolean = isCheck,
        newFaqList: List<FAQ> = menuFAQList,
    ): ProfileMenuModel = ProfileMenuModel(
        id = id, menu = menu, title = title, menuDrawableId = menuDrawableId, description = description,
        webViewUrl = webViewUrl, isSelected = isSelected, isLastItem = isLastItem, isCheck = isSwitchOn,
        menuFAQList = newFaqList,
    )
}
