/*
 * Holds the notification settings screen as a grid of menus, each with per-category toggles, and
 * round-trips it to the logged-in user's profile. Each of seven profile fields stores a mask
 * string from "0" to "7" whose bits 1, 2 and 4 stand for menu positions 0, 1 and 2. Init decodes
 * these masks into toggles, and saving encodes them back. onEvent is the single entry for UI
 * changes and rewrites the immutable uiState by copying, while stateObserver carries one-off save
 * results. The seven count fields are only valid after getNotificationCount runs, so saving
 * recomputes them before building the request.
 */
package com.alvarix.ui.notification

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import resource.Status

class NotificationsViewModel(
    private val userManagementRepo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {

    /**
     * Declared above init because property initializers and init blocks run in declaration order.
     * Init reads and rewrites this state, so moving it below init would leave it uninitialized
     * there.
     */
    private var _uiState = mutableStateOf(UiState(menuList = getNotificationList()))
    val uiState: State<UiState> = _uiState

    /**
     * Created with no replay or buffer, so a result emitted while nothing is collecting is dropped
     * rather than delivered later.
     */
    private var _stateObserver = MutableSharedFlow<UiObserver>()
    val stateObserver: SharedFlow<UiObserver> = _stateObserver.asSharedFlow()

    /**
     * Mask strings sent on save, one per notification category. They hold "0" until divideListWise
     * fills them from the current toggles.
     */
    private var placeCount = "0"
    private var acceptCount = "0"
    private var rejectCount = "0"
    private var deliveredCount = "0"
    private var tableCount = "0"
    private var statusCount = "0"
    private var importantUpdateCount = "0"

    /**
     * Decodes each category mask into pairs. For example, order_accept = "5" (1 + 4) adds (0, 1)
     * and (2, 1). A missing user, or a value outside "0" to "7", adds nothing, which leaves that
     * category off in every menu.
     */
    init {
        // Each pair is (menu index, notification index) of an enabled option
        val list = arrayListOf<Pair<Int, Int>>()

        //////// Set Place Order
        preferences.loggedInUser?.let { user ->
            when (user.order_place) {
                "0" -> list.addAll(emptyList())
                "1" -> list.addAll(listOf(Pair(0, 0)))
                "2" -> list.addAll(listOf(Pair(1, 0)))
                "3" -> list.addAll(listOf(Pair(0, 0), Pair(1, 0)))
                "4" -> list.addAll(listOf(Pair(2, 0)))
                "5" -> list.addAll(listOf(Pair(0, 0), Pair(2, 0)))
                "6" -> list.addAll(listOf(Pair(1, 0), Pair(2, 0)))
                "7" -> list.addAll(
                    listOf(Pair(0, 0), Pair(1, 0), Pair(2, 0))
                )
            }
        }

        //////// Set Accepted Order
        preferences.loggedInUser?.let { user ->
            when (user.order_accept) {
                "0" -> list.addAll(emptyList())
                "1" -> list.addAll(listOf(Pair(0, 1)))
                "2" -> list.addAll(listOf(Pair(1, 1)))
                "3" -> list.addAll(listOf(Pair(0, 1), Pair(1, 1)))
                "4" -> list.addAll(listOf(Pair(2, 1)))
                "5" -> list.addAll(listOf(Pair(0, 1), Pair(2, 1)))
                "6" -> list.addAll(listOf(Pair(1, 1), Pair(2, 1)))
                "7" -> list.addAll(
                    listOf(Pair(0, 1), Pair(1, 1), Pair(2, 1))
                )
            }
        }

        //////// Set Rejected Order
        preferences.loggedInUser?.let { user ->
            when (user.order_reject) {
                "0" -> list.addAll(emptyList())
                "1" -> list.addAll(listOf(Pair(0, 2)))
                "2" -> list.addAll(listOf(Pair(1, 2)))
                "3" -> list.addAll(listOf(Pair(0, 2), Pair(1, 2)))
                "4" -> list.addAll(listOf(Pair(2, 2)))
                "5" -> list.addAll(listOf(Pair(0, 2), Pair(2, 2)))
                "6" -> list.addAll(listOf(Pair(1, 2), Pair(2, 2)))
                "7" -> list.addAll(
                    listOf(Pair(0, 2), Pair(1, 2), Pair(2, 2))
                )
            }
        }

        //////// Set Delivered Order
        preferences.loggedInUser?.let { user ->
            when (user.order_delivered) {
                "0" -> list.addAll(emptyList())
                "1" -> list.addAll(listOf(Pair(0, 3)))
                "2" -> list.addAll(listOf(Pair(1, 3)))
                "3" -> list.addAll(listOf(Pair(0, 3), Pair(1, 3)))
                "4" -> list.addAll(listOf(Pair(2, 3)))
                "5" -> list.addAll(listOf(Pair(0, 3), Pair(2, 3)))
                "6" -> list.addAll(listOf(Pair(1, 3), Pair(2, 3)))
                "7" -> list.addAll(
                    listOf(Pair(0, 3), Pair(1, 3), Pair(2, 3))
                )
            }
        }

        //////// Set Table Order
        preferences.loggedInUser?.let { user ->
            when (user.book_table) {
                "0" -> list.addAll(emptyList())
                "1" -> list.addAll(listOf(Pair(0, 4)))
                "2" -> list.addAll(listOf(Pair(1, 4)))
                "3" -> list.addAll(listOf(Pair(0, 4), Pair(1, 4)))
                "4" -> list.addAll(listOf(Pair(2, 4)))
                "5" -> list.addAll(listOf(Pair(0, 4), Pair(2, 4)))
                "6" -> list.addAll(listOf(Pair(1, 4), Pair(2, 4)))
                "7" -> list.addAll(
                    listOf(Pair(0, 4), Pair(1, 4), Pair(2, 4))
                )
            }
        }

        //////// Set Status Order
        preferences.loggedInUser?.let { user ->
            when (user.book_status) {
                "0" -> list.addAll(emptyList())
                "1" -> list.addAll(listOf(Pair(0, 5)))
                "2" -> list.addAll(listOf(Pair(1, 5)))
                "3" -> list.addAll(listOf(Pair(0, 5), Pair(1, 5)))
                "4" -> list.addAll(listOf(Pair(2, 5)))
                "5" -> list.addAll(listOf(Pair(0, 5), Pair(2, 5)))
                "6" -> list.addAll(listOf(Pair(1, 5), Pair(2, 5)))
                "7" -> list.addAll(
                    listOf(Pair(0, 5), Pair(1, 5), Pair(2, 5))
                )
            }
        }

        //////// Set Important Order
        preferences.loggedInUser?.let { user ->
            when (user.important_update) {
                "0" -> list.addAll(emptyList())
                "1" -> list.addAll(listOf(Pair(0, 6)))
                "2" -> list.addAll(listOf(Pair(1, 6)))
                "3" -> list.addAll(listOf(Pair(0, 6), Pair(1, 6)))
                "4" -> list.addAll(listOf(Pair(2, 6)))
                "5" -> list.addAll(listOf(Pair(0, 6), Pair(2, 6)))
                "6" -> list.addAll(listOf(Pair(1, 6), Pair(2, 6)))
                "7" -> list.addAll(
                    listOf(Pair(0, 6), Pair(1, 6), Pair(2, 6))
                )
            }
        }

        // Pairs are positional: the first is the menu's place in menuList and the second is the
        // item's place in its newFaqList. The order of the initial list must therefore match these
        // category numbers.
        checkChangeAccordingIds(list)
        // Must run after the toggles are set, since each master switch is derived from them.
        changeSwitch()
    }

    /**
     * Turns a menu's master switch on only when every item in it is on. A menu with an empty item
     * list counts as all on, because all returns true when there are no elements.
     */
    private fun changeSwitch() {
        _uiState.value = uiState.value.copy(menuList = uiState.value.menuList.map {
            it.copy(isSwitchOn = it.newFaqList.all { item -> item.isShowAns })
        })
    }

    /**
     * Sets every item, not just the listed ones: an item whose position appears in no pair is
     * switched off.
     */
    private fun checkChangeAccordingIds(list: List<Pair<Int, Int>>) {
        _uiState.value = _uiState.value.copy(
            menuList = _uiState.value.menuList.mapIndexed { index, it ->
                it.copy(newFaqList = it.newFaqList.mapIndexed { index2, faq ->
                    faq.copy(isShowAns = list.any { pair ->
                        pair.first == index && pair.second == index2
                    })
                })
            })
    }

    private fun executeUpdateAccount() {
        // Raised before the launch so the UI sees the call in progress at once. SUCCESS and ERROR
        // lower it again, while LOADING leaves it as it is.
        _uiState.value = uiState.value.copy(isCallUpdateNotification = true)
        viewModelScope.launch {
            // Keys match the profile fields read in init, so a saved value is decoded the same way
            // the next time this view model is created.
            val body = hashMapOf<String, String>().apply {
                put("order_place", placeCount)
                put("order_accept", acceptCount)
                put("order_reject", rejectCount)
                put("order_delivered", deliveredCount)
                put("book_table", tableCount)
                put("book_status", statusCount)
                put("important_update", importantUpdateCount)
            }
            val response = userManagementRepo.updateProfile(body)
            when (response.status) {
                Status.SUCCESS -> {
                    _uiState.value = uiState.value.copy(isCallUpdateNotification = false)
                    // Replaces the cached user with the server's copy, which is the object init
                    // later reads the masks from.
                    preferences.saveLoggedInUser(response.data)
                    _stateObserver.emit(UiObserver.OnSuccessResponse)
                }

                Status.ERROR -> {
                    _uiState.value = uiState.value.copy(isCallUpdateNotification = false)
                    _stateObserver.emit(
                        UiObserver.OnErrorResponse(
                            response.message.toNonNullString()
                        )
                    )
                }

                Status.LOADING -> {}
            }
        }
    }

    // Encodes the enabled menu indices as a mask string: menu 0 -> 1, menu 1 -> 2, menu 2 -> 4
    private fun countOccurrences(list: List<Triple<Int, Int, Boolean>>): String {
        // Only enabled entries count, and the result depends on how many there are and which menus
        // they belong to.
        val filtered = list.filter { it.third }

        return when (filtered.size) {
            // For example, only menu 1 on gives "2". A single menu index outside 0 to 2 gives "0".
            1 -> when (filtered.map { it.first }.first()) {
                0 -> "1"
                1 -> "2"
                2 -> "4"
                else -> "0"
            }

            // Two menus give the sum of their bits, so menus 0 and 2 give 1 + 4 = "5".
            2 -> {
                val list = filtered.map { it.first }

                when {
                    list.contains(0) && list.contains(1) -> "3"
                    list.contains(0) && list.contains(2) -> "5"
                    list.contains(1) && list.contains(2) -> "6"
                    else -> "4"
                }
            }

            // Three enabled entries give "7" without checking which menus they are, and zero or
            // more than three give "0".
            3 -> "7"
            else -> "0"
        }
    }

    /**
     * Groups entries by item position, which is the category number: position 0 is order_place,
     * through position 6 for important_update. Items at position 7 or higher are not included in
     * any count.
     */
    private fun divideListWise(list: List<Triple<Int, Int, Boolean>>) {
        placeCount = countOccurrences(list.filter { it.second == 0 })
        acceptCount = countOccurrences(list.filter { it.second == 1 })
        rejectCount = countOccurrences(list.filter { it.second == 2 })
        deliveredCount = countOccurrences(list.filter { it.second == 3 })
        tableCount = countOccurrences(list.filter { it.second == 4 })
        statusCount = countOccurrences(list.filter { it.second == 5 })
        importantUpdateCount = countOccurrences(list.filter { it.second == 6 })
    }

    /**
     * Flattens the grid into (menu position, item position, on) triples. mapIndexed is used only
     * for its side effect of filling notificationList, and its result is discarded.
     */
    private fun getNotificationCount() {
        val notificationList = arrayListOf<Triple<Int, Int, Boolean>>()
        uiState.value.menuList.mapIndexed { menuIndex, item ->
            item.newFaqList.mapIndexed { faqIndex, faq ->
                notificationList.add(
                    Triple(
                        menuIndex,
                        faqIndex,
                        faq.isShowAns
                    )
                )
            }
        }
        divideListWise(notificationList)
    }

    /**
     * Matches by id rather than position, flipping the one clicked item inside the clicked menu.
     * Every other menu and item is returned unchanged.
     */
    private fun getMenuList(event: UiStateEvent.OnCheckChangeListener): List<ProfileMenuModel> {
        return uiState.value.menuList.map { menuItem ->
            if (menuItem.id == event.menuModel.id) {
                menuItem.copy(newFaqList = menuItem.newFaqList.map { faqItem ->
                    if (faqItem.id == event.faqModel.id)
                        faqItem.copy(isShowAns = !faqItem.isShowAns)
                    else
                        faqItem
                })
            } else {
                menuItem
            }
        }
    }

    fun onEvent(event: UiStateEvent) {
        when (event) {
            is UiStateEvent.OnCheckChangeListener -> {
                val menuList = getMenuList(event)
                _uiState.value = uiState.value.copy(menuList = menuList)
                // Recomputed after the toggle, so switching on the last item that was off turns
                // the master switch on, and switching any item off turns it off.
                changeSwitch()
            }

            is UiStateEvent.OnCheckMainSwitch -> _uiState.value = _uiState.value.copy(menuList =
            uiState.value.menuList.map { menuItem ->
                if (event.menuModel.id == menuItem.id) {
                    // The master switch forces every item of its menu to the same value,
                    // overriding individual choices, while the other menus keep their settings.
                    if (event.isCheck) {
                        menuItem.copy(
                            isSwitchOn = true,
                            newFaqList = menuItem.newFaqList.map {
                                it.copy(isShowAns = true)
                            }
                        )
                    } else {
                        menuItem.copy(
                            isSwitchOn = false,
                            newFaqList = menuItem.newFaqList.map {
                                it.copy(isShowAns = false)
                            }
                        )
                    }
                } else {
                    menuItem.copy()
                }
            })

            is UiStateEvent.OnSaveList -> {
                // Order matters here: executeUpdateAccount reads the count fields, so they must be
                // refreshed from the toggles first. Otherwise the values from the previous save,
                // or "0", would be sent. Toggle changes reach the server only through this event.
                getNotificationCount()
                executeUpdateAccount()
            }
        }
    }
}
