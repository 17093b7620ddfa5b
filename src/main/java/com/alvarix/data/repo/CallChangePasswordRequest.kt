package com.alvarix.data.repo

import com.alvarix.model.User
import com.alvarix.network.ApiService
import retrofit2.Response

// Creates a password when no current one is given, otherwise changes the existing one.
internal suspend fun callChangePasswordRequest(
    apiService: ApiService,
    currentPassword: String?,
    userId: String,
    password: String
): Response<User> = if (currentPassword.isNullOrEmpty())
    /**
     * An empty current password counts the same as null and takes the create path.
     */
    apiService.callCreatePassword(userId, password)
else apiService.callChangePassword(
    userId,
    password,
    currentPassword
)
