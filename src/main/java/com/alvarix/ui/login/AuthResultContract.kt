/*
 * Turns a Google sign-in activity round trip into a Task. createIntent builds the sign-in intent
 * from a client set up for email, id and profile, and parseResult reads the returned intent back.
 * A result code other than OK gives null rather than a task, so callers must treat null as an
 * abandoned sign-in. Otherwise the result is either a completed task holding the account or a
 * failed task carrying an exception built from the status.
 */
package com.alvarix.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AuthResultContract : ActivityResultContract<Int, Task<GoogleSignInAccount>?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        // The Int input is only attached as an extra named input; the client and its options do
        // not depend on it.
        return getGoogleSignInClient(context).signInIntent.putExtra("input", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Task<GoogleSignInAccount>? {
        if (resultCode != Activity.RESULT_OK) {
            return null
        } else {
            val googleSignInResult = if (intent == null) {
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val signInStatus = intent.getParcelableExtra<Status>("googleSignInStatus")
                val signInAccount = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // A present account counts as success whatever status was stored; without one, a
                // missing status falls back to an internal error, so the task below always fails.
                if (signInAccount == null) {
                    GoogleSignInResult(null, signInStatus ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                }
            }
            val status = googleSignInResult.status
            val account = googleSignInResult.signInAccount
            return if (status.isSuccess && account != null) {
                Tasks.forResult(account)
            } else Tasks.forException(ApiExceptionUtil.fromStatus(status))
        }
    }

}

/** The client behind the sign-in intent; the account's name, email and id are what the app reads. */
fun getGoogleSignInClient(context: Context): GoogleSignInClient =
    GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().build())
