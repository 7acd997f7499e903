/*
 * Builds the evaluation step of an installation from questions stored in the session, with radio,
 * drop-down and free-text rows, and refills them from a failed installation record and then from
 * answers already saved on the customer data. Answers go into the answers map keyed by question
 * code, while the signature dialog fills signatureBitmap and fetchLocation fills the coordinates.
 * On submit, buildEvaluationAnswers, readComment and encodeSignature must run in that order so
 * that submitInstallation finds evaluationAnswers, comment and signatureBase64 set. With a network
 * it posts the verification and handles the reply in onResult; without one it queues the data
 * offline. onDetach saves the same state in the background unless the installation was completed.
 */
package com.seldevik.installerapplication.fragments;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.FailedInstallation;
import com.seldevik.installerapplication.util.App;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GPSTracker;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;
import app.binding.EvaluationDropdownBinding;
import app.binding.EvaluationFreeTextBinding;
import app.binding.EvaluationRadioBinding;
import app.binding.SignatureLayoutBinding;
import app.binding.StepThreeBinding;

import app.storage.CustomerDataStore;
import common.NetworkUtils;
import session.SessionManager;

public class StepThreeFragment extends BaseFragment
{
	/**
	 * Names the request kinds onResult can dispatch on; requestType holds one of these names as a
	 * string, and only COMPLETEINSTALLATION is ever set and handled.
	 */
	private enum ViewType
	{
		GETEVALUATIONQUESTIONS,
		COMPLETEINSTALLATION
	}
	
	/**
	 * The string "0.0" marks a coordinate that has not been read yet. fetchLocation replaces both
	 * coordinates together or neither, so the two fields are either both "0.0" or both real
	 * readings.
	 */
	private String latitude = "0.0";
	private String longitude = "0.0";
	/**
	 * Set by completeInstallation before the call is sent, so that onResult can map it back to a
	 * ViewType with valueOf after upper-casing.
	 */
	private String requestType = "";
	/**
	 * True while the signature pad holds strokes, or a bitmap loaded from an earlier capture;
	 * onSaveSignatureClicked only accepts the pad when this is set.
	 */
	private boolean signatureCaptured = false;
	/**
	 * Maps a question code to "optionCode, label" for choice questions and to "None, text" for
	 * free text. buildEvaluationAnswers splits these values at the first comma.
	 */
	private HashMap<String, String> answers;
	private AlertDialog signatureDialog;
	/**
	 * Holds every question shown, whatever its type; allQuestionsAnswered compares its size with
	 * the number of answers.
	 */
	private ArrayList<JsonObject> questions;
	private CustomerData customerData;
	private FailedInstallation failedInstallation;
	private CallTracker pendingRequest, callTracker;
	private GPSTracker gpsTracker;
	private Bitmap signatureBitmap;
	private String signatureBase64;
	private String comment;
	private StepThreeBinding binding;
	private SignatureLayoutBinding signatureDialogBinding;
	/**
	 * Rebuilt from answers on each submit or autosave, and then sent to the server or stored on
	 * customerData.
	 */
	private JsonArray evaluationAnswers;
	private JsonObject currentAnswer;
	
	public StepThreeFragment()
	{
		pendingRequest = null;
		callTracker = null;
		failedInstallation = null;
	}
	
	private void refreshView()
	{
        String storedQuestions = null;
        // Matches the business unit case-insensitively; any unit other than "DSTV" reads the GOtv
        // question set.
        if (SessionManager.getSession().getBusinessUnit().equalsIgnoreCase("DSTV")) {
            storedQuestions = SessionManager.getDstvEvaluationQuestions();
        } else {
            storedQuestions = SessionManager.getGotvEvaluationQuestions();
        }
		// Null means no question set has been stored for this unit, so the step hides its inputs
		// and the submit button and shows only the connectivity label.
		if (storedQuestions == null)
		{
			binding.noConnectivityLabel.setVisibility(View.VISIBLE);
			binding.evaluationFinishButton.setVisibility(View.GONE);
			binding.signatureImage.setVisibility(View.GONE);
			binding.captureSignatureButton.setVisibility(View.GONE);
			binding.additionalCommentsEdit.setVisibility(View.GONE);
		}
		else
		{
			loadQuestions();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The fields below must be filled before refreshView, because loadQuestions reads
		// customerData and failedInstallation while it builds the rows.
		binding = StepThreeBinding.inflate(inflater, container, false);


		AppDynamicUtils.startTimer("StepThreeFragment.java");
		MainActivity.binding.toolbarBinding.headerTextView.setText(R.string.installer_application);
		final Drawable leftDrawable = ContextCompat.getDrawable(requireActivity(),
				R.drawable.ic_installer);
		MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
		// Dims the first two step markers so that step three is shown as the current one.
		binding.stepLayout.stepOne.setAlpha(0.3f);
		binding.stepLayout.stepTwo.setAlpha(0.3f);
		binding.additionalCommentsEdit.setSingleLine(true);
		answers = new HashMap<>();
		customerData = SessionManager.getCustomerData();
		// Looked up by installation id. loadQuestions only reads this record when customerData
		// reports isFailed == 1.
		failedInstallation = SessionManager.getFailedInstallation(customerData.getInstallationId());
		refreshView();
		
		return binding.getRootView();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		AppDynamicUtils.stopTimer("StepThreeFragment.java");
	}
	
	/**
	 * Bound again on every onResume. Each call replaces the earlier listener, so one tap still
	 * triggers only one handler.
	 */
	private void bindClickListeners() {
		binding.evaluationFinishButton.setOnClickListener(this::onSubmitClicked);
		binding.captureSignatureButton.setOnClickListener(this::onSignatureClicked);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		GoogleTrackUtil.screenVisit(getString(R.string.iva_evaluation_screen));
		// Reads the location each time the screen returns, which picks up a fix the user may have
		// enabled in the settings prompt.
		fetchLocation();
		bindClickListeners();
	}
	
	private boolean installationCompleted = false;
	
	/**
	 * Removes this customer from the resume list and raises the flag that makes onDetach skip its
	 * autosave for an installation that has not failed.
	 */
	public void onInstallationCompleted()
	{
		CustomerData customer = SessionManager.getCustomerData();
		
		CustomerDataStore.removeResumeInstallation(customer);
		installationCompleted = true;
	}
	
	/**
	 * Compares the String.valueOf text of each coordinate with "0.0". If either reading is exactly
	 * zero, both fields keep their old values and the settings prompt is shown instead.
	 */
	void fetchLocation()
	{
		gpsTracker = new GPSTracker(getActivity());
		String latitude = String.valueOf(gpsTracker.getLatitude());
		String longitude = String.valueOf(gpsTracker.getLongitude());
		if (!latitude.equalsIgnoreCase("0.0") && !longitude.equalsIgnoreCase("0.0"))
		{
			this.latitude = latitude;
			this.longitude = longitude;
		}
		else
		{
			gpsTracker.showSettingsAlertSMA();
		}
	}
	
	/**
	 * The checks run in a fixed order: all questions answered, then a location, then a signature.
	 * Only when all three pass are the answers, comment and signature turned into the fields that
	 * submitInstallation sends.
	 */
	private void onSubmitClicked(View view)
	{
		if (allQuestionsAnswered())
		{
			// Both fields are always replaced together, so checking both against "0.0" is the same
			// as checking that no fix has been stored yet.
			if (latitude.equalsIgnoreCase("0.0") && longitude.equalsIgnoreCase("0.0"))
			{
				gpsTracker.showSettingsAlertSMA();
			}
			else
			{
				if (signatureBitmap == null)
				{
					ToastUtils.showToast(getActivity(), getString( R.string.capture_signature_error));
				}
				else
				{
					buildEvaluationAnswers();
					readComment();
					encodeSignature();
					submitInstallation();
				}
			}
		}
		else
		{
			ToastUtils.showToast(getActivity(), getString(R.string.ans_all_ques));
		}
	}
	
	/**
	 * A blank or whitespace-only comment is replaced by the not_applicable string, so the value
	 * sent is never empty.
	 */
	private void readComment()
	{
		comment = binding.additionalCommentsEdit.getText().toString().trim();
		if (comment.equalsIgnoreCase(""))
		{
			comment = getResources().getString(R.string.not_applicable);
		}
	}
	
	private void submitInstallation()
	{
		// This is set before the network call returns, so onDetach skips the autosave after any submit
		// attempt, including one whose response reports a failure. The exception is a failed
		// installation.
		installationCompleted = true;
		// Online, the data is saved locally in the background while the verification request runs.
		// Offline, it is queued and the success screen is shown at once, without waiting for the
		// save to finish.
		if (NetworkUtils.isNetworkAvailable())
		{
			saveCustomerDataAsync();
			completeInstallation(evaluationAnswers);
		}
		else
		{
			saveOfflineInBackground();
			navigateAndToggleNav(R.id.successFragment, null, null);
		}
	}
	
	private void encodeSignature()
	{
		// Leaves signatureBase64 unchanged when there is no bitmap; onSubmitClicked never gets
		// here without one.
		if (signatureBitmap != null)
		{
			Bitmap bm = scaleSignature(signatureBitmap);
			
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect here. Base64.DEFAULT
			// also breaks the encoded text into lines.
			bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
			signatureBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
		}
	}
	
	/**
	 * Always produces a 437 by 115 pixel bitmap with filtering, whatever the size or aspect ratio
	 * of the input.
	 */
	public Bitmap scaleSignature(Bitmap bm)
	{
		return Bitmap.createScaledBitmap(bm, 437, 115, true);
	}
	
	@Override
	public void onResult(ApiResponse response)
	{
		dismissProgress();
		// Unsuccessful responses, or responses with no body, only dismiss the progress dialog, so
		// the user stays on this screen.
		if (response.isSuccessful() && response.getBody() != null)
		{
			ViewType type = ViewType.valueOf(requestType.toUpperCase());
			switch (type)
			{
				case COMPLETEINSTALLATION:
					AppDynamicUtils.reportCallEnded(callTracker);
					try
					{
						JSONObject responseJson = new JSONObject(response.getBody().toString());
						// The reply counts as a completed installation only if it contains a
						// "ShardId" key. A successful HTTP reply without one is shown to the user
						// as a time-out, and the finish button is enabled again.
						if (responseJson.has("ShardId"))
						{
							onInstallationCompleted();
							ToastUtils.showToast(context, R.string.installation_success);
							// The flag is stored only when the reply carries it, so any earlier
							// session value stays in place otherwise.
							if (responseJson.has("isDStvComm"))
							{
								SessionManager.setDstvComm(responseJson.getBoolean("isDStvComm"));
							}
							navigateAndToggleNav(R.id.successFragment, null, null);
						}
						else
						{
							binding.evaluationFinishButton.setEnabled(true);
							binding.evaluationFinishButton.setAlpha(1f);
							ToastUtils.showToast(App.getAppContext(), R.string.request_time_out_error);
						}
					}
					catch (JSONException e)
					{
						// A body that is not valid JSON ends the tracked call with the exception
						// and lets the user press finish again.
						binding.evaluationFinishButton.setEnabled(true);
						binding.evaluationFinishButton.setAlpha(1f);
						AppDynamicUtils.reportCallEndedWithException(callTracker, e);
						e.printStackTrace();
					}
					
					break;
				default:
					
					break;
			}
		}
	}
	
	/**
	 * requestType must be set before the call is subscribed, because onResult reads it to pick the
	 * branch. The call tracker is named after the installer's verification path for this
	 * installation and is ended in onResult.
	 */
	void completeInstallation(JsonArray evaluationAnswers)
	{
		showProgress(context);
		requestType = "COMPLETEINSTALLATION";
		JsonBodyBuilder builder = JsonBodyBuilder.getInstance(getActivity());
		callTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + SessionManager.getSession().getInstallerId()
				+ "/" + customerData.getInstallationId() + "/verifications", "StepThreeFragment.java", "completeInstallation()");
		jsonResult = apiClientFactory.getInstallerService(getActivity(), false).submitVerification(SessionManager.getSession().getInstallerId(), customerData.getInstallationId(),
				builder.buildSubmitInstallation(customerData, evaluationAnswers, signatureBase64, comment, null));
		ApiCallHelper.subscribe(jsonResult, this);
	}
	
	/**
	 * We check if the list of answers from the user has the same number of answers as there are questions
	 */
	private boolean allQuestionsAnswered()
	{
		// Only the counts are compared. A free-text question counts once its text has changed,
		// even to an empty string, and a question type other than the three handled never gets an
		// entry.
		return answers != null && questions != null && answers.size() == questions.size();
	}
	
	private void onSignatureClicked(View view)
	{
		showSignatureDialog();
	}
	
	/**
	 * A static entry point that lets code holding a fragment reference reach the private
	 * selectFirstOption.
	 */
	public static void selectFirstOptionFor(StepThreeFragment fragment, String questionCode, String optionCode, String answer, EvaluationRadioBinding binding, View view) {
		fragment.selectFirstOption(questionCode, optionCode, answer, binding, view);
	}
	
	private void loadQuestions()
	{
		try
		{
			// Uses only the questions that filterInstallationsByType returns for this installation
			// type code.
			JsonArray evaluationQuestions = filterInstallationsByType(customerData.getInstallationTypeCode());
			JsonArray arrayOfAnswers = null;
			
			// Answers already saved on the customer data are parsed here once and matched against
			// each question below.
			if (customerData.getEvaluationAnswer() != null)
			{
				arrayOfAnswers = new Gson().fromJson(customerData.getEvaluationAnswer().toString(), JsonArray.class);
			}
			
			if (evaluationQuestions.size() > 0)
			{
				binding.noConnectivityLabel.setVisibility(View.GONE);
				binding.signatureImage.setVisibility(View.VISIBLE);
				binding.captureSignatureButton.setVisibility(View.VISIBLE);
				binding.additionalCommentsEdit.setVisibility(View.VISIBLE);
				binding.evaluationFinishButton.setVisibility(View.VISIBLE);
				
				questions = new ArrayList<>();
				// Starts a new map so that answers from an earlier load do not count toward
				// allQuestionsAnswered.
				answers = new HashMap<>();
				
				JsonObject question;
				for (int index = 0; index < evaluationQuestions.size(); index++)
				{
					questions.add(evaluationQuestions.get(index).getAsJsonObject());
					question = evaluationQuestions.get(index).getAsJsonObject();
					// The type check ignores case; a question with any other type is still added
					// to questions but gets no row.
					if (question.get("questionType").getAsString().equalsIgnoreCase("radio"))
					{
						final String questionCode = question.get("code").getAsString();
						
						EvaluationRadioBinding binding = EvaluationRadioBinding.inflate(getLayoutInflater());
						binding.questionTextView.setText(question.get("question").getAsString());

						DataLoader.setAsterisk(null, binding.questionTextView, question.get("question").getAsString());
						
						this.binding.evaluationQuestionsLayout.addView(binding.getRoot());
						
						// Only the first two answer options are used. The first goes on yesButton
						// and the second on noButton, whatever their labels say.
						final JsonArray ratings = question.getAsJsonArray("answerOptions");
						
						final String optionCode1 = ratings.get(0).getAsJsonObject().get("code").getAsString();
						final String optionCode2 = ratings.get(1).getAsJsonObject().get("code").getAsString();
						
						final String optionAnswer1 = ratings.get(0).getAsJsonObject().get("label").getAsString();
						final String optionAnswer2 = ratings.get(1).getAsJsonObject().get("label").getAsString();
						
						binding.yesButton.setText(optionAnswer1);
						binding.noButton.setText(optionAnswer2);

						binding.yesButton.setOnClickListener(new StepThreeClickListener(this, questionCode, optionCode1, optionAnswer1, binding));

						binding.noButton.setOnClickListener(view -> selectSecondOption(questionCode, optionCode2, optionAnswer2, binding, view));
						
						// The failed-installation answer is applied first. The saved-answer loop
						// below runs afterwards, so for the same question a saved answer wins.
						if (customerData.getIsFailed() == 1)
						{
							for (FailedInstallation.EvaluationAnswersDTO failedAnswer : failedInstallation.getEvaluationAnswers())
							{
								if (questionCode.equals(failedAnswer.getQuestionCode()))
								{
									String optionCode = failedAnswer.getOptionCode();
									// An option code that matches neither button leaves the
									// question unanswered and both buttons unselected; the loop
									// still stops at the first matching question.
									if (optionCode.equals(optionCode1))
									{
										answers.put(questionCode, optionCode1 + ", " + optionAnswer1);
										binding.yesButton.setSelected(true);
										// The selected button gets white text and the other black,
										// the same styling that the click handlers apply.
										binding.yesButton.setTextColor(Color.parseColor("#ffffff"));
										binding.noButton.setSelected(false);
										binding.noButton.setTextColor(Color.parseColor("#000000"));
									}
									else if (optionCode.equals(optionCode2))
									{
										answers.put(questionCode, optionCode2 + ", " + optionAnswer2);
										binding.noButton.setSelected(true);
										binding.noButton.setTextColor(Color.parseColor("#ffffff"));
										binding.yesButton.setSelected(false);
										binding.yesButton.setTextColor(Color.parseColor("#000000"));
									}
									
									break;
								}
							}
						}
						
						if (arrayOfAnswers != null)
						{
							for (int idx = 0; idx < arrayOfAnswers.size(); idx++)
							{
								JsonObject savedAnswer = arrayOfAnswers.get(idx).getAsJsonObject();
								// Stops at the first saved entry whose questionCode matches; a
								// null element is skipped.
								if (savedAnswer != null && questionCode.equals(savedAnswer.get("questionCode").getAsString()))
								{
									String optionCodeString = savedAnswer.get("optionCode").getAsString();
									if (optionCodeString.equals(optionCode1))
									{
										answers.put(questionCode, optionCode1 + ", " + optionAnswer1);
										binding.yesButton.setSelected(true);
										binding.yesButton.setTextColor(Color.parseColor("#ffffff"));
										binding.noButton.setSelected(false);
										binding.noButton.setTextColor(Color.parseColor("#000000"));
									}
									else if (optionCodeString.equals(optionCode2))
									{
										answers.put(questionCode, optionCode2 + ", " + optionAnswer2);
										binding.noButton.setSelected(true);
										binding.noButton.setTextColor(Color.parseColor("#ffffff"));
										binding.yesButton.setSelected(false);
										binding.yesButton.setTextColor(Color.parseColor("#000000"));
									}
									break;
								}
							}
						}
					}
					// other type of question
					else if (question.get("questionType").getAsString().equalsIgnoreCase("drop_down"))
					{
						final String questionCode = evaluationQuestions.get(index).getAsJsonObject().get("code").getAsString();
						EvaluationDropdownBinding binding = EvaluationDropdownBinding.inflate(getLayoutInflater());
						binding.questionDropdownTextView.setText(evaluationQuestions.get(index).getAsJsonObject().get("question").getAsString());
						DataLoader.setAsterisk(null, binding.questionDropdownTextView, evaluationQuestions.get(index).getAsJsonObject().get("question").getAsString());

						final JsonArray questionOptions = evaluationQuestions.get(index).getAsJsonObject().get("answerOptions").getAsJsonArray();
						
						final ArrayList<String> dropDownOptionLabels = new ArrayList<>();
						
						final ArrayList<String> dropDownOptionCodes = new ArrayList<>();
						
						// The labels and codes lists stay in step, so a spinner position indexes
						// both lists. The adapter is rebuilt on each pass and ends up showing the
						// full label list.
						for (int optionIndex = 0; optionIndex < questionOptions.size(); optionIndex++)
						{
							dropDownOptionLabels.add(questionOptions.get(optionIndex).getAsJsonObject().get("label").getAsString());
							dropDownOptionCodes.add(questionOptions.get(optionIndex).getAsJsonObject().get("code").getAsString());
							ArrayAdapter dropDownAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, dropDownOptionLabels);
							binding.answerSpinner.setAdapter(dropDownAdapter);
						}
						
						binding.answerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
						{
							@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
							{
								// Stores "code, label" for the chosen position; for example code
								// "A2" with label "Fair" becomes "A2, Fair".
								answers.put(questionCode, dropDownOptionCodes.get(position) + ", " + dropDownOptionLabels.get(position));
							}
							
							@Override public void onNothingSelected(AdapterView<?> parent)
							{
							
							}
						});
						
						if (customerData.getIsFailed() == 1)
						{
							for (FailedInstallation.EvaluationAnswersDTO failedAnswer : failedInstallation.getEvaluationAnswers())
							{
								String code = failedAnswer.getQuestionCode();
								if (questionCode.equals(code))
								{
									String optionCode = failedAnswer.getOptionCode();
									// Restores only when the failed answer's option code matches
									// one of this question's codes. setSelection then moves the
									// spinner to that position.
									for (int idx = 0; idx < dropDownOptionLabels.size(); idx++)
									{
										if (optionCode.equals(dropDownOptionCodes.get(idx)))
										{
											answers.put(questionCode, dropDownOptionCodes.get(idx) + ", " + dropDownOptionLabels.get(idx));
											binding.answerSpinner.setSelection(idx);
										}
									}
									break;
								}
							}
						}
						
						if (arrayOfAnswers != null)
						{
							for (int idx = 0; idx < arrayOfAnswers.size(); idx++)
							{
								JsonObject savedAnswer = arrayOfAnswers.get(idx).getAsJsonObject();
								if (savedAnswer != null && questionCode.equals(savedAnswer.get("questionCode").getAsString()))
								{
									String optionCode = savedAnswer.get("optionCode").getAsString();
									for (int optIdx = 0; optIdx < dropDownOptionLabels.size(); optIdx++)
									{
										if (optionCode.equals(dropDownOptionCodes.get(optIdx)))
										{
											answers.put(questionCode, dropDownOptionCodes.get(optIdx) + ", " + dropDownOptionLabels.get(optIdx));
											binding.answerSpinner.setSelection(optIdx);
										}
									}
									break;
								}
							}
						}
						
						this.binding.evaluationQuestionsLayout.addView(binding.getRoot());
					}
					else if (question.get("questionType").getAsString()
							.equalsIgnoreCase("free_text"))
					{
						final String questionCode = evaluationQuestions.get(index).getAsJsonObject().get("code").getAsString();
						EvaluationFreeTextBinding binding = EvaluationFreeTextBinding.inflate(
								getLayoutInflater());

						binding.questionTextView.setText(evaluationQuestions.get(index).getAsJsonObject().get("question").getAsString());

						DataLoader.setAsterisk(null, binding.questionTextView, evaluationQuestions.get(index).getAsJsonObject().get("question").getAsString());

						this.binding.evaluationQuestionsLayout.addView(binding.getRoot());
						
						binding.answerEditText.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {

							}

							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {
								// Every edit overwrites the entry with the "None" option code. A
								// text "ok, thanks" is stored as "None, ok, thanks", and
								// buildEvaluationAnswers splits it back at the first comma.
								answers.put(questionCode,"None, " + s.toString());
							}
						});
						if (customerData.getIsFailed() == 1)
						{
							for (FailedInstallation.EvaluationAnswersDTO failedAnswer : failedInstallation.getEvaluationAnswers())
							{
								String code = failedAnswer.getQuestionCode();
								if (questionCode.equals(code))
								{
									String optionCode = failedAnswer.getOptionCode();
									String answerText = failedAnswer.getAnswer();
									// A stored answer is written back only if its option code is
									// "None", the code that free-text answers use.
									if (optionCode.equals("None"))
									{
										binding.answerEditText.setText(answerText);
										answers.put(questionCode, optionCode + ", " + answerText);
									}
									break;
								}
							}
						}
						
						if (arrayOfAnswers != null)
						{
							for (int idx = 0; idx < arrayOfAnswers.size(); idx++)
							{
								JsonObject savedAnswer = arrayOfAnswers.get(idx).getAsJsonObject();
								if (savedAnswer != null && questionCode.equals(savedAnswer.get("questionCode").getAsString()))
								{
									String optionCode = savedAnswer.get("optionCode").getAsString();
									String answerText = savedAnswer.get("answer").getAsString();
									if (optionCode.equals("None"))
									{
										binding.answerEditText.setText(answerText);
										answers.put(questionCode, optionCode + ", " + answerText);
									}
									break;
								}
							}
						}
					}
				}
				
				// With no signature on the customer data and a failed installation, the signature
				// stored with that record is shown, copied onto customerData, and read back from
				// the image view as the bitmap.
				if((customerData.getSignature() == null || customerData.getSignature().equals("")) && customerData.getIsFailed() == 1) {
					// Fall back to the signature stored with the failed installation
					if(failedInstallation.getInstallation().getCustomerSignatureloc() != null) {
						customerData.setSignature(setImageFromBase64(failedInstallation.getInstallation().getCustomerSignatureloc(), binding.signatureImage));
						signatureBitmap = ((BitmapDrawable)binding.signatureImage.getDrawable()).getBitmap();
					}
				}
				
				else {
					setImageFromBase64(customerData.getSignature(), binding.signatureImage);
					// setImageFromBase64 may leave the view with no drawable, for example when
					// there is no signature, so the bitmap is only taken when one is present.
					if(binding.signatureImage.getDrawable() != null) {
						signatureBitmap = ((BitmapDrawable) binding.signatureImage.getDrawable()).getBitmap();
					}
				}

				// The failed installation's comments are used only when the customer data has no
				// comment at all. An empty customer comment is kept and not replaced.
				if (customerData.getComment() == null && customerData.getIsFailed() == 1)
				{
					binding.additionalCommentsEdit.setText(failedInstallation.getInstallation().getAdditionalComments() != null
							? failedInstallation.getInstallation().getAdditionalComments() : "");
				}
				else binding.additionalCommentsEdit.setText(customerData.getComment() != null ? customerData.getComment() : "");
			}
			else
			{

					// An empty question list for this installation type hides the inputs but,
					// unlike a null question set, leaves the connectivity label as it is.
					ToastUtils.showToast(getActivity(), R.string.no_questions_found);
					binding.evaluationFinishButton.setVisibility(View.GONE);
					binding.signatureImage.setVisibility(View.GONE);
					binding.captureSignatureButton.setVisibility(View.GONE);
					binding.additionalCommentsEdit.setVisibility(View.GONE);

			}
		}
		catch (JsonIOException e) {
			// A Gson I/O failure hides the inputs and shows the time-out error dialog; any other
			// exception hides them without a message.
			e.printStackTrace();
			binding.evaluationFinishButton.setVisibility(View.GONE);
			binding.signatureImage.setVisibility(View.GONE);
			binding.captureSignatureButton.setVisibility(View.GONE);
			binding.additionalCommentsEdit.setVisibility(View.GONE);
			DataLoader.showErrorDialog(getActivity(), getResources().getString(R.string.request_time_out_error));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			binding.evaluationFinishButton.setVisibility(View.GONE);
			binding.signatureImage.setVisibility(View.GONE);
			binding.captureSignatureButton.setVisibility(View.GONE);
			binding.additionalCommentsEdit.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The view argument is not read. Selecting stores the answer and swaps the selected state and
	 * text colours of the two buttons.
	 */
	private void selectFirstOption(String questionCode, String optionCode1, String optionAnswer1, final EvaluationRadioBinding binding, View view) {

		answers.put(questionCode, optionCode1 + ", " + optionAnswer1);
		binding.yesButton.setSelected(true);
		binding.yesButton.setTextColor(Color.parseColor("#ffffff"));
		binding.noButton.setSelected(false);
		binding.noButton.setTextColor(Color.parseColor("#000000"));
	}
	
	private void selectSecondOption(String questionCode, String optionCode2, String optionAnswer2, final EvaluationRadioBinding binding, View view) {
		answers.put(questionCode, optionCode2 + ", " + optionAnswer2);
		binding.noButton.setSelected(true);
		binding.noButton.setTextColor(Color.parseColor("#ffffff"));
		binding.yesButton.setSelected(false);
		binding.yesButton.setTextColor(Color.parseColor("#000000"));
	}
	
	/**
	 * Function to initiate saving of installation data in the background
	 */
	private void saveCustomerDataAsync()
	{
		// Each call creates its own single-thread executor. shutdown still lets the queued save
		// run, and the thread then ends.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(this::saveCustomerData);
		executor.shutdown();
	}
	
	private void saveCustomerData()
	{
		try
		{
			// Null comment and signature values are stored as empty strings here, while
			// persistCustomerData stores them as they are.
			customerData.setComment(comment != null ? comment : "");
			customerData.setEvaluationAnswer(evaluationAnswers);
			customerData.setSignature(signatureBase64 != null ? signatureBase64 : "");
			
			SessionManager.saveCustomerData(customerData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Saving installation data when responses to questions are read
	 */
	private void prepareAndSaveResults()
	{
		// Runs the same preparation as submit, but only saves the result locally, with no
		// validation and no network call.
		buildEvaluationAnswers();
		readComment();
		encodeSignature();
		saveCustomerDataAsync();
	}
	
	private void buildEvaluationAnswers()
	{
		final List<String> questionCodes = new ArrayList<>();
		final List<String> listOfOptions = new ArrayList<>();
		final List<String> answersList = new ArrayList<>();
		final List<String> selectedOptionsList = new ArrayList<>();
		evaluationAnswers = new JsonArray();
		// HashMap iteration order is unspecified, so the answers array may list questions in any
		// order.
		for (String questionCode : answers.keySet())
		{
			String option = answers.get(questionCode);
			questionCodes.add(questionCode);
			listOfOptions.add(option);
		}
		
		for (int i = 0; i < questionCodes.size(); i++)
		{
			// Values are stored as "optionCode, answer"; the answer itself may contain commas
			String[] splitAnswers = listOfOptions.get(i).split(",", 2);
			selectedOptionsList.add(splitAnswers[0]);
			answersList.add(splitAnswers[1]);
			currentAnswer = new JsonObject();
			try
			{
				currentAnswer.addProperty("answer", answersList.get(i).trim());
				currentAnswer.addProperty("optionCode", selectedOptionsList.get(i).trim());
				currentAnswer.addProperty("questionCode", questionCodes.get(i).trim());
				evaluationAnswers.add(currentAnswer);
			}
			catch (JsonIOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Closes the dialog without touching signatureBitmap, so any signature captured earlier is
	 * kept.
	 */
	private void onCancelSignatureClicked(View view)
	{
		signatureDialog.dismiss();
		signatureCaptured = false;
	}
	
	private void onClearSignatureClicked(View view)
	{
		signatureDialogBinding.signaturePad.clear();
		signatureCaptured = false;
	}
	
	private void showSignatureDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A new binding and pad are built on each open. The fields are replaced so that the button
		// handlers act on this dialog.
		signatureDialogBinding = SignatureLayoutBinding.inflate(getLayoutInflater());
		
		builder.setView(signatureDialogBinding.getRoot());
		
		// Loading the current signature into the pad marks it as captured, so Done works without
		// redrawing.
		if (signatureBitmap != null)
		{
			signatureDialogBinding.signaturePad.setSignatureBitmap(signatureBitmap);
			signatureCaptured = true;
		}
		
		signatureDialogBinding.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
			@Override public void onSigned() {
				signatureCaptured = true;
			}
			
			@Override public void onClear() {
				signatureCaptured = false;
			}
			
			@Override
			public void onStartSigning() {
			
			}
		});

		signatureDialogBinding.clearButton.setOnClickListener(this::onClearSignatureClicked);
		signatureDialogBinding.goBackButton.setOnClickListener(this::onCancelSignatureClicked);
		signatureDialogBinding.doneButton.setOnClickListener(this::onSaveSignatureClicked);

		signatureDialog = builder.create();
		// Not cancelable, so only the Go Back and Done buttons close the dialog.
		signatureDialog.setCancelable(false);
		signatureDialog.show();
	}
	
	private void onSaveSignatureClicked(View view)
	{
		if (signatureCaptured)
		{
			// Takes the transparent-background bitmap from the pad and shows it in the image view;
			// encodeSignature scales it later.
			signatureBitmap = signatureDialogBinding.signaturePad.getTransparentSignatureBitmap();
			signatureDialog.dismiss();
			binding.signatureImage.setImageBitmap(signatureBitmap);
		}
		else
		{
			ToastUtils.showToast(context, getResources().getString(R.string.capture_signature_error));
		}
	}
	
	/**
	 * On saving installation response data offline
	 */
	private void saveOfflineInBackground()
	{
		// Cleared before the background save is queued, so it is already false when navigation to
		// the success screen happens.
		DataLoader.isSyncSuccess = false;
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(this::persistCustomerData);
		executor.shutdown();
	}
	
	private void persistCustomerData()
	{
		try
		{
			// Stores the fields as they are, adds the customer to the offline list, and then
			// removes it from the resume list. Any exception is only printed.
			customerData.setComment(comment);
			customerData.setEvaluationAnswer(evaluationAnswers);
			customerData.setSignature(signatureBase64);
			SessionManager.saveCustomerData(customerData);
			CustomerDataStore.addOfflineInstallation(customerData);
			CustomerDataStore.removeResumeInstallation(customerData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();

        // onDetach can run without onCreateView having set customerData. This check prevents the save
        // from failing on null.
        if (customerData == null)
        {
        	return;
		}
		
		// Save the current answers, comment and signature
		if (!installationCompleted || customerData.getIsFailed() == 1)
		{
			prepareAndSaveResults();
		}
	}
}
