/*
 * Drives a screen that looks up a customer by a smart-card or device number, checks the card
 * against the server in a chain of requests, prefills the customer's details and then posts or
 * forwards a new installation booking. Each request method records its kind in pendingRequestType
 * before subscribing, and onResult switches on that kind to handle the reply and start the next
 * request, so one request is expected in flight at a time. The chain runs active-installation
 * check, customer lookup, smart-card validation per account, products, installation types and
 * address. On the success path the progress indicator is shown once at the start and dismissed
 * only when the address reply arrives. Submission runs the field validators in a fixed order,
 * stores the details in the session, and either posts them or navigates on depending on the
 * installer type, while a background task loads the country list that feeds both phone spinners.
 */
package com.seldevik.installerapplication.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.Account;
import com.seldevik.installerapplication.models.CustomerDetail;
import com.seldevik.installerapplication.models.NewInstallationDetails;
import com.seldevik.installerapplication.models.SmartCard;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.Country;
import com.seldevik.installerapplication.util.CountryAdapter;
import com.seldevik.installerapplication.util.CustomPhoneNumberFormattingTextWatcher;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GooglePlacesAutocompleteAdapter;
import com.seldevik.installerapplication.util.OnPhoneChangedListener;
import com.seldevik.installerapplication.util.ToastUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;

import app.binding.FragmentNewScheduleInstallationBinding;

import common.NetworkUtils;
import session.SessionManager;

public class NewInstallationFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Builds the timestamp that onDatePicked stores in the date field's tag and submitInstallation
     * sends; the date parsed from the picker has a zero time of day, so the time part reads
     * midnight in the device's zone.
     */
    private final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    /**
     * Maps a calling code to every country sharing it, filled by LoadCountriesTask; the phone
     * listeners and the default-country lookup pick the entry whose priority is 0 from each list.
     */
    protected SparseArray<ArrayList<Country>> countriesByCode = new SparseArray<>();
    protected PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    protected CountryAdapter mobileCountryAdapter;
    protected CountryAdapter alternateCountryAdapter;
    /**
     * Local part of the mobile number exactly as typed, kept current by the text watcher;
     * validateMobileNumber checks its length and pattern.
     */
    protected String mobileNumberInput;
    /**
     * Calling-code prefix joined to the typed local number, rebuilt on each edit and each mobile
     * spinner change; validateMobileNumber drops its first character when it holds a '+', and
     * submitInstallation sends what remains.
     */
    protected String fullMobileNumber;
    /**
     * Last number reported by the alternate field's formatting watcher; the alternate spinner
     * listener clears the field when this does not start with the chosen country's code text.
     */
    protected String fullAlternateMobileNumber;
    /**
     * Plain day format: it parses the picker's unpadded text and renders it padded, and the padded
     * form is what the date field shows.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Reply of the customer lookup; populateCustomerDetails and the installation-types step read
     * it after the chain has moved on.
     */
    private CustomerDetail customerDetail;
    /**
     * Accounts of the looked-up customer; fetchInstallationTypes reads the first one, and the
     * smart-card validation walks through them by accountIndex.
     */
    private List<Account> accounts;
    /**
     * Customer number from the lookup, passed to the products request once a smart-card type is
     * accepted.
     */
    private String customerNumber;
    /**
     * Position in accounts of the account being validated; reset to 0 for each lookup and advanced
     * each time the validation reply is "null".
     */
    private int accountIndex = 0;
    /**
     * Business unit returned by the smart-card validation, DSTV or GOTV once accepted; it picks
     * the installer-type list and the installation-types request.
     */
    String businessUnit;
    /**
     * Spinner choices copied into the details on submit, all starting empty; installationType
     * holds the server code mapped from the shown label, not the label itself.
     */
    private String installationType = "";
    private String installationPaymentType = "";
    private String installationTime = "";
    private String installerType = "";
    /**
     * Stored cell number from the customer record, split by populateCustomerDetails into
     * countryCodePrefix and localCellNumber.
     */
    private String cellNumber;
    private String localCellNumber = "";
    /**
     * Calling-code text placed in front of the typed local number; set from the stored number and
     * replaced whenever a country is chosen in the mobile spinner.
     */
    private String countryCodePrefix = "";
    /**
     * Latest address suggestions handed over by the places adapter, in dropdown order, so an item
     * click can fetch the chosen text by position.
     */
    private ArrayList<String> placeSuggestions;
    /**
     * Full random identifier created when the form is filled; its first eight characters are shown
     * as the installation reference and the whole value goes with the details.
     */
    private String installationUuid;
    /**
     * Suggestion chosen from the address dropdown; validateAddress rejects the form while this is
     * null, so typed text alone does not pass.
     */
    private String selectedPlaceAddress = null;


    /**
     * One tracker per request kind, created just before its request and closed in onResult with
     * either a normal end or an exception report.
     */
    private CallTracker customerSearchCallTracker = null;
    private CallTracker smartCardCallTracker = null;
    private CallTracker installationTypesCallTracker = null;
    private CallTracker addressCallTracker = null;
    private CallTracker activeInstallationCallTracker = null;
    private CallTracker scheduleCallTracker = null;

    /**
     * Labels for the installation-type spinner, with a prompt at index 0 that the validator treats
     * as no choice.
     */
    private ArrayList<String> installationTypes;
    private ArrayAdapter<String> installationTypeAdapter;

    /**
     * Name of the ViewType whose reply is awaited; each request method sets it before subscribing
     * and onResult converts it back with valueOf, so a new request replaces the kind of any reply
     * still pending.
     */
    private String pendingRequestType = "";

    /**
     * Kinds of request this screen issues, stored by name in pendingRequestType; toString and name
     * give the same text here because no constant overrides toString.
     */
    private enum ViewType{
        FINDACTIVEINSTALLATIONFORSMARTCARD,
        GET_PRODUCT,
        SEARCH_CUSTOMER_NEW,
        VALIDATE_SMARTCARD,
        GETINSTALLATIONTYPESFOR_BUSINESSUNIT,
        ADDRESS,
        SCHEDULENEWINSTALLATION
    }

    /**
     * Empty public constructor, which Android needs to recreate the fragment.
     */
    public NewInstallationFragment() {

    }

    FragmentNewScheduleInstallationBinding binding;
    private CallTracker productCallTracker = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The binding is inflated only when null, so when the view is recreated the same views,
        // with their entered values, are returned again.
        if (binding == null) {
            binding = FragmentNewScheduleInstallationBinding.inflate(inflater, container, false);
        }
        return binding.getRootView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer that onViewCreated starts under the same name.
        AppDynamicUtils.stopTimer("NewInstallationFragment.java");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    protected void loadCountries(Context context) {
        new NewInstallationFragment.LoadCountriesTask(context).execute();
    }

    /**
     * Re-enables submit, which submitScheduleRequest disables, and reattaches its listener each
     * time the screen comes back into the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.buttonSubmit.setEnabled(true);
        binding.buttonSubmit.setAlpha(1.0f);
        setupSubmitListener();
    }

    /**
     * Opens the picker on today with the minimum set to the current moment, so earlier days cannot
     * be chosen; the choice arrives in onDatePicked.
     */
    public void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this::onDatePicked, year, month, dayOfMonth);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // setupViews creates both country adapters that LoadCountriesTask's onPostExecute fills
        // after its background read.
        AppDynamicUtils.startTimer("NewInstallationFragment.java");
        setupViews();
        loadCountries(getActivity());

    }

    public void submitInstallation() {
        // Validation runs before the network check, so field errors show even when offline.
        if (validateForm()) {
            if (!NetworkUtils.isNetworkAvailable()) {
                DataLoader.showErrorDialog(getActivity(),getString(R.string.no_internet_connection));
            } else {
                String smartCardNumber = binding.smartcardIucValue.getText().toString();
                String firstName = binding.firstNameValue.getText().toString();
                String lastName = binding.lastNameValue.getText().toString();
                // Email is optional; an empty field is sent as an empty string.
                String email = TextUtils.isEmpty(binding.emailValue.getText()) ? "" : binding.emailValue.getText().toString();
                String acctNo = binding.customerNumberValue.getText().toString();
                String alternateNumber = binding.alternateCellNumberValue.getText().toString();
                String physicalAddress = binding.physicalAddressValue.getText().toString();
                String installationAddress = binding.installationAddressAutoComplete.getText().toString();
                String quotationNumber = binding.quoteNumberValue.getText().toString();
                String installationRef = binding.installationRefValue.getText().toString();
                String comments = binding.additionalNoteValue.getText().toString();
                // The tag, set in onDatePicked, holds the timestamp form; the visible text holds
                // only the day.
                String installationDate = binding.installationDateValue.getTag().toString();

                NewInstallationDetails installationDetails = new NewInstallationDetails();
                installationDetails.setSmartCard(smartCardNumber);
                installationDetails.setFirstName(firstName);
                installationDetails.setLastName(lastName);
                installationDetails.setEmail(email);
                installationDetails.setCustomerNumber(acctNo);
                // validateMobileNumber has already run here and dropped the first character of
                // this value if it held a '+'.
                installationDetails.setMobile(fullMobileNumber);
                // The alternate number goes as typed, without the alternate spinner's calling
                // code.
                installationDetails.setAlternateMobile(alternateNumber);
                installationDetails.setPhysicalAddress(physicalAddress);
                installationDetails.setInstallationAddress(installationAddress);
                installationDetails.setQuotationNumber(quotationNumber);
                installationDetails.setInstallationReference(installationRef);
                installationDetails.setInstallationType(installationType);
                installationDetails.setAdditionalNotes(comments);
                installationDetails.setInstallationDate(installationDate);
                installationDetails.setInstallationTime(installationTime);
                installationDetails.setInstallationPaymentType(installationPaymentType);
                installationDetails.setInstallationInstallerType(installerType);
                // Business unit as shown on screen, derived in populateCustomerDetails from the
                // first account's type, not the businessUnit field set by validation.
                installationDetails.setvBusinessUnit(binding.businessUnitValue.getText().toString());
                installationDetails.setUuid(installationUuid);
                // Stored in the session so the next screen can read the details when the installer
                // type is not Broadcast.
                SessionManager.setNewInstallationDetails(installationDetails);

                // Case-sensitive match on the installer-type spinner text: Broadcast posts the
                // booking here, any other choice opens the installer-company search.
                if (installerType.equals("Broadcast")) {
                    submitScheduleRequest(installationDetails);
                } else {
                    navigateAndToggleNav(R.id.action_newInstallationFragment_to_searchInstallerCompanyFragment, null, null);
                }
            }
        }
    }

    /**
     * Hides the keyboard and starts the request chain with the active-installation check, or shows
     * an error dialog when there is no network.
     */
    public void startSearch(){
        if (NetworkUtils.isNetworkAvailable()) {
            CommonUtils.hideKeyboard(getActivity());
            findActiveInstallation();
        } else {
            DataLoader.showErrorDialog(getActivity(),getString(R.string.no_internet_connection));
        }
    }

    /**
     * InputFilter rule for the mobile field: returning an empty string rejects the whole insertion
     * when any inserted character is not a digit and the insertion point is past the first
     * position, and null accepts it unchanged. So a '+' may be typed at the start, but inserting
     * "8a" after "82" is dropped entirely.
     */
    private static final CharSequence filterMobileInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        while(start < end) {
            char character = source.charAt(start);
            if (dstart > 0 && !Character.isDigit(character)) {
                return "";
            }
            ++start;
        }

        return null;
    }

    /**
     * Same rule as filterMobileInput, applied to the alternate number field.
     */
    private static final CharSequence filterAlternateInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        while(start < end) {
            char character = source.charAt(start);
            if (dstart > 0 && !Character.isDigit(character)) {
                return "";
            }
            ++start;
        }

        return null;
    }

    /**
     * Runs the same search as the button for the keyboard's search action; other actions return
     * false so their default handling applies.
     */
    private boolean handleSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        } else {
            startSearch();
            return true;
        }
    }

    private void onDatePicked(DatePicker datePicker, int year, int month, int dayOfMonth){
        // The picker's month is zero-based, so 1 is added; the text is unpadded, for example month
        // index 2 and day 5 give "-3-5", and parsing then formatting pads it to "-03-05".
        String selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
        String displayDate = "";
        try {
            Date date = this.dateFormat.parse(selectedDate);
            displayDate = this.dateFormat.format(date);
            selectedDate = isoDateTimeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure displayDate stays empty, so validateInstallationDate reports the date
        // as missing, while the tag keeps the unpadded string.
        binding.installationDateValue.setText(displayDate);
        binding.installationDateValue.setTag(selectedDate);
    }

    /**
     * Runs once the searched card is found among the customer's products: GOTV, in any letter
     * case, selects the GOTV installer list and any other unit the DSTV list, replacing the DSTV
     * default set in setupViews.
     */
    private void setupInstallerTypes(){
        int installerTypesId = businessUnit.equalsIgnoreCase("GOTV")
                ? R.array.installer_type_array_gotv : R.array.installer_type_array_dstv;
        ArrayAdapter<String> installerTypeAdapter = new ArrayAdapter<String>(requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(installerTypesId));
        binding.installerTypeValue.setAdapter(installerTypeAdapter);
        // The business unit, the first account's type and the user's country select the
        // installation types.
        fetchInstallationTypes(businessUnit);
    }

    /**
     * Wires every input once per view: phone fields with their country spinners, formatting
     * watchers and digit filters, the search box, the address autocomplete, the selection spinners
     * and the click targets. Each spinner listener copies its choice into a field that
     * submitInstallation reads.
     */
    private void setupViews(){
        // The toolbar belongs to the activity, so its title and icon are set through
        // MainActivity's static binding.
        MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.new_installation));
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_schedule_installation_white), null, null, null);
        binding.cellNumberValue.setSingleLine(true);
        binding.alternateCellNumberValue.setSingleLine(true);
        this.mobileCountryAdapter = new CountryAdapter(this.context);

        this.binding.cellNumberSpinner.setOnItemSelectedListener(this.mobileCountrySelectedListener);
        this.binding.cellNumberSpinner.setAdapter(this.mobileCountryAdapter);
        // The formatting watcher reports the number to mobilePhoneChangedListener, which moves the
        // spinner to that number's country.
        this.binding.cellNumberValue.addTextChangedListener(new CustomPhoneNumberFormattingTextWatcher(this.mobilePhoneChangedListener));
        InputFilter noSpecialCharFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return NewInstallationFragment.filterMobileInput(source, start, end, dest, dstart, dend);
            }
        };
        binding.cellNumberValue.setFilters(new InputFilter[]{noSpecialCharFilter});
        // Keeps fullMobileNumber and mobileNumberInput in step with every edit, including the text
        // set by populateCustomerDetails.
        binding.cellNumberValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                fullMobileNumber = countryCodePrefix + binding.cellNumberValue.getText().toString();
                mobileNumberInput = binding.cellNumberValue.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                fullMobileNumber = countryCodePrefix + binding.cellNumberValue.getText().toString();
                mobileNumberInput = binding.cellNumberValue.getText().toString();
            }
        });

        // A separate adapter for the alternate spinner, filled from the same country list.
        this.alternateCountryAdapter = new CountryAdapter(this.context);

        this.binding.alternateCellNumberSpinner.setOnItemSelectedListener(this.alternateCountrySelectedListener);
        this.binding.alternateCellNumberSpinner.setAdapter(this.alternateCountryAdapter);
        this.binding.alternateCellNumberValue.addTextChangedListener(new CustomPhoneNumberFormattingTextWatcher(this.alternatePhoneChangedListener));

        InputFilter noSpecialCharAlternateFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return NewInstallationFragment.filterAlternateInput(source, start, end, dest, dstart, dend);
            }
        };
        this.binding.alternateCellNumberValue.setFilters(new InputFilter[]{noSpecialCharAlternateFilter});
        // Each edit re-checks whether the search button may be used; see updateSearchButtonState.
        binding.edittextCustomerNoSearch.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                updateSearchButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Address
        this.placeSuggestions = new ArrayList();
        binding.installationAddressAutoComplete.setSingleLine();
        // The places adapter reports each new suggestion list through AddressResultsListener, and
        // the copy kept in placeSuggestions is what the click handler indexes.
        binding.installationAddressAutoComplete.setAdapter(new GooglePlacesAutocompleteAdapter(getActivity(), android.R.layout.simple_list_item_1,
                new NewInstallationFragment.AddressResultsListener() {
                    public void onResults(ArrayList<String> results) {
                        NewInstallationFragment.this.placeSuggestions.clear();
                        NewInstallationFragment.this.placeSuggestions.addAll(results);
                    }
                }));
        binding.installationAddressAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion records its text, which validateAddress requires, and then
                // starts PlaceDetailsTask with it.
                NewInstallationFragment.this.selectedPlaceAddress = NewInstallationFragment.this.placeSuggestions
                        .get(position);
                NewInstallationFragment.this.new PlaceDetailsTask().execute(new String[]{NewInstallationFragment.this.selectedPlaceAddress});
            }
        });
        binding.installationTypeValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NewInstallationFragment.this.setViewVisibility(binding.installationShomaxatbLayout, View.GONE);
                // Looks up the server code for the shown label in the mapping built from the
                // installation-types reply; the prompt at index 0 has no entry, so
                // installationType becomes null for it.
                installationType = DataLoader.installationTypeMapping.get(parent.getItemAtPosition(position).toString());
                String[] installationPaymentTypes = null;
                // Only the Prestige installation type with a Nigeria session uses the prestige
                // payment list; every other type or country gets the standard list.
                if (installationType != null && installationType
                        .equalsIgnoreCase(getString(R.string.Prestige_Installation))
                        && SessionManager.getSession().getCountryISOCode().equals(BaseFragment.CountryISO.Nigeria.getValue())) {
                    installationPaymentTypes = getResources().getStringArray(R.array.installation_payment_type_prestige_array);
                } else {
                    installationPaymentTypes = getResources().getStringArray(R.array.installation_payment_type_array);
                }

                ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, installationPaymentTypes);
                binding.installationPaymentValue.setAdapter(adapter);
                // The payment list has just been replaced, so the earlier payment choice is
                // cleared.
                NewInstallationFragment.this.installationPaymentType = "";
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Installation Time
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.installation_time_array));
        binding.installationTimeValue.setAdapter(adapter);
        binding.installationTimeValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NewInstallationFragment.this.installationTime = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Payment Type
        binding.installationPaymentValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NewInstallationFragment.this.installationPaymentType = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Installer Type
        ArrayAdapter<String> installerTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.installer_type_array_dstv));
        // The DSTV installer list is the default until setupInstallerTypes chooses by business
        // unit.
        binding.installerTypeValue.setAdapter(installerTypeAdapter);
        binding.installerTypeValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NewInstallationFragment.this.installerType = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.edittextCustomerNoSearch.setOnEditorActionListener( (textView, actionId, keyEvent) -> handleSearchEditorAction(textView, actionId, keyEvent));

        // The fragment's onClick handles these two targets; the submit button gets its own
        // listener in setupSubmitListener.
        binding.installationDateValue.setOnClickListener(this);

        binding.buttonSearchCustomer.setOnClickListener(this);
    }

    /**
     * Enables the search button at nine or more trimmed characters; for example "12345678 " trims
     * to eight and leaves it disabled.
     */
    private void updateSearchButtonState() {
        int searchLength = binding.edittextCustomerNoSearch.getText().toString().trim().length();
        binding.buttonSearchCustomer.setEnabled(searchLength >= 9);
    }

    /**
     * First request of the search chain. trackedUrl only labels the tracker; the request itself
     * goes through the installer service with the same trimmed search text and the session's
     * country code, and the progress shown here stays up through the following requests on
     * success.
     */
    private void findActiveInstallation() {
        String trackedUrl = (DataLoader.INSTALLER + DataLoader.FIND_ACTIVE_INSTALLATION_BY_SMART_CARD
                + "?smartCard=" + binding.edittextCustomerNoSearch.getText().toString().trim()
                + "&country=" + SessionManager.getSession().getCountryISOCode());
        this.activeInstallationCallTracker = AppDynamicUtils.getCallTracker(trackedUrl, "NewInstallationFragment.java", "findActiveInstallationBySmartCard()");
        showProgress(context);
        this.pendingRequestType = NewInstallationFragment.ViewType.FINDACTIVEINSTALLATIONFORSMARTCARD.toString();
        arrayResult = this.apiClientFactory.getInstallerService(getActivity(), false).findActiveInstallations(binding.edittextCustomerNoSearch.getText().toString().trim(),
                SessionManager.getSession().getCountryISOCode());

        ApiCallHelper.subscribe(arrayResult,this);

    }

    /**
     * Reached only when no active installation exists: looks up the customer using the same search
     * text as a device number, with the reply handled as SEARCH_CUSTOMER_NEW.
     */
    private void searchCustomerByDevice() {
        String trackedUrl = (DataLoader.VSC + DataLoader.GET_CUSTOMER_DETAIL_BY_DEVICE_NUMBER
                +"dataSource="+SessionManager.getSession().getCountry()+"&deviceNumber="+binding.edittextCustomerNoSearch.getText().toString().trim()
                +"&currencyCode=&businessUnit="+SessionManager.getSession().getBusinessUnit()+"&vendorCode=maap&language=&ipAddress=");
        customerSearchCallTracker = AppDynamicUtils.getCallTracker(trackedUrl, "NewInstallationFragment.java", "searchCustomerByDeviceNumber()");
        pendingRequestType = ViewType.SEARCH_CUSTOMER_NEW.toString();
        jsonResult = apiClientFactory.getVscService(this.getActivity(), false).getCustomerDetailsByDeviceNumber(SessionManager.getSession().getCountry(), binding.edittextCustomerNoSearch.getText().toString().trim(),  "", SessionManager.getSession().getBusinessUnit() , "maap", "", "");

        ApiCallHelper.subscribe(jsonResult,this);

    }
    /**
     * Requests the customer's products so handleProductsResponse can check the searched card is
     * among them; reached only after a smart-card type is accepted.
     */
    private void fetchProducts(String customerNumber) {
        String trackedUrl = (DataLoader.VSC+DataLoader.GET_PRODUCTS+"?CustomerNumber="+customerNumber+"&dataSource="+SessionManager.getSession().getCountry()+"&vendorCode=maap&businessUnit="+SessionManager.getSession().getBusinessUnit()+"&currencyCode=&language=&ipAddress=");
        productCallTracker = AppDynamicUtils.getCallTracker(trackedUrl, "NewInstallationFragment.java", "searchCustomerByDeviceNumber()");
        pendingRequestType = ViewType.GET_PRODUCT.toString();
        arrayResult = apiClientFactory.getVscService(this.getActivity(), true).getProducts(customerNumber, SessionManager.getSession().getCountry(), "", SessionManager.getSession().getBusinessUnit(), "maap", "", "");
        ApiCallHelper.subscribe(arrayResult,this);

    }

    /**
     * Requests installation types for the unit; it reads accounts.get(0), so it relies on the
     * lookup having stored a non-empty accounts list, which SEARCH_CUSTOMER_NEW checks before
     * continuing.
     */
    private void fetchInstallationTypes(String businessUnit){
        String trackedUrl = (DataLoader.INSTALLER +DataLoader.GET_INSTALLATION_TYPES
                +"businessUnit="+businessUnit+"&lang="+
                SessionManager.getSession().getLanguageCode()+
                "&customerType="+accounts.get(0).getType()+"&country="+SessionManager.getSession().getCountryISOCode());
        this.installationTypesCallTracker = AppDynamicUtils.getCallTracker(trackedUrl,"NewInstallationFragment.java", "getInstallationTypesForBusinessUnit()");
        this.pendingRequestType = ViewType.GETINSTALLATIONTYPESFOR_BUSINESSUNIT.toString();
        arrayResult = apiClientFactory.getInstallerService(this.getActivity(), false).getInstallationTypesByCustomerType(businessUnit,
                SessionManager.getSession().getLanguageCode(),
                accounts.get(0).getType(), SessionManager.getSession().getCountryISOCode());
        ApiCallHelper.subscribe(arrayResult,this);

    }

    /**
     * Joins the non-empty parts in order, each followed by ", " and the country by "."; a part
     * whose checked value is empty adds nothing. For example ("A", "B", "", "", "", "", "C") gives
     * "A, B, C.", while ("A", "", "", "", "", "", "") gives "A, ".
     */
    private String formatAddress(String houseNumber, String streetName, String town, String city, String province, String postalCode, String country) {
        String address = "";

        if (CommonUtils.checkNull(houseNumber).isEmpty()) {
            address += CommonUtils.checkNull(houseNumber);
        } else {
            address += CommonUtils.checkNull(houseNumber) + ", ";
        }

        if (CommonUtils.checkNull(streetName).isEmpty()) {
            address += CommonUtils.checkNull(streetName);
        } else {
            address += CommonUtils.checkNull(streetName) + ", ";
        }

        if (CommonUtils.checkNull(town).isEmpty()) {
            address += CommonUtils.checkNull(town);
        } else {
            address += CommonUtils.checkNull(town) + ", ";
        }

        if (CommonUtils.checkNull(city).isEmpty()) {
            address += CommonUtils.checkNull(city);
        } else {
            address += CommonUtils.checkNull(city) + ", ";
        }

        if (CommonUtils.checkNull(province).isEmpty()) {
            address += CommonUtils.checkNull(province);
        } else {
            address += CommonUtils.checkNull(province) + ", ";
        }

        if (CommonUtils.checkNull(postalCode).isEmpty()) {
            address += CommonUtils.checkNull(postalCode);
        } else {
            address += CommonUtils.checkNull(postalCode) + ", ";
        }

        if (CommonUtils.checkNull(country).isEmpty()) {
            address += CommonUtils.checkNull(country);
        } else {
            address += CommonUtils.checkNull(country) + ".";
        }

        return address;
    }

    /**
     * Last request of the chain; its ADDRESS reply fills the form.
     */
    private void fetchPhysicalAddress(String customerNumber) {
        String trackedUrl = (DataLoader.VSC+DataLoader.GET_ADDRESS
                +"dataSource="+SessionManager.getSession().getCountry()+"&customerNumber="+customerNumber
                +"&businessUnit="+SessionManager.getSession().getBusinessUnit()+"&vendorCode=maap&language=&ipAddress=");
        addressCallTracker = AppDynamicUtils.getCallTracker(trackedUrl, "NewInstallationFragment.java", "fetchPhysicalAddress()");
        pendingRequestType = ViewType.ADDRESS.toString();
        arrayResult = apiClientFactory.getVscService(this.getActivity(), false).getAddresses(SessionManager.getSession().getCountry(), customerNumber,  SessionManager.getSession().getBusinessUnit() , "maap", "", "");
        ApiCallHelper.subscribe(arrayResult,this);

    }

    /**
     * Builds a SmartCard per device entry; a missing ModelUserKey or SerialNumber makes getString
     * throw and ends in showSomethingWentWrong, as does a null body or an empty array. A list
     * without the searched card ends in showServerError and an OTT card is refused with a toast;
     * only a found, non-OTT card continues through setupInstallerTypes, with the progress still
     * shown.
     */
    private void handleProductsResponse(String productsResponse) {
        try {
            if (productsResponse != null) {
                JSONArray devices = new JSONArray(productsResponse);
                if (devices.length() > 0) {
                    ArrayList<SmartCard> smartCards = new ArrayList<>();

                    for (int i = 0; i < devices.length(); i++) {
                        JSONObject paymentDevice = devices.getJSONObject(i);
                        SmartCard smartCard = new SmartCard();
                        smartCard.setModelUserKey(paymentDevice.getString("ModelUserKey"));
                        smartCard.setSerialNumber(paymentDevice.getString("SerialNumber"));
                        smartCards.add(smartCard);

                    }
                    SmartCard smartCardFound;
                    if (smartCards.size() > 0){
                        Editable searchText = binding.edittextCustomerNoSearch.getText();
                        Objects.requireNonNull(searchText);
                        smartCardFound = CommonUtils.isSmartCardFound(smartCards, searchText.toString().trim());
                        if (smartCardFound != null){
                            if (CommonUtils.isOTTCard(smartCardFound)) {
                                dismissProgress();
                                ToastUtils.showToast(getActivity(), getResources().getString(R.string.dvs_device_not_allowed_msg) );
                                return;
                            }
                            setupInstallerTypes();
                            return;
                        }

                    }
                    showServerError();
                    return;

                }
            }
            showSomethingWentWrong();

        }catch (JSONException e) {
            showSomethingWentWrong();
            e.printStackTrace();
        }
    }

    /**
     * Called from onResume, so the submit handler is set again each time the screen resumes.
     */
    private void setupSubmitListener() {
        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInstallation();
            }
        });
    }

    /**
     * Fills and locks the form from customerDetail once the address is known. The search text is
     * copied into the smart-card field before the search box is cleared, so swapping those steps
     * would store an empty card number.
     */
    private void populateCustomerDetails(String formattedAddress) {
        if (customerDetail != null && customerDetail.getCustomerDetails() != null) {
            setViewVisibility(this.binding.llResultFields, View.VISIBLE);
            this.binding.smartcardIucValue.setText(this.binding.edittextCustomerNoSearch.getText().toString());
            this.binding.smartcardIucValue.setEnabled(false);
            this.binding.smartcardIucValue.setAlpha(0.4f);
            this.binding.edittextCustomerNoSearch.setText("");
            this.binding.firstNameValue.setText(this.customerDetail.getCustomerDetails().getInitials());
            this.binding.firstNameValue.setEnabled(false);
            this.binding.firstNameValue.setAlpha(0.4f);
            this.binding.lastNameValue.setText(this.customerDetail.getCustomerDetails().getSurname());
            this.binding.lastNameValue.setEnabled(false);
            this.binding.lastNameValue.setAlpha(0.4f);
            this.binding.customerNumberValue.setText(this.customerDetail.getCustomerDetails().getNumber());
            this.binding.customerNumberValue.setEnabled(false);
            this.binding.customerNumberValue.setAlpha(0.4f);
            this.binding.emailValue.setText(this.customerDetail.getCustomerDetails().getEmailAddress());
            this.binding.emailValue.setEnabled(true);
            this.binding.emailValue.setAlpha(0.4f);
            this.binding.cellNumberValue.setEnabled(true);
            this.binding.cellNumberValue.setAlpha(0.4f);
            this.cellNumber = this.customerDetail.getCustomerDetails().getCellNumber();
            int prefixLength;
            if (this.cellNumber != null && !TextUtils.isEmpty(this.cellNumber)) {
                if (!this.cellNumber.contains("+")) {
                    prefixLength = 3;
                } else {
                    prefixLength = 4;
                }
                try {
                    // The fixed 3 or 4 fits a three-digit calling code, plus one for a '+'; adding
                    // the code's digit count minus 3 shortens it for smaller codes. For example
                    // "+15551234567" gives 4 + 1 - 3 = 2, so the prefix is "+1".
                    prefixLength += String.valueOf(this.phoneNumberUtil.parse("+" + this.cellNumber.replace("+", ""), null).getCountryCode()).length() - 3;
                } catch (NumberParseException e) {
                    // A number that does not parse keeps the fixed split.
                }

                // The stored cell number is split into its own calling code and a local part, the
                // "+" staying with the code. For example, "+27831234567" gives "+27" and
                // "831234567", and "2348012345678" gives "234" and "8012345678".
                this.localCellNumber = this.cellNumber.substring(prefixLength);
                this.countryCodePrefix = this.cellNumber.substring(0, prefixLength);
            }

            // Setting the text fires the mobile text watcher, which rebuilds fullMobileNumber; the
            // next line sets it again directly from the new prefix.
            this.binding.cellNumberValue.setText(this.localCellNumber);
            this.fullMobileNumber = this.countryCodePrefix + this.binding.cellNumberValue.getText().toString();
            this.binding.alternateCellNumberValue.setEnabled(true);
            this.binding.alternateCellNumberValue.setAlpha(0.4f);
            this.binding.physicalAddressValue.setText(CommonUtils.fromHtml(formattedAddress));
            this.binding.physicalAddressValue.setAlpha(0.4f);
            this.binding.physicalAddressValue.setEnabled(false);
            this.binding.installationAddressAutoComplete.setEnabled(true);

            // A UUID's text is always 36 characters, so taking the first eight cannot fail; those
            // eight become the read-only reference and the full value is kept for the details.
            UUID uid = UUID.randomUUID(); // Generates a random UUID
            String uidString = uid.toString();
            String first8Chars = "";
            try {
                installationUuid = uidString;
                first8Chars = uidString.substring(0, 8);
            } catch (Exception ignored) {

            }
            this.binding.installationRefValue.setText(first8Chars);
            this.binding.installationRefValue.setEnabled(false);
            this.binding.installationRefValue.setAlpha(0.4f);
            this.binding.quoteNumberValue.setText("");
            this.binding.quoteNumberValue.setEnabled(true);
            this.binding.quoteNumberValue.setAlpha(1.0f);
            this.binding.additionalNoteValue.setText("");
            this.binding.additionalNoteValue.setEnabled(true);
            this.binding.additionalNoteValue.setAlpha(1.0f);
            String businessUnit = "DSTV";

            try {
                // The shown unit depends only on the first account's type: "GOtvRes" gives GOTV,
                // anything else DSTV, and an exception while reading it keeps DSTV. This local
                // value shadows the businessUnit field.
                businessUnit = this.customerDetail.getAccounts().get(0).getType().equals("GOtvRes") ? "GOTV" : "DSTV";
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.binding.businessUnitValue.setText(businessUnit);
            this.binding.businessUnitValue.setAlpha(0.4f);
        } else {
            DataLoader.showErrorDialog(getActivity(), getString(R.string.customer_details_not_found));
        }

    }

    // Smooth-scrolls the enclosing ScrollView so that the given view becomes visible
    private void scrollToView(View view) {
        int top = view.getTop();
        int bottom = view.getBottom();

        // Walks up the parents, shifting top and bottom by each container's position minus its
        // scroll, until they are in the content coordinates of the nearest ScrollView; with no
        // ScrollView above, nothing scrolls.
        while (true) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) parent;
            view = group;
            if (view instanceof ScrollView) {
                break;
            }
            int offset = group.getTop() - group.getScrollY();
            top += offset;
            bottom += offset;
        }

        ScrollView scrollView = (ScrollView) view;
        int height = scrollView.getHeight();
        int screenTop = scrollView.getScrollY();
        int screenBottom = screenTop + height;
        // The fading edge is reserved at each end of the window, except at the very top or bottom
        // of the content, so the view does not end up under a fade.
        int fadingEdge = scrollView.getVerticalFadingEdgeLength();
        if (top > 0) {
            screenTop += fadingEdge;
        }
        if (bottom < scrollView.getChildAt(0).getHeight()) {
            screenBottom -= fadingEdge;
        }

        int scrollDelta = 0;
        // View reaching below the window with its top inside: scroll down, aligning the top for a
        // view taller than the window and the bottom otherwise, capped by the content left below.
        // For example, height 1000 at scroll 0, no fade, view 1200 to 1300 and content bottom 2000
        // give min(300, 1000) = 300.
        if (bottom > screenBottom && top > screenTop) {
            scrollDelta = Math.min(bottom - top > height ? top - screenTop : bottom - screenBottom,
                    scrollView.getChildAt(0).getBottom() - screenBottom);
        } else if (top < screenTop && bottom < screenBottom) {
            scrollDelta = Math.max(bottom - top > height ? 0 - (screenBottom - bottom) : 0 - (screenTop - top),
                    -scrollView.getScrollY());
        }
        scrollView.smoothScrollBy(0, scrollDelta);
    }

    /**
     * Asks for the rules of an account type, with the reply handled as VALIDATE_SMARTCARD;
     * DataLoader.CUSTOMER_NUMBER is set to the account number as a shared value before the
     * request.
     */
    private void validateSmartCard(String accountType, String accountNumber) {
        DataLoader.CUSTOMER_NUMBER = accountNumber;
        this.pendingRequestType = ViewType.VALIDATE_SMARTCARD.toString();
        String trackedUrl = (DataLoader.INSTALLER+DataLoader.VALIDATE_SMARTCARD+"?accountTypeName="+accountType);
        this.smartCardCallTracker = AppDynamicUtils.getCallTracker(trackedUrl, "NewInstallationFragment.java", "validateSmartCardByType()");
        jsonResult = apiClientFactory.getInstallerService(this.getActivity(), false).getAccountType(accountType);
        ApiCallHelper.subscribe(jsonResult,this);

    }

    /**
     * Among the name fields only the last name is checked; the first name is filled from the
     * customer record and disabled.
     */
    private boolean validateLastName() {
        String text = binding.lastNameValue.getText().toString();
        boolean isValid = true;
        if (text.trim().length() == 0) {
            this.setViewVisibility(this.binding.lastNameError, View.VISIBLE);
            this.binding.lastNameError.setText(R.string.lastname_error_message);
            this.setBackgroundResource(this.binding.lastNameLayout, R.drawable.errorbackground);
            isValid = false;
        } else {
            this.setViewVisibility(this.binding.lastNameError, View.GONE);
            this.setBackgroundResource(this.binding.lastNameLayout, R.drawable.rounded_edittext_disable);
        }

        return isValid;
    }

    /**
     * An empty email passes; a non-empty one must satisfy CommonUtils.isValidEmail. On failure the
     * other fields' error marks are cleared so only this one shows, and the view scrolls to the
     * email label.
     */
    private boolean validateEmail() {
        boolean isEmpty = TextUtils.isEmpty(this.binding.emailValue.getText());
        boolean isValid = false;
        if (!isEmpty) {
            if (!CommonUtils.isValidEmail(this.binding.emailValue.getText().toString())) {
                this.setViewVisibility(this.binding.emailError, View.VISIBLE);
                this.binding.emailError.setText(R.string.invalid_input_error_meassage);
                this.setBackgroundResource(this.binding.emailLayout, R.drawable.errorbackground);
                this.setViewVisibility(this.binding.cellnoError, View.GONE);
                this.setBackgroundResource(this.binding.cellNumberLayout, R.drawable.rounded_edittext_states);
                this.setViewVisibility(this.binding.installationAddressError, View.GONE);
                this.setBackgroundResource(this.binding.installationAddressLayout, R.drawable.rounded_edittext_states);
                this.setViewVisibility(this.binding.installationDateError, View.GONE);
                this.setBackgroundResource(this.binding.installationDateLayout, R.drawable.rounded_edittext_states);
            } else {
                this.setViewVisibility(this.binding.emailError, View.GONE);
                this.setBackgroundResource(this.binding.emailLayout, R.drawable.rounded_edittext_states);
                isValid = true;
            }
        } else {
            isValid = true;
        }

        if (!isValid) {
            this.scrollToView(this.binding.emailLabel);
        }

        return isValid;
    }

    private boolean validateMobileNumber() {
        // getFormattedMobileNumber reads fullMobileNumber before the '+' is stripped just below.
        String formattedNumber = this.getFormattedMobileNumber();
        boolean isValid;
        // Drops the first character when the number holds a '+', for example "+27831234567"
        // becomes "27831234567"; a second call finds no '+' and leaves it unchanged.
        if (this.fullMobileNumber != null && this.fullMobileNumber.contains("+")) {
            this.fullMobileNumber = this.fullMobileNumber.substring(1);
        }

        if (formattedNumber != null && this.binding.cellNumberValue.getText().toString().trim().length() != 0) {
            // Botswana needs at least 8 typed characters and every other country at least 9; only
            // then is the text matched against Patterns.PHONE.
            if (SessionManager.getSession().getCountry().equalsIgnoreCase("Botswana") && this.mobileNumberInput.trim().length() < 8) {
                this.setViewVisibility(this.binding.cellnoError, View.VISIBLE);
                this.binding.cellnoError.setText(R.string.cellno_below8_error_message);
                isValid = false;
            } else if (!SessionManager.getSession().getCountry().equalsIgnoreCase("Botswana") && this.mobileNumberInput.trim().length() < 9) {
                this.setViewVisibility(this.binding.cellnoError, View.VISIBLE);
                this.binding.cellnoError.setText(R.string.cellno_below9_error_message);
                isValid = false;
            } else {
                String mobileInput = this.mobileNumberInput.trim();
                isValid = Patterns.PHONE.matcher(mobileInput).matches();
                if (isValid) {
                    this.setViewVisibility(this.binding.cellnoError, View.GONE);
                    this.setBackgroundResource(this.binding.cellNumberLayout, R.drawable.rounded_edittext_states);
                } else {
                    this.setViewVisibility(this.binding.cellnoError, View.VISIBLE);
                    this.binding.cellnoError.setText(R.string.invalid_input_error_meassage);
                }
            }
        } else {
            this.setViewVisibility(this.binding.cellnoError, View.VISIBLE);
            this.binding.cellnoError.setText(R.string.cellno_empty_error_message);
            isValid = false;
        }

        // On failure the other fields' error marks are cleared so this is the only error shown,
        // and the view scrolls to the cell number label.
        if (!isValid) {
            this.setBackgroundResource(this.binding.cellNumberLayout, R.drawable.errorbackground);
            this.setViewVisibility(this.binding.installationAddressError, View.GONE);
            this.setBackgroundResource(this.binding.installationAddressLayout, R.drawable.rounded_edittext_states);
            this.setViewVisibility(this.binding.installationDateError, View.GONE);
            this.setBackgroundResource(this.binding.installationDateLayout, R.drawable.rounded_edittext_states);
            this.setViewVisibility(this.binding.emailError, View.GONE);
            this.setBackgroundResource(this.binding.emailLayout, R.drawable.rounded_edittext_states);
            this.scrollToView(this.binding.cellNumberLabel);
        }

        return isValid;
    }

    /**
     * Passes only when a suggestion has been picked and the field is not empty; on failure the
     * field is re-enabled and gets focus.
     */
    private boolean validateAddress() {
        boolean isValid = true;
        if (this.selectedPlaceAddress != null && !TextUtils.isEmpty(this.binding.installationAddressAutoComplete.getText())) {
            this.setViewVisibility(this.binding.installationAddressError, View.GONE);
            this.setBackgroundResource(this.binding.installationAddressLayout, R.drawable.rounded_edittext_states);
        } else {
            this.setViewVisibility(this.binding.installationAddressError, View.VISIBLE);
            this.binding.installationAddressError.setText(R.string.address_empty_error_message);
            this.setBackgroundResource(this.binding.installationAddressLayout, R.drawable.errorbackground);
            this.setViewVisibility(this.binding.emailError, View.GONE);
            this.setBackgroundResource(this.binding.emailLayout, R.drawable.rounded_edittext_states);
            this.setViewVisibility(this.binding.cellnoError, View.GONE);
            this.setBackgroundResource(this.binding.cellNumberLayout, R.drawable.rounded_edittext_states);
            this.setViewVisibility(this.binding.installationDateError, View.GONE);
            this.setBackgroundResource(this.binding.installationDateLayout, R.drawable.rounded_edittext_states);
            isValid = false;
        }

        if (!isValid) {
            this.scrollToView(binding.installationAddressLabel);
            this.binding.installationAddressAutoComplete.setEnabled(true);
            this.binding.installationAddressAutoComplete.requestFocus();
        }

        return isValid;
    }

    private boolean validateInstallationDate() {
        // Checks the shown date text, which onDatePicked leaves empty when parsing fails.
        int dateLength = this.binding.installationDateValue.getText().toString().trim().length();
        boolean isValid = true;
        if (dateLength == 0) {
            this.setViewVisibility(this.binding.installationDateError, View.VISIBLE);
            this.binding.installationDateError.setText(R.string.installatio_date_empty_error_message);
            this.setBackgroundResource(this.binding.installationDateLayout, R.drawable.errorbackground);
            this.setViewVisibility(this.binding.emailError, View.GONE);
            this.setBackgroundResource(this.binding.emailLayout, R.drawable.rounded_edittext_states);
            this.setViewVisibility(this.binding.cellnoError, View.GONE);
            this.setBackgroundResource(this.binding.cellNumberLayout, R.drawable.rounded_edittext_states);
            this.setViewVisibility(this.binding.installationAddressError, View.GONE);
            this.setBackgroundResource(this.binding.installationAddressLayout, R.drawable.rounded_edittext_states);
            isValid = false;
        } else {
            this.setViewVisibility(this.binding.installationDateError, View.GONE);
            this.setBackgroundResource(this.binding.installationDateLayout, R.drawable.rounded_edittext_states);
        }

        if (!isValid) {
            this.scrollToView(binding.installationDateLabel);
        }

        return isValid;
    }

    /**
     * Position 0 of each selection spinner counts as no choice; the selected row's text view gets
     * a non-null, empty error, which shows the error indicator.
     */
    private boolean validateInstallerType() {
        boolean isValid = true;
        if (binding.installerTypeValue.getSelectedItemPosition() == 0) {
            TextView spinnerTextView = (TextView) binding.installerTypeValue.getSelectedView();
            spinnerTextView.setError("");
            isValid = false;
        }

        return isValid;
    }

    private boolean validateInstallationType() {
        boolean isValid = true;
        // Index 0 here is the prompt added ahead of the server's installation types.
        if (binding.installationTypeValue.getSelectedItemPosition() == 0) {
            TextView spinnerTextView = (TextView) binding.installationTypeValue.getSelectedView();
            spinnerTextView.setError("");
            isValid = false;
        }

        return isValid;
    }

    private boolean validatePaymentType() {
        boolean isValid = true;
        if (binding.installationPaymentValue.getSelectedItemPosition() == 0) {
            TextView spinnerTextView = (TextView) binding.installationPaymentValue.getSelectedView();
            spinnerTextView.setError("");
            isValid = false;
        }

        return isValid;
    }

    private boolean validateInstallationTime() {
        boolean isValid = true;
        if (binding.installationTimeValue.getSelectedItemPosition() == 0) {
            TextView spinnerTextView = (TextView) binding.installationTimeValue.getSelectedView();
            spinnerTextView.setError("");
            isValid = false;
        }

        return isValid;
    }

    /**
     * The && chain stops at the first failing check, so only that field shows its error and is
     * scrolled to; this order is the order in which errors reach the user.
     */
    private boolean validateForm() {
        return validateLastName() && validateEmail() && validateMobileNumber()
                && validateAddress() && validateInstallationType() && validateInstallationDate()
                && validateInstallationTime() && validatePaymentType() && validateInstallerType();
    }

    /**
     * Disables submit to block repeat posts; it comes back through onResume, onError, or the
     * SCHEDULENEWINSTALLATION branch when the reply carries a failure message or is not JSON. The
     * body built from the details and the session's place location is reparsed into a Gson
     * JsonObject for the service call.
     */
    private void submitScheduleRequest(NewInstallationDetails installationDetails){
        binding.buttonSubmit.setEnabled(false);
        binding.buttonSubmit.setAlpha(0.5f);
        String trackedUrl = DataLoader.INSTALLER+DataLoader.SCHEDULE_OWN_INSTALLATION;
        this.scheduleCallTracker = AppDynamicUtils.getCallTracker(trackedUrl, "NewInstallationFragment.java", "sendScheduleOwnInstallationRequest()");
        pendingRequestType = ViewType.SCHEDULENEWINSTALLATION.name();
        showProgress(context);

        JsonObject body = JsonParser.parseString(JsonBodyBuilder.getInstance(getActivity()).
                buildNewInstallation(installationDetails, SessionManager.getPlaceLocation()).toString()).getAsJsonObject();
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false).submitInstallation(body);
        ApiCallHelper.subscribe(jsonResult,this);

    }

    @Override
    public void onResult(ApiResponse result) {
        // Dispatches on the awaited kind; a passing step starts the next request, which replaces
        // pendingRequestType, and a failing step shows an error and ends the chain.
        switch (NewInstallationFragment.ViewType.valueOf(this.pendingRequestType.toUpperCase())) {
            case GET_PRODUCT:
                AppDynamicUtils.reportCallEnded(productCallTracker);
                // No progress dismissal here, because a found card continues the chain.
                handleProductsResponse(result.getBody().toString());
                return;
            case ADDRESS:
                dismissProgress();
                AppDynamicUtils.reportCallEnded(addressCallTracker);
                try {
                    String formattedAddress = "";
                    JSONArray addressArray = new JSONArray(result.getBody().toString());
                    // Only the first address is used; an empty list leaves the form unfilled, with
                    // the progress already dismissed.
                    if (addressArray.length() > 0) {
                        JSONObject address = addressArray.getJSONObject(0);
                        String houseNumber = address.has("houseNumber") ? address.getString("houseNumber") : "";
                        String streetName = address.has("street") ? address.getString("street") : "";
                        String town = address.has("smallCity") ? address.getString("smallCity") : "";
                        String city = address.has("bigCity") ? address.getString("bigCity") : "";
                        String province = address.has("province") ? address.getString("province") : "";
                        String postalCode = address.has("postalCode") ? address.getString("postalCode") : "";
                        String country = address.has("country") ? address.getString("country") : "";
                        formattedAddress = formatAddress(houseNumber, streetName, town, city, province, postalCode, country);
                        populateCustomerDetails(formattedAddress);
                        this.binding.buttonSubmit.setEnabled(true);
                    }
                    return;

                } catch (Exception e) {
                    handleError(e);
                    return;
                }
            case FINDACTIVEINSTALLATIONFORSMARTCARD:
                AppDynamicUtils.reportCallEnded(this.activeInstallationCallTracker);
                try{
                    JSONArray jsonArray = new JSONArray(result.getBody().toString());
                    // Any active installation for this card stops the flow, and the dialog shows
                    // how many were found.
                    if (jsonArray.length() > 0) {
                        dismissProgress();
                        AppDynamicUtils.reportCallEndedWithException(this.activeInstallationCallTracker,
                                getString(R.string.more_than_one_active_installation_error));
                        DataLoader.showErrorDialog(getActivity(), getString(R.string.more_than_one_active_installation_error, jsonArray.length()));
                        return;
                    }
                    // No active installation: continue with the customer lookup while the progress
                    // stays up.
                    searchCustomerByDevice();


                } catch (Exception e) {
                    AppDynamicUtils.reportCallEndedWithException(this.activeInstallationCallTracker, e);
                    handleError(e);
                    return;
                }
                return;
            case SEARCH_CUSTOMER_NEW:
                AppDynamicUtils.reportCallEnded(this.customerSearchCallTracker);
                try {
                    CustomerDetail customerDetail = new Gson().fromJson(result.getBody().toString(), CustomerDetail.class);
                    this.customerDetail = customerDetail;
                    // Continues only with customer details and at least one account, validating
                    // the first account first.
                    if (customerDetail != null && customerDetail.getCustomerDetails() != null
                            && this.customerDetail.getAccounts() != null && this.customerDetail.getAccounts().size() > 0) {
                        accounts = this.customerDetail.getAccounts();
                        customerNumber = this.customerDetail.getCustomerDetails().getNumber();
                        this.accountIndex = 0;
                        this.validateSmartCard(accounts.get(0).getType(), accounts.get(this.accountIndex).getNumber());
                        return;
                    }

                    dismissProgress();
                    String message = getString(R.string.something_went_wrong);
                    AppDynamicUtils.reportCallEndedWithException(this.customerSearchCallTracker, message);
                    DataLoader.showErrorDialog(getActivity(), message);
                    return;

                } catch (Exception e) {
                    handleError(e);
                    return;
                }

            case VALIDATE_SMARTCARD:
                AppDynamicUtils.reportCallEnded(this.smartCardCallTracker);
                try {
                    // A body equal to "null" means the current account's type gave no rules, so
                    // the next account is tried; past the last account, get throws and the catch
                    // passes it to handleError.
                    if (result.getBody().equals("null")) {
                        ++this.accountIndex;
                        String accountType = accounts.get(this.accountIndex).getType();
                        String accountNumber = accounts.get(this.accountIndex).getNumber();
                        this.validateSmartCard(accountType, accountNumber);
                    }else{
                        JSONObject object = new JSONObject(result.getBody().toString());
                        if(object.has("BusinessUnit")){
                            this.businessUnit = object.getString("BusinessUnit");
                            // Only DSTV and GOTV are accepted, and only where
                            // CommonUtils.businessUnitExistForCountry allows the unit for the
                            // session's country; anything else stops with a dialog naming the
                            // unit.
                            if (this.businessUnit.equalsIgnoreCase("DSTV") || this.businessUnit.equalsIgnoreCase("GOTV")) {
                                 boolean isBusinessUnitExist = CommonUtils.businessUnitExistForCountry(SessionManager.getSession().getCountryISOCode(), this.businessUnit);
                                if (isBusinessUnitExist) {
                                    this.fetchProducts(this.customerNumber);
                                } else {
                                    dismissProgress();
                                    String message = getString(R.string.gotv_installations_are_not_allowed);
                                    AppDynamicUtils.reportCallEndedWithException(this.smartCardCallTracker, message);
                                    DataLoader.showErrorDialog(getActivity(), message);
                                }
                            } else {
                                dismissProgress();
                                String message = getString(R.string.wrong_business_unit_font) + " " + this.businessUnit;
                                AppDynamicUtils.reportCallEndedWithException(this.smartCardCallTracker, message);
                                DataLoader.showErrorDialog(getActivity(), message);
                            }
                        } else {
                            showSomethingWentWrong();
                        }
                    }
                } catch (Exception e) {
                    handleError(e);
                    return;
                }
                return;

            case GETINSTALLATIONTYPESFOR_BUSINESSUNIT:
                AppDynamicUtils.reportCallEnded(this.installationTypesCallTracker);
                try {
                    JSONArray installationTypeArray = new JSONArray(result.getBody().toString());
                    // The list and the label-to-code mapping are rebuilt only for a non-empty
                    // reply, with the prompt first at index 0 and no code for it.
                    if (installationTypeArray.length() > 0) {
                        DataLoader.installationTypeMapping = new HashMap();
                        this.installationTypes = new ArrayList();
                        this.installationTypes.add(0, getResources().getString(R.string.select_installation_type));
                        for (int i = 0; i < installationTypeArray.length(); ++i) {
                            this.installationTypes.add(installationTypeArray.getJSONObject(i).get("label").toString());
                            DataLoader.installationTypeMapping.put(installationTypeArray.getJSONObject(i).get("label").toString(), installationTypeArray.getJSONObject(i).get("code").toString());
                        }
                    }

                    // With an empty reply the list from an earlier search is reused if one exists.
                    if (this.installationTypes != null) {
                        this.installationTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, this.installationTypes);
                        this.binding.installationTypeValue.setAdapter(this.installationTypeAdapter);
                    }

                    // The address request needs the customer number; without it the chain stops
                    // here with a dialog.
                    if (customerDetail.getCustomerDetails().getNumber() != null) {
                        this.fetchPhysicalAddress(customerDetail.getCustomerDetails().getNumber());
                    } else {
                        dismissProgress();
                        String errorMessage = getResources().getString(R.string.invalid_customer_number);
                        AppDynamicUtils.reportCallEndedWithException(this.installationTypesCallTracker, errorMessage);
                        DataLoader.showErrorDialog(getActivity(), errorMessage);
                    }

                } catch (JSONException e) {
                    handleError(e);
                    return;
                }
                return;

            case SCHEDULENEWINSTALLATION:
                AppDynamicUtils.reportCallEnded(this.scheduleCallTracker);
                dismissProgress();
                try {
                    JSONObject response = new JSONObject(result.getBody().toString());
                    if (response.has("message")) {
                        // The place location in the session is cleared whenever the server
                        // returns a message, whether or not it is the success text.
                        SessionManager.setPlaceLocation(null);
                        // Only this exact text, ignoring case, counts as success; any other
                        // message is shown as an error and submit is re-enabled.
                        if (response.get("message").toString().equalsIgnoreCase("Installation submitted successfully")) {
                            showInfoDialog(getActivity(), response.get("message").toString());
                        } else {
                            AppDynamicUtils.reportCallEndedWithException(this.scheduleCallTracker, response.get("message").toString());
                            DataLoader.showErrorDialog(getActivity(), response.get("message").toString());
                            binding.buttonSubmit.setEnabled(true);
                            binding.buttonSubmit.setAlpha(1.0f);
                        }
                    }
                } catch (JSONException e) {
                    binding.buttonSubmit.setEnabled(true);
                    binding.buttonSubmit.setAlpha(1.0f);
                    AppDynamicUtils.reportCallEndedWithException(this.scheduleCallTracker, e);
                    handleError(e);
                    return;
                }
                return;

            default:
                return;
        }
    }

    /**
     * Shared click handler for the date field and the search button.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.button_search_customer) {
            if (id == R.id.installation_date_value) {
                showDatePicker();
            }
        } else {
            startSearch();
        }
    }

    /**
     * Re-enables submit after a failed request so the booking can be tried again.
     */
    @Override
    public void onError(Throwable error) {
        super.onError(error);
        binding.buttonSubmit.setEnabled(true);
        binding.buttonSubmit.setAlpha(1.0f);
    }

    /**
     * Keeps the mobile spinner in step with the typed number: the number is parsed with no default
     * region, its calling code looks up the countries sharing it, and the first with priority 0 is
     * selected. With an unknown code or no priority-0 entry the spinner stays as is, and a parse
     * failure is only logged.
     */
    protected OnPhoneChangedListener mobilePhoneChangedListener = new OnPhoneChangedListener() {
        private void selectSpinnerPosition(int position) {
            NewInstallationFragment.this.binding.cellNumberSpinner.setSelection(position);
        }

        @Override
        public void onPhoneChanged(String phone) {
            try {
                NewInstallationFragment.this.fullMobileNumber = phone;
                Phonenumber.PhoneNumber phoneNumber = NewInstallationFragment.this.phoneNumberUtil.parse(phone, null);
                ArrayList countries = NewInstallationFragment.this.countriesByCode.get(phoneNumber.getCountryCode());
                Country noCountry = null;
                Iterator iterator = null;
                if (countries != null) {
                    iterator = countries.iterator();
                }

                // The outer loop runs once; the inner loop skips entries until one has priority 0
                // and falls back to null when the list runs out.
                while(true) {
                    Country country = noCountry;
                    if (iterator != null) {
                        do {
                            country = noCountry;
                            if (!iterator.hasNext()) {
                                break;
                            }

                            country = (Country)iterator.next();
                        } while(country.getPriority() != 0);
                    }

                    int position;
                    if (country != null) {
                        position = country.getNum();
                        // Posted so the selection happens after the current text-change callback
                        // has returned.
                        NewInstallationFragment.this.binding.cellNumberSpinner.post(() -> {
                            selectSpinnerPosition(position);
                        });
                    }

                    return;
                }
            } catch (NumberParseException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Same matching as mobilePhoneChangedListener, for the alternate field, and it also records
     * the reported number in fullAlternateMobileNumber.
     */
    protected OnPhoneChangedListener alternatePhoneChangedListener = new OnPhoneChangedListener() {
        private void selectSpinnerPosition(int position) {
            NewInstallationFragment.this.binding.alternateCellNumberSpinner.setSelection(position);
        }

        @Override
        public void onPhoneChanged(String phone) {
            try {
                NewInstallationFragment.this.fullAlternateMobileNumber = phone;
                Phonenumber.PhoneNumber phoneNumber = NewInstallationFragment.this.phoneNumberUtil.parse(phone, null);
                ArrayList countries = NewInstallationFragment.this.countriesByCode.get(phoneNumber.getCountryCode());
                Country noCountry = null;
                Iterator iterator = null;
                if (countries != null) {
                    iterator = countries.iterator();
                }

                while(true) {
                    Country country = noCountry;
                    if (iterator != null) {
                        do {
                            country = noCountry;
                            if (!iterator.hasNext()) {
                                break;
                            }

                            country = (Country)iterator.next();
                        } while(country.getPriority() != 0);
                    }

                    int position;
                    if (country != null) {
                        position = country.getNum();
                        NewInstallationFragment.this.binding.alternateCellNumberSpinner.post(() -> {
                            selectSpinnerPosition(position);
                        });
                    }

                    return;
                }
            } catch (NumberParseException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Choosing a country replaces countryCodePrefix and rebuilds fullMobileNumber from it and the
     * typed local part; the text watchers then keep using the new prefix.
     */
    protected AdapterView.OnItemSelectedListener mobileCountrySelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            Country country = (Country) NewInstallationFragment.this.binding.cellNumberSpinner.getItemAtPosition(position);
            countryCodePrefix = country.getCountryCodeStr();
            fullMobileNumber = countryCodePrefix + binding.cellNumberValue.getText().toString();
            boolean isValid = fullMobileNumber.startsWith(country.getCountryCodeStr());
            if (!isValid) {
                NewInstallationFragment.this.binding.cellNumberValue.getText().clear();
                NewInstallationFragment.this.binding.cellNumberValue.setSelection(NewInstallationFragment.this.binding.cellNumberValue.getText().toString().length());
                NewInstallationFragment.this.fullMobileNumber = null;
            }

        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    protected AdapterView.OnItemSelectedListener alternateCountrySelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            Country country = (Country) NewInstallationFragment.this.binding.alternateCellNumberSpinner.getItemAtPosition(position);
            // The field is cleared when no number has been reported or the reported one does not
            // start with the chosen country's code text.
            boolean isValid = NewInstallationFragment.this.fullAlternateMobileNumber != null && NewInstallationFragment.this.fullAlternateMobileNumber.startsWith(country.getCountryCodeStr());
            if (!isValid) {
                NewInstallationFragment.this.binding.alternateCellNumberValue.getText().clear();
                NewInstallationFragment.this.binding.alternateCellNumberValue.setSelection(NewInstallationFragment.this.binding.alternateCellNumberValue.getText().toString().length());
                NewInstallationFragment.this.fullAlternateMobileNumber = null;
            }

        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Parses fullMobileNumber with no default region, so it must carry its own calling code, and
     * returns "+", the code and the national number; a null number, a parse failure or a code with
     * no region gives an empty string. For example "+27831234567" returns "+27831234567".
     */
    protected String getFormattedMobileNumber() {
        String fullNumber = this.fullMobileNumber;
        String regionCode = null;
        String formattedNumber = null;
        if (fullNumber != null) {
            try {
                Phonenumber.PhoneNumber phoneNumber = this.phoneNumberUtil.parse(fullNumber, null);
                formattedNumber = "+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber();
                regionCode = this.phoneNumberUtil.getRegionCodeForNumber(phoneNumber);
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
        }
        return regionCode != null ? formattedNumber : "";
    }


    /**
     * Reads the bundled country list off the main thread, indexes it by calling code and picks a
     * default country from the session; onPostExecute then fills both spinners on the main thread.
     */
    protected class LoadCountriesTask extends AsyncTask<Void, Void, ArrayList<Country>> {
        private final Context context;
        private int selectedCountryNumber = -1;

        public LoadCountriesTask(Context context) {
            this.context = context;
        }

        protected ArrayList<Country> doInBackground(Void... voids) {
            ArrayList countries = new ArrayList(233);
            BufferedReader bufferedReader = null;

            try {
                bufferedReader = new BufferedReader(new InputStreamReader(this.context.getAssets().open("countries.dat"), StandardCharsets.UTF_8));


                String line;
                // Each line becomes one Country with its line index, and countries sharing a
                // calling code are appended to one list in countriesByCode.
                for(int i = 0; (line = bufferedReader.readLine()) != null; ++i) {
                    Country country = new Country(this.context, line, i);
                    countries.add(country);
                    ArrayList<Country> listByCode = countriesByCode.get(country.getCountryCode());
                    if (listByCode == null) {
                        listByCode = new ArrayList<>();
                        countriesByCode.put(country.getCountryCode(), listByCode);
                    }
                    listByCode.add(country);
                }
            } catch (IOException ignored) {
            } finally {
                // A read error ends the loop early, and the countries read so far are still
                // returned.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            if (TextUtils.isEmpty(binding.cellNumberValue.getText().toString()) &&
                TextUtils.isEmpty(binding.alternateCellNumberValue.getText().toString())) {
                // don't set default country if user already entered a number
                final String country = SessionManager.getSession().getCountryISOCode();
                // getCountryCodeForRegion takes a two-letter region and returns 0 for one it does
                // not know, in which case no list matches and no default is chosen; the
                // three-letter MOZ is mapped to MZ by hand.
                int code = phoneNumberUtil.getCountryCodeForRegion(country);
                if (SessionManager.getSession().getCountryISOCode().equalsIgnoreCase("MOZ")) {
                    code = phoneNumberUtil.getCountryCodeForRegion("MZ");
                }
                ArrayList<Country> listByCode = countriesByCode.get(code);
                if (listByCode != null) {
                    for (Country c: listByCode) {
                        // The first country with priority 0 for that code becomes the default.
                        if (c.getPriority() == 0) {
                            selectedCountryNumber = c.getNum();
                            break;
                        }
                    }
                }
            }
            return countries;
        }

        @Override
        protected void onPostExecute(ArrayList<Country> countries) {
            if (countries != null) {
                // Populate the adapters
                mobileCountryAdapter.addAll(countries);
                alternateCountryAdapter.addAll(countries);
                // selectedCountryNumber stays -1 when no default was found, and then neither
                // spinner is moved.
                if (selectedCountryNumber > 0) {
                    // Set the selected item
                    binding.cellNumberSpinner.setSelection(selectedCountryNumber);
                    binding.alternateCellNumberSpinner.setSelection(selectedCountryNumber);
                }
            }
        }
    };

    /**
     * Callback through which the places adapter hands over each new suggestion list; setupViews
     * implements it to refresh placeSuggestions.
     */
    public interface AddressResultsListener {

        void onResults(ArrayList<String> results);
    }




}
