package com.alvarix.data.repo
fun UserManagementRepo.createOrderHistoryPagingSource(): androidx.paging.PagingSource<Int, com.alvarix.model.Order> = TODO()
