/*
 * Holds an ApiService privately and inherits getResult, so repositories extending it get
 * Resource-wrapped calls.
 */
package com.alvarix.data.repo

import com.alvarix.data.remote.data_source.BaseDataSource
import com.alvarix.network.ApiService

open class BaseRepo constructor(private val apiService: ApiService) : BaseDataSource()
