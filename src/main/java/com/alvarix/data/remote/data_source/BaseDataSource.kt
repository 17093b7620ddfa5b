package com.alvarix.data.remote.data_source

import V6.ResourceFactory
import X5.c0_2
import ad.Resource
import android.content.Intent
import android.util.Log
import com.alvarix.base.MyApp
import h3.b_2
import org.json.JSONObject
import retrofit2.Response

abstract class BaseDataSource {

    /**
     * Every outcome, including thrown exceptions, comes back as a Resource, so callers never need
     * their own try/catch.
     */
    suspend fun <T> getResult(call: suspend () -> Response<T>): Resource<T> {
        try {
            val response = call()

            if (response.isSuccessful) {
                // A successful response with a null body is not treated as success and falls
                // through to the error-body parsing below.
                response.body()?.let { body ->
                    return ResourceFactory.success(body)
                }
            }
            response.run {
                // A missing error body throws here, and the catch branch turns it into an error
                // without a code.
                val error = errorBody()!!
                val errorMessage = c0_2.d(error.charStream())

                // An error body that is not JSON, or has no "code" or "message", throws and is
                // reported through the catch branch.
                val jsonObject = JSONObject(errorMessage)
                // A 401 means the session has expired, so the app is told to sign out.
                if (MyApp.appContext != null && jsonObject.getInt("code") == 401){
                    val intent = Intent("session_out")
                    b_2.a(MyApp.appContext!!).c(intent)
                }

                val message = jsonObject.getString("message") ?: ""
                val code = jsonObject.getInt("code")
                return ResourceFactory.error(message, code = code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ResourceFactory.error(e.message ?: e.toString())
        }
    }

    private fun <T> error(message: String): Resource<T> {
        Log.e("remoteDataSource", message)
        return ResourceFactory.error("Network call has failed for a following reason: $message")
    }
}
