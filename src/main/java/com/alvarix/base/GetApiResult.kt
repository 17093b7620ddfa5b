package com.alvarix.base

import androidx.lifecycle.ViewModel
import org.json.JSONObject
import resource.Resource
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

open class GetApiResult : ViewModel() {
    /**
     * Runs the call and returns success only for a successful response with a body; anything else,
     * including a thrown exception other than cancellation, returns an error.
     */
    suspend fun <T : Any?> getResult(associatedApi: suspend () -> Response<T>): Resource<T> {
        try {
            val response = associatedApi()
            if (response.isSuccessful) {
                // A successful response with a null body falls through to the error-body parsing
                // below.
                response.body()?.let { return Resource.success(it) }
            }
            // Expects a JSON error body with "message" and "code"; if either is missing, parsing
            // throws and the catch below handles it.
            val errorBody = JSONObject(response.errorBody()!!.charStream().readText())
            return Resource.error(
                errorBody.getString("message") ?: "", code = errorBody.getInt("code")
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return Resource.error(e.message ?: e.toString())
        }
    }
}
