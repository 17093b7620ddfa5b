/*
 * Turns a suspended Retrofit call into a Resource: a successful response with a body becomes
 * success, and anything else has its error body parsed as JSON for a message and a code. An error
 * JSON whose code is 401 also sends a local "session_out" broadcast through the application
 * context before the error is returned.
 */
package com.alvarix.data.remote.data_source

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.base.MyApp
import org.json.JSONObject
import resource.Resource
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseDataSource {

    /**
     * Every outcome, including thrown exceptions other than cancellation, comes back as a Resource,
     * so callers never need their own try/catch.
     */
    suspend fun <T> getResult(call: suspend () -> Response<T>): Resource<T> {
        try {
            val response = call()

            if (response.isSuccessful) {
                // A successful response with a null body does not return here and falls through to
                // the error-body path below.
                response.body()?.let { body ->
                    return Resource.success(body)
                }
            }
            response.run {
                val error = errorBody()!!
                val errorMessage = error.charStream().readText()

                // An error body that is not JSON, or that lacks "code" or "message", makes
                // JSONObject throw, and the generic catch below returns that exception's message
                // as the error.
                val jsonObject = JSONObject(errorMessage)
                // A 401 means the session has expired, so the app is told to sign out.
                if (jsonObject.getInt("code") == 401){
                    val intent = Intent("session_out")
                    LocalBroadcastManager.getInstance(MyApp.getAppContext()).sendBroadcast(intent)
                }

                val message = jsonObject.getString("message") ?: ""
                val code = jsonObject.getInt("code")
                return Resource.error(message, code = code)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation stops the caller instead of being turned
            // into an error Resource.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return Resource.error(e.message ?: e.toString())
        }
    }

    private fun <T> error(message: String): Resource<T> {
        Log.e("remoteDataSource", message)
        return Resource.error("Network call has failed for a following reason: $message")
    }
}
