/*
 * Lets the signed-in user change their password. The form is prefilled from the current session,
 * and the submit button is enabled only while all four fields hold text after trimming. A click
 * hides the keyboard, disables the button, validates the input locally and then sends a
 * change-password request. The reply comes back through onResult or onError, which show either a
 * success exit dialog or an error, and re-enable the button whenever the user may try again. A
 * performance timer runs from onCreateView to onDestroy, and the call tracker created for each
 * request is closed by whichever result path runs.
 */
package com.seldevik.installerapplication.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.api.ApiCallHelper
import app.api.ApiResponse
import app.api.JsonBodyBuilder
import com.seldevik.installerapplication.R
import com.seldevik.installerapplication.activities.MainActivity
import com.seldevik.installerapplication.models.Session
import com.seldevik.installerapplication.util.AppDynamicUtils
import com.seldevik.installerapplication.util.DataLoader
import com.seldevik.installerapplication.util.ToastUtils
import app.binding.ChangePasswordBinding
import org.json.JSONException
import org.json.JSONObject
import session.SessionManager
import com.appdynamics.eumagent.runtime.CallTracker
import java.util.Locale

class ChangePasswordFragment : BaseFragment() {

    /**
     * Public so the companion's onSubmitClicked can reach the views; it is only valid after
     * onCreateView has inflated it.
     */
    lateinit var binding: ChangePasswordBinding
    private lateinit var session: Session
    /**
     * Set just before the request is sent. onResult maps it to ViewType with valueOf, which throws
     * for any name not in the enum, including this initial empty string.
     */
    private var requestType: String = ""
    /**
     * Assigned in submitChangePassword and read by the result handlers, so those handlers rely on
     * a request having been sent first or lateinit access fails.
     */
    private lateinit var changePasswordTracker: CallTracker

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChangePasswordBinding.inflate(inflater,container,false)

        // The timer started here is stopped in onDestroy under the same key, so both strings have to
        // match.
        AppDynamicUtils.startTimer("ChangePasswordActivity.java")

        // Must be read before setupViews, which takes the username from this session.
        session = SessionManager.getSession()

        setupViews();

        binding .ivShowHideOldPassword.setOnTouchListener(
            createPasswordToggleListener(binding.editTextOldPassword)
        )
        binding.ivShowHideNewPassword.setOnTouchListener(
            createPasswordToggleListener(binding.editTextNewPassword)
        )
        binding.ivShowHideConfirmPassword.setOnTouchListener(
            createPasswordToggleListener(binding.editTextConfirmNewPassword)
        )

        binding.buttonSubmit.setOnClickListener { onSubmitClicked(this,it) }

        return binding.root
    }

    private fun setupViews() {
        val toolbar = MainActivity.binding.toolbarBinding
        toolbar.headerTextView.text =
            resources.getString(R.string.change_password_label)
        val drawable = ContextCompat.getDrawable(
            context.applicationContext, R.drawable.ic_change_password
        )
        toolbar.headerTextView.setCompoundDrawablesWithIntrinsicBounds(
            drawable, null, null, null
        )

        val userName = session.userName
        binding.editTextUsername.setText(userName)
        binding.editTextUsername.apply {
            // A session username locks the field; only when it is null can the user type one.
            isEnabled = userName == null
            requestFocus()
            // Every field gets its own watcher, so an edit to any of them rechecks all four fields
            // at once.
            addTextChangedListener(createTextWatcher())
        }

        binding.editTextOldPassword.addTextChangedListener(createTextWatcher())
        binding.editTextNewPassword.addTextChangedListener(createTextWatcher())
        binding.editTextConfirmNewPassword.addTextChangedListener(createTextWatcher())
    }

    companion object {
        /**
         * The button is disabled before validation. validateInput re-enables it on failure, while
         * on success it stays disabled until a result handler turns it back on.
         */
        fun onSubmitClicked(fragment: ChangePasswordFragment, view: View) {
            with(fragment) {
                hideKeyboard()
                binding.buttonSubmit.isEnabled = false
                if (validateInput()) {
                    submitChangePassword()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppDynamicUtils.stopTimer("ChangePasswordActivity.java")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createPasswordToggleListener(editText: EditText): View.OnTouchListener {
        // The listener returns true for every event, so it consumes all touches on the icon.
        return View.OnTouchListener { _, event -> onPasswordToggleTouch(editText, event) }
    }

    // Shows the password while the icon is pressed and masks it again on release
    private fun onPasswordToggleTouch(editText: EditText, event: MotionEvent): Boolean {
        // Only press and release change the masking; any other action, such as a move, returns
        // before the cursor is touched.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                editText.transformationMethod = null
            }

            MotionEvent.ACTION_UP -> {
                editText.transformationMethod = PasswordTransformationMethod()
            }

            else -> return true
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the text.
        editText.setSelection(editText.text.toString().length)
        return true
    }

    private fun createTextWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitButton()
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    private fun updateSubmitButton() {
        // Trimming with this predicate strips leading and trailing characters up to and including
        // the space character. A field holding only spaces therefore counts as empty and keeps the
        // button disabled.
        val username = binding.editTextUsername.text.toString().trim { it <= ' ' }
        val oldPassword = binding.editTextOldPassword.text.toString().trim { it <= ' ' }
        val newPassword = binding.editTextNewPassword.text.toString().trim { it <= ' ' }
        val confirmPassword = binding.editTextConfirmNewPassword.text.toString().trim { it <= ' ' }

        val isEnabled =
            username.isNotEmpty() &&
                    oldPassword.isNotEmpty() &&
                    newPassword.isNotEmpty() &&
                    confirmPassword.isNotEmpty()

        binding.buttonSubmit.isEnabled = isEnabled
    }

    fun hideKeyboard() {
        val view: View? = requireActivity().currentFocus
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun validateInput(): Boolean {

        val username = binding.editTextUsername.text.toString().trim()
        val oldPassword = binding.editTextOldPassword.text.toString().trim()
        val newPassword = binding.editTextNewPassword.text.toString().trim()
        val confirmPassword = binding.editTextConfirmNewPassword.text.toString().trim()

        // The checks run in order, and the first failing one picks the message. A new password of
        // "abc" fails with enter_new_password because 3 < 4. New "abcd" with confirm "abce" fails
        // with password_mismatch. Old, new and confirm all "abcd" pass every earlier check and
        // stop at password_same.
        val errorResId = when {
            username.isEmpty() -> R.string.enter_username
            oldPassword.isEmpty() -> R.string.enter_old_password
            newPassword.isEmpty() || newPassword.length < 4 -> R.string.enter_new_password
            confirmPassword.isEmpty() || confirmPassword.length < 4 -> R.string.confirm_new_password
            confirmPassword != newPassword -> R.string.password_mismatch
            oldPassword == newPassword -> R.string.password_same
            else -> return true  // no error
        }

        showValidationError(errorResId)
        return false
    }

    private fun showValidationError(messageResId: Int) {
        ToastUtils.showToast(context, messageResId)
        // Re-enables the button that onSubmitClicked disabled, so the user can correct the input
        // and submit again.
        binding.buttonSubmit.isEnabled = true
    }

    private fun submitChangePassword() {
        showProgress(context)

        changePasswordTracker = AppDynamicUtils.getCallTracker(
            DataLoader.STS + DataLoader.CHANGE_PASSWORD,
            "ChangePasswordActivity.java",
            "changePassword()"
        )
        requestType = "CHANGEPASSWORD"

        val apiService = apiClientFactory.getStsService(activity, false)

        val jsonBodyBuilder = JsonBodyBuilder.getInstance(activity)

        val userName = binding.editTextUsername.text.toString().trim { it <= ' ' }
        val oldPassword = binding.editTextOldPassword.text.toString().trim { it <= ' ' }
        // The confirm field is sent as the new password; validateInput has already required it to
        // equal the new-password field.
        val newPassword = binding.editTextConfirmNewPassword.text.toString().trim { it <= ' ' }

        val changePasswordBody = jsonBodyBuilder.buildChangePassword(userName, oldPassword, newPassword)
        stringResult = apiService.changePassword(changePasswordBody)
        // The !! assumes changePassword returned a value. The reply is delivered back to onResult
        // or onError.
        ApiCallHelper.subscribe(stringResult!!, this)
    }


    override fun onResult(res: ApiResponse) {

        // A non-empty body is treated as a server reply to interpret; an empty one goes to
        // handleErrorResponse.
        if (res.body.toString().isNotEmpty()) {

            when (ViewType.valueOf(requestType.uppercase(Locale.getDefault()))) {
                ViewType.CHANGEPASSWORD -> {
                    // The call is marked ended before the outcome is known; the failure branch
                    // then also reports an exception on the same tracker.
                    AppDynamicUtils.reportCallEnded(changePasswordTracker)
                    // Only a body equal to "true", ignoring case, counts as success; any other
                    // non-empty text takes the failure branch.
                    if (res.body.toString().equals("true", ignoreCase = true))
                        DataLoader.showExitDialog(
                            activity,
                            resources.getString(R.string.password_change_success)
                        )
                    else {
                        val errorMsg = resources.getString(R.string.password_change_failure)
                        reportError(errorMsg)
                    }
                }

            }
        } else {
            dismissProgress()
            binding.buttonSubmit.isEnabled = true
            handleErrorResponse(res.body.toString())
        }
    }

    override fun onError(error: Throwable) {
        dismissProgress()
        binding.buttonSubmit.isEnabled = true
        // Transport failures show a generic message, and this path does not report to the call
        // tracker.
        DataLoader.showErrorDialog(activity, getString(R.string.something_went_wrong))
    }

    private fun reportError(message: String) {
        dismissProgress()
        binding.buttonSubmit.isEnabled = true
        AppDynamicUtils.reportCallEndedWithException(changePasswordTracker, message)
        DataLoader.showErrorDialog(activity, message)
    }

    private fun handleErrorResponse(response: String) {
        try {
            // The body is expected to be a JSON object with a Message field. getString throws
            // JSONException if the field is missing, so both a parse failure and a missing field
            // end in the catch, which shows the raw response text.
            val jsonObject = JSONObject(response)
            val errorMessage = jsonObject.getString("Message")
            AppDynamicUtils.reportCallEndedWithException(changePasswordTracker, errorMessage)
            ToastUtils.showToast(context, errorMessage)
        } catch (e: JSONException) {
            AppDynamicUtils.reportCallEndedWithException(changePasswordTracker, e)
            e.printStackTrace()
            DataLoader.showErrorDialog(context, response)
        }
    }

    private enum class ViewType { CHANGEPASSWORD }

}
