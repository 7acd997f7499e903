/*
 * Collects an email address and asks the server to reset the password of that account. The submit
 * button is enabled once the field holds at least two characters. A click validates the address,
 * disables the button and sends the request, and onResult or onError re-enable the button however
 * the call ends. The reply is parsed as JSON: a true IsResetPasswordSuccessful flag shows a
 * success alert, and otherwise a non-empty StatusMessage is shown as an error. Creating the
 * fragment hides the profile and logout menu items, and a performance timer runs from onCreateView
 * to onDestroy.
 */
package com.seldevik.installerapplication.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.api.ApiCallHelper
import app.api.ApiResponse
import app.api.JsonBodyBuilder
import com.seldevik.installerapplication.R
import com.seldevik.installerapplication.activities.MainActivity
import com.seldevik.installerapplication.util.AppDynamicUtils
import com.seldevik.installerapplication.util.DataLoader
import com.seldevik.installerapplication.util.GoogleTrackUtil
import com.seldevik.installerapplication.util.ToastUtils
import app.binding.ResetPasswordBinding
import org.json.JSONException
import org.json.JSONObject
import com.appdynamics.eumagent.runtime.CallTracker
import java.util.Locale

class ResetPasswordFragment : BaseFragment() {

    lateinit var binding: ResetPasswordBinding
    /**
     * Set in submitResetRequest. onResult passes it to valueOf, which throws if it still holds the
     * empty initial value.
     */
    private var requestType: String = ""
    /**
     * Null until the first request; the result handlers pass it to the reporting calls as it is.
     */
    private var callTracker: CallTracker? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResetPasswordBinding.inflate(inflater, container, false)

        AppDynamicUtils.startTimer("ResetPasswordActivity.java")

        // Starts disabled because the watcher only runs after an edit.
        binding.submitButton.isEnabled = false

        updateToolbar()

        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The untrimmed length is counted, so "a" keeps the button disabled while "ab" or
                // two spaces enable it; validateEmail then rejects anything that is not an
                // address.
                binding.submitButton.isEnabled = (s?.length ?: 0) > 1
            }
        })

        binding.submitButton.setOnClickListener { onResetClicked(this,it) }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppDynamicUtils.stopTimer("ResetPasswordActivity.java")
    }

    override fun onResume() {
        super.onResume()
        GoogleTrackUtil.screenVisit(getString(R.string.forgot_password_screen))
    }

    companion object {
        fun onResetClicked(fragment: ResetPasswordFragment, view: View) {
            if (fragment.validateEmail()) {
                // The button is disabled only once validation passes; a failed check re-enables it
                // inside validateEmail.
                fragment.binding.submitButton.isEnabled = false
                fragment.submitResetRequest()
            }
        }
    }

    private fun validateEmail(): Boolean {
        val email = binding.emailField.text.toString().trim()

        // Addresses on the company's own domain are rejected
        val errorResId = when {
            email.isEmpty() -> R.string.enter_email
            // Patterns.EMAIL_ADDRESS checks only the form of the address, so any well-formed
            // address gets past this line.
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.enter_valid_email
            email.contains("examplecorp", ignoreCase = true) -> R.string.email_error
            else -> return true
        }

        ToastUtils.showToast(context, resources.getString(errorResId))
        binding.submitButton.isEnabled = true
        return false
    }

    private fun updateToolbar() {
        val toolbar = MainActivity.binding.toolbarBinding
        toolbar.headerTextView.text =
            resources.getString(R.string.forgot_password_label)
        val drawable = ContextCompat.getDrawable(
            context.applicationContext,
            R.drawable.ic_forgot_password
        )
        toolbar.headerTextView.setCompoundDrawablesWithIntrinsicBounds(
            drawable, null, null, null
        )
    }

    private fun submitResetRequest() {
        callTracker = AppDynamicUtils.getCallTracker(
            DataLoader.STS + DataLoader.RESET_PASSWORD,
            "ResetPasswordActivity.java", "resetPassword()"
        )
        showProgress(context)
        requestType = "RESETPASSWORD"

        val jsonBodyBuilder = JsonBodyBuilder.getInstance(context)
        val apiService = apiClientFactory.getStsService(activity, false)
        // The email address is sent as the user name in the reset body.
        val userName = binding.emailField.text.toString().trim { it <= ' ' }
        val passwordRequest = jsonBodyBuilder.buildPasswordResetRequest(userName)
        jsonResult = apiService.resetPassword(passwordRequest)
        // The !! assumes resetPassword returned a value. The reply arrives at onResult or onError.
        ApiCallHelper.subscribe(jsonResult!!, this)
    }

    private enum class ViewType { RESETPASSWORD }

    override fun onResult(res: ApiResponse) {
        // Progress is dismissed on every reply before the body is inspected.
        dismissProgress()
        if (res.body.toString().isNotEmpty()) {

            when (ViewType.valueOf(requestType.uppercase(Locale.getDefault()))) {
                ViewType.RESETPASSWORD -> {
                    // The call is marked ended first; a failure reply then also reports an
                    // exception on the same tracker.
                    AppDynamicUtils.reportCallEnded(callTracker)
                    val jsonObject: JSONObject
                    try {
                        jsonObject = JSONObject(res.body.toString())
                        // optBoolean yields false when the flag is missing, so a reply without it
                        // takes the failure branch.
                        if (jsonObject.optBoolean("IsResetPasswordSuccessful"))
                            showAlertDialog(
                                resources.getString(R.string.password_reset_success),
                                context
                            )
                        else {
                            val errorMessage = jsonObject.optString("StatusMessage")
                            // When StatusMessage is missing, optString returns an empty string and
                            // no dialog is shown.
                            if (errorMessage.isNotEmpty()) {
                                AppDynamicUtils.reportCallEndedWithException(
                                    callTracker, errorMessage
                                )
                                DataLoader.showErrorDialog(context, errorMessage)
                            }
                        }
                    } catch (e: JSONException) {
                        AppDynamicUtils.reportCallEndedWithException(callTracker, e)
                        e.printStackTrace()
                    }

                }
            }
        } else {
            // An empty body is still handed to the JSON parser; if parsing fails, the catch shows
            // the raw body text instead.
            var errorMessage = ""
            try {
                val jsonObject = JSONObject(res.body.toString())
                errorMessage = jsonObject.optString("StatusMessage")
                if (errorMessage.isNotEmpty()) {
                    AppDynamicUtils.reportCallEndedWithException(callTracker, errorMessage)
                    DataLoader.showErrorDialog(context, errorMessage)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppDynamicUtils.reportCallEndedWithException(callTracker, e)
                DataLoader.showErrorDialog(context, res.body.toString())
            }
        }
        // Reached after every branch above, including caught JSON errors, so the user can always
        // submit again.
        binding.submitButton.isEnabled = true
    }

    override fun onError(error: Throwable) {
        dismissProgress()
        AppDynamicUtils.reportCallEndedWithException(callTracker, error.toString())
        binding.submitButton.isEnabled = true
        showSomethingWentWrong()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are static references on MainActivity, so they must be set before this fragment is
        // created; nothing in this fragment makes them visible again.
        MainActivity.profileMenuItem.isVisible = false
        MainActivity.logoutMenuItem.isVisible = false
    }
}
