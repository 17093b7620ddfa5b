/*
 * Runs a dine-in screen by keeping an observable Compose snapshot of the entered code, guest
 * count, floors, tables and fetched data, plus a one-shot event flow for success and error
 * results. The UI sends StateEvent values to onEvent, which either edits the snapshot directly or
 * starts repository calls in viewModelScope. Submitting a non-blank code loads restaurant details.
 * Continuing a reservation starts a chain: tables, then site settings, then payment methods, then
 * the EPOS customer, each started only after the previous one succeeds. Every fetch sets
 * isCallFetchRestaurant to true first and clears it on ERROR or SUCCESS, and errors go out as
 * OnErrorCodeScan.
 */
package com.alvarix.ui.dine_in

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.FloorWiseTableModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import resource.ResourceStatus

class DienInViewModel(
    private val userManagementRepo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {
    /**
     * Every change replaces the whole snapshot through copy, so Compose readers of uiState see one
     * consistent value per update.
     */
    private val _uiState =
        mutableStateOf(DienInState())
    val uiState: State<DienInState> = _uiState

    private var job: Job? = null

    /**
     * With no replay and no buffer, emit suspends until every active collector takes the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val _state = MutableSharedFlow<UiState>()

    val state: SharedFlow<UiState> = _state.asSharedFlow()

    private fun fetchDienInDetails() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isCallFetchRestaurant = true)
            // The restaurant id is the logged-in user's id turned to a string, which is the text
            // "null" when no user is stored; the table id is always sent empty.
            val res = userManagementRepo.fetchDienInDetails(
                restaurant_id = preferences.getLoggedInUser()?.id.toString(),
                code = _uiState.value.code,
                tableID = ""
            )
            when (res.status) {
                // Nothing happens here, so if the repository reports LOADING the busy flag stays
                // true.
                ResourceStatus.LOADING -> {

                }

                ResourceStatus.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(res.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isCallFetchRestaurant = false)
                }

                ResourceStatus.SUCCESS -> {
                    // The business part is saved to preferences before the snapshot changes, so it
                    // is already stored when the success event is emitted.
                    preferences.setBusinessModel(res.data?.business)
                    _uiState.value =
                        _uiState.value.copy(
                            isCallFetchRestaurant = false,
                            restaurantModel = res.data ?: DineInRestaurantModel()
                        )
                    _state.emit(UiState.OnSuccessCodeScan(res.data!!))
                }
            }
        }
    }

    private fun fetchDienInTable() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isCallFetchRestaurant = true)
            val res = userManagementRepo.fetchDienInTable()
            when (res.status) {
                ResourceStatus.LOADING -> {

                }

                ResourceStatus.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(res.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isCallFetchRestaurant = false)
                }

                ResourceStatus.SUCCESS -> {


                    // Keep the tables that were selected before the refresh selected
                    val selectedTableIds = _uiState.value.tableList.filter { it.isSelected }.map { it.id }
                    // Selection is read from tableList but the merged result goes into tableModel,
                    // which is what CovertFloorWiseTable groups later. Example: tables 3 and 7
                    // were selected and the response holds ids 2, 3 and 5, so only 3 comes back
                    // selected and 7 is dropped.
                    val tableModel = (res.data ?: emptyList()).map { model ->
                        val shouldSelect = selectedTableIds.contains(model.id)
                        if (model.isSelected != shouldSelect) {
                            Log.d("TableList", "fetchDienInTable -> Table ${model.id} isSelected changed: ${model.isSelected} -> $shouldSelect")
                        }
                        model.copy(isSelected = shouldSelect)
                    }
                    _uiState.value =
                        _uiState.value.copy(isCallFetchRestaurant = false, tableModel = tableModel)
                    _state.emit(UiState.OnSuccessGetTable)
                    Log.d("TableList", "fetchDienInTable -> tableModel after merge: ${Gson().toJson(tableModel)}")
                    // Starts the next step of the chain in a new coroutine, after this step's
                    // success has been emitted.
                    fetchDineInSiteSettings()


                }

            }
        }

    }

    private fun fetchDineInPaymentMethods() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isCallFetchRestaurant = true)
            val res = userManagementRepo.getDineInPaymentMethods()
            when (res.status) {
                ResourceStatus.LOADING -> {

                }

                ResourceStatus.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(res.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isCallFetchRestaurant = false)
                }

                ResourceStatus.SUCCESS -> {

                    // Each step of the chain emits the same OnSuccessGetTable, so a collector sees
                    // it once per completed step, up to four times per chain.
                    _state.emit(UiState.OnSuccessGetTable)
                    _uiState.value =
                        _uiState.value.copy(isCallFetchRestaurant = false, paymentMethods = res.data ?: emptyList())
                    // Clearing before adding replaces the shared list rather than appending to it;
                    // if the shared list is null, nothing is stored globally.
                    MyApp.ourInstance.listOfDineInPayments?.clear()
                    MyApp.ourInstance.listOfDineInPayments?.addAll(res.data ?: emptyList())
                    // This is the last link that starts another fetch; fetchEposCustomer ends the
                    // chain.
                    fetchEposCustomer()

                }

            }
        }
    }

    private fun fetchDineInSiteSettings() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isCallFetchRestaurant = true)
            val res = userManagementRepo.getDineInSiteSetting()
            when (res.status) {
                ResourceStatus.LOADING -> {

                }

                ResourceStatus.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(res.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isCallFetchRestaurant = false)
                }

                ResourceStatus.SUCCESS -> {

                    _state.emit(UiState.OnSuccessGetTable)
                    _uiState.value =
                        _uiState.value.copy(isCallFetchRestaurant = false, siteSettings = res.data ?: emptyList())
                    // The shared settings list is replaced the same way as the payment list, clear
                    // first and then addAll.
                    MyApp.ourInstance.listOfDineInSettings?.clear()
                    MyApp.ourInstance.listOfDineInSettings?.addAll(res.data ?: emptyList())
                    fetchDineInPaymentMethods()

                }

            }
        }
    }

    private fun fetchEposCustomer() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isCallFetchRestaurant = true)
            val res = userManagementRepo.getEposCustomer()
            when (res.status) {
                ResourceStatus.LOADING -> {

                }

                ResourceStatus.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(res.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isCallFetchRestaurant = false)
                }

                ResourceStatus.SUCCESS -> {

                    _state.emit(UiState.OnSuccessGetTable)
                    _uiState.value =
                        _uiState.value.copy(isCallFetchRestaurant = false, eposFirstUser = res.data ?: emptyList())
                    // Only the first customer is kept on the app instance, and an empty or missing
                    // list stores null there.
                    MyApp.ourInstance.eposCustomer = res.data?.firstOrNull()

                }

            }
        }
    }

    /**
     * Makes selection single-choice within the listed tables. Example: tables 1, 2 and 3 with 1
     * selected; choosing 3 gives false, false, true. If the chosen id is not in tableList, every
     * table becomes unselected, but selectedTable is still set.
     */
    private fun onTableChange(model: DienInTableModel) {
        Log.d("TableList", "onTableChange -> Selecting tableId=${model.id}")
        val updatedList = _uiState.value.tableList.map {
            val newSelect = it.id == model.id
            if (it.isSelected != newSelect) {
                Log.d("TableList", "    Table ${it.id} isSelected changed: ${it.isSelected} -> $newSelect")
            }
            it.copy(
                isSelected = newSelect
            )
        }

        // selectedTable stores the table's number, not its id, while the selection flags match on
        // id.
        _uiState.value = _uiState.value.copy(
            tableList = updatedList, selectedTable = model.number
        )

        Log.d("TableList", "onTableChange -> tableList after change: ${Gson().toJson(_uiState.value.tableList)}")

    }

    fun onEvent(event: StateEvent) {
        when (event) {
            is StateEvent.AddGuest -> {

                // totalGuest is kept as a string and parsed on each change, so it must hold a
                // decimal integer or toInt throws.
                val totalGuest = _uiState.value.totalGuest.toInt()

                _uiState.value = _uiState.value.copy(totalGuest = (totalGuest + 1).toString())

            }


            is StateEvent.CovertFloorWiseTable -> {

                // groupBy keeps the order in which floors first appear, and only the first floor
                // is marked selected. Example: tables on floors A, B, A give floors A (two tables)
                // and B (one table), with A selected.
                val florWise = _uiState.value.tableModel.groupBy { it.floorName }.map {
                    FloorWiseTableModel(floorName = it.key, tableList = it.value)
                }.mapIndexed { index, it ->
                    val isSelected = index == 0
                    Log.d("TableList", "CovertFloorWiseTable -> Floor '${it.floorName}' isSelected set to $isSelected")
                    it.copy(isSelected = isSelected)
                }
                // Selected ids are taken from the old tableList before it is replaced below, so a
                // selection survives re-grouping if that table is still listed.
                val selectedTableIds = _uiState.value.tableList.filter { it.isSelected }.map { it.id }
                // When tableModel is empty there are no floors, so no tables are listed.
                val selectedFloorTable = florWise.firstOrNull {
                    it.isSelected

                }?.tableList.orEmpty().filter {
                    // Only tables whose tableStatusId equals 1 are listed for the selected floor.
                    it.tableStatusId == 1
                }



                val updateList =
                    selectedFloorTable.map { model ->
                        val shouldSelect = selectedTableIds.contains(model.id)

                        model.copy(isSelected = shouldSelect)
                    }

                _uiState.value = _uiState.value.copy(
                    florList = florWise, tableList = updateList
                )
            }

            is StateEvent.OnCodeTextChange -> {

                _uiState.value = _uiState.value.copy(code = event.text)
            }

            is StateEvent.OnContinueReservation -> {


                fetchDienInTable()
            }

            is StateEvent.OnFloorChange -> {
                // Floor names are unique after groupBy, so matching by name selects exactly the
                // tapped floor when it came from florList.
                val updateSelect =
                    uiState.value.florList.map {
                        val shouldSelect = it.floorName == event.model.floorName
                        it.copy(isSelected = shouldSelect)
                    }
                // Only the first selected table is carried over. It stays selected on the new
                // floor only if a table with the same id is listed there, and otherwise the new
                // list has no selection.
                val selectedTableId = uiState.value.tableList.find { it.isSelected }?.id
                // The new list comes from the event's floor model, not from the stored florList,
                // so its tableList must hold that floor's tables.
                val updatedTableList = event.model.tableList.filter {
                    it.tableStatusId == 1
                }.map {
                    val shouldSelect = selectedTableId != null && it.id == selectedTableId
                    if (it.isSelected != shouldSelect) {
                        Log.d("TableList", "OnFloorChange -> Table ${it.id} isSelected changed: ${it.isSelected} -> $shouldSelect")
                    }
                    it.copy(isSelected = shouldSelect)
                }
                _uiState.value = _uiState.value.copy(
                    florList = updateSelect,
                    tableList = updatedTableList
                )
                Log.d("TableList", "OnFloorChange -> tableList after change: ${Gson().toJson(updatedTableList)}")
            }

            is StateEvent.OnSubmitClick -> {
                // Trimming is used only for the blank check; the code is sent to the repository as
                // typed.
                if (_uiState.value.code.trim().isNotEmpty()) {
                    fetchDienInDetails()
                } else {
                    // emit is a suspending call, so the validation error needs its own coroutine.
                    viewModelScope.launch {
                        _state.emit(UiState.OnErrorCodeScan("Please enter code"))
                    }

                }
            }

            is StateEvent.OnTableChange -> {
                onTableChange(event.table)
            }

            is StateEvent.RemoveGuest -> {
                val totalGuest = _uiState.value.totalGuest.toInt()
                // The guest count never drops below 1; at 1 the event does nothing.
                if (totalGuest > 1) {
                    _uiState.value = _uiState.value.copy(totalGuest = (totalGuest - 1).toString())
                }

            }
        }
    }
}
