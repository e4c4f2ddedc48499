/*
 * Records the code each account API call hands to an APICallBack, to show that refusals reach
 * onError with their HTTP status. One user is registered first to get a bearer token. A duplicate
 * registration, a wrong password, a missing token, a bad token, a wrong one-time code and a delete
 * of a seeded listing are each expected as an error code. Sending an OTP is the one expected
 * success.
 */
package com.brilenix.arzepak.network

import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call

// The error answers the app's callbacks rest on reach APICallBack.onError with their code.
@RunWith(RobolectricTestRunner::class)
class ApiErrorPathsTest : AppTest() {
    /** The code an APICallBack is called back with: the HTTP code, or -1 on failure. */
    private fun <T> codeOf(call: Call<ApiResponse<T>>): Int {
        // code stays null until one of the callbacks runs, and the await polls for that.
        var code: Int? = null
        // The type token passed is ApiResponse<Any>, whatever T is.
        call.enqueue(object : APICallBack<T>(object : TypeToken<ApiResponse<Any>>() {}.type) {
            override fun onSuccess(response: ApiResponse<T>, code: Int) = setCode(code)
            override fun onError(response: ApiResponse<T>, code: Int) {
                // Every error reply must carry status false.
                assertEquals(false, response.status)
                setCode(code)
            }
            // A failure and a missing connection both become -1, which no expected code matches.
            override fun onFail(call: Call<ApiResponse<T>>, t: Throwable) = setCode(-1)
            override fun onInternetError() = setCode(-1)
            fun setCode(c: Int) { code = c }
        })
        TestHost.await { code != null }
        return code!!
    }

    @Test
    fun refusalsArriveAsErrors() {
        val api = RestClientV1.getInstance(RuntimeEnvironment.getApplication()).accountServices
        val request = RegistrationRequest().apply {
            fullName = "Err User"; email = "err@example.com"; password = "secret1"; confirmPassword = "secret1"
        }
        // This registration creates the account the duplicate check later collides with, and it
        // also yields the token.
        val token = "bearer " + api.registerUser(request).execute().body()!!.data!!.token
        // Taken from the backend's seeded listings rather than created by this user, so deleting
        // it is expected to be refused with 403.
        val otherUsersListing = TestHost.backend.listings().first()["uuid"].asString

        assertEquals(400, codeOf(api.registerUser(request)))               // taken email
        assertEquals(401, codeOf(api.manualLogin(request.email, "wrong1")))  // wrong password
        assertEquals(401, codeOf(api.favProperty("", otherUsersListing)))    // missing token
        assertEquals(401, codeOf(api.favProperty("bearer nope", otherUsersListing)))
        assertEquals(200, codeOf(api.sendOTP(token, "3001234567", "jazz")))
        // Worked case: if the backend issued "0000", "1111" is sent, and otherwise "0000" is sent,
        // so the code is wrong whatever was issued.
        val wrong = if (TestHost.backend.lastCode("3001234567") == "0000") "1111" else "0000"
        assertEquals(400, codeOf(api.verifyOTP(token, "3001234567", wrong)))  // wrong one-time code
        assertEquals(403, codeOf(api.deleteProperty(token, otherUsersListing)))
    }
}
