/*
 * Runs the form that schedules a customer's own installation, from a smart card search to the
 * submitted request. A search first checks that the card has no active installation, then loads
 * the customer, checks each account's type in turn, and loads the customer's products. If the
 * searched card is one of them and is not an OTT card, the form is filled and the installation
 * types for the session's business unit are fetched. Every request sets the shared requestType
 * before subscribing, and onResult dispatches each response on it. A background task loads the
 * country list that the two phone spinners share, and Submit validates the fields in order before
 * it sends the schedule.
 */
package com.seldevik.installerapplication.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavBackStackEntry;

import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;
import app.binding.ScheduleInstallationBinding;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.Account;
import com.seldevik.installerapplication.models.CustomerDetail;
import com.seldevik.installerapplication.models.NotificationsPojo;
import com.seldevik.installerapplication.models.SmartCard;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.Country;
import com.seldevik.installerapplication.util.CountryAdapter;
import com.seldevik.installerapplication.util.CustomPhoneNumberFormattingTextWatcher;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GPSTracker;
import com.seldevik.installerapplication.util.GooglePlacesAutocompleteAdapter;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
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
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import session.SessionManager;

public class ScheduleInstallationFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Country code plus the national digits typed in the cell field. The text watcher, the country
     * listener and fillCustomerDetails rebuild it, and it is the number the schedule request
     * sends.
     */
    protected String fullMobileNumber;
    /**
     * Full alternate number last reported by the alternate formatting watcher. The alternate
     * country listener sets it to null when it does not start with the selected country's code.
     */
    protected String alternateMobileNumber;
    /**
     * Raw text of the cell field, without the country code; validatePhone checks its length.
     */
    protected String mobileNumber;
    protected CountryAdapter countryAdapter;
    protected CountryAdapter alternateCountryAdapter;
    private ScheduleInstallationBinding binding;
    /**
     * Latest address suggestions from the places adapter, kept so that a clicked row position can
     * be looked up here.
     */
    private ArrayList<String> addressSuggestions;
    /**
     * Address text of the suggestion the user clicked; validateAddress requires it to be set.
     */
    private String selectedAddress;
    private ArrayList<String> dstvInstallationTypes;
    private ArrayList<String> gotvInstallationTypes;
    private String selectedInstallationType;
    private ArrayAdapter<String> installationTypeAdapter;
    private Calendar calendar;
    /**
     * Customer fields copied from the device search response and written into the form by
     * fillCustomerDetails.
     */
    private String firstName, surname, emailAddress, cellNumber, customerNumber;
    /**
     * Accounts of the searched customer; validateSmartCard walks them in order, and the
     * installation type requests read the type of the first.
     */
    private List<Account> accounts;
    private final String dstvBusinessUnit = "DStv";
    private final String gotvBusinessUnit = "GOtv";
    /**
     * ISO-style timestamp whose "Z" is literal text, so the time is written in the device's
     * default time zone; used for scheduleAt and submittedAt.
     */
    private final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    /**
     * Day-month-year form with dashes, in which a picked date arrives.
     */
    private final DateFormat installationDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Year-month-day form in which the picked date is shown in the date field.
     */
    private final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Countries grouped by numeric calling code, filled by CountryLoadTask; several countries can
     * share one code.
     */
    protected SparseArray<ArrayList<Country>> countriesByCode = new SparseArray<>();
    protected PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * Calling code and national part of the customer's stored number; countryCode is also what the
     * cell country spinner last selected.
     */
    private String countryCode = "", nationalNumber = "";
    private String selectedDate = "";
    private String installationTime = "", submittedAt = "";
    /**
     * Picked date at midnight in the ISO timestamp form; sent as the scheduled time.
     */
    private String scheduleAt = "";
    /**
     * Smart card number captured from the search field before fillCustomerDetails clears it, sent
     * with the schedule.
     */
    private String smartCardNumber = "";
    /**
     * Monitoring trackers, one for each request kind, ended in onResult when the matching response
     * arrives.
     */
    private CallTracker customerSearchCall = null;
    private CallTracker activeInstallationCall = null;
    private CallTracker scheduleCall = null;
    private CallTracker gotvTypesCall = null;
    private CallTracker dstvTypesCall = null;
    private CallTracker validateCall = null;
    private CallTracker productCall = null;
    /**
     * Name of the request in flight; it must equal a ViewType constant, because onResult converts
     * it with ViewType.valueOf.
     */
    private String requestType = "";
    /**
     * Position in accounts of the account whose type is being validated; a "null" validation
     * response moves it on by one.
     */
    private int selectedAccountIndex = 0;
    /**
     * Listeners built by createListeners and attached by setupViews, so createListeners has to run
     * first.
     */
    private AdapterView.OnItemSelectedListener countrySelectedListener = null;
    private OnPhoneChangedListener phoneChangedListener = null;
    private AdapterView.OnItemSelectedListener alternateCountrySelectedListener = null;
    private OnPhoneChangedListener alternatePhoneChangedListener = null;
    /**
     * Inflates the binding only once and returns its root again later, so values entered in the
     * form survive when the view is recreated, such as after a return from the calendar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(null == binding)
            binding = ScheduleInstallationBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRootView();
    }

    /**
     * Stops the monitoring timer that onViewCreated started.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AppDynamicUtils.stopTimer("ScheduleInstallationFragment.java");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * First step of a search: asks for active installations of the smart card number typed in the
     * search field, in the session country. The tracker name is built only for monitoring, and the
     * real call goes through the installer service. The response continues in onResult under
     * FINDACTIVEINSTALLATIONFORSMARTCARD, and the progress shown here stays up while the search
     * chain goes on.
     */
    private void findActiveInstallation()
    {
        showProgress(context);
        activeInstallationCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.FIND_ACTIVE_INSTALLATION_BY_SMART_CARD + "?smartCard=" + binding.customerNoSearch.getText().toString().trim() + "&country=" + SessionManager.getSession().getCountryISOCode(), "ScheduleInstallationFragment.java", "findActiveInstallationBySmartCard()");
        requestType = "FINDACTIVEINSTALLATIONFORSMARTCARD";
        arrayResult = apiClientFactory.getInstallerService(getActivity(), false).findActiveInstallations(binding.customerNoSearch.getText().toString().trim(), SessionManager.getSession().getCountryISOCode());
        ApiCallHelper.subscribe(arrayResult, this);
    }

    /**
     * Request kinds that onResult dispatches on; each constant name matches the text that the
     * request methods store in requestType.
     */
    private enum ViewType
    {
        SEARCH_CUSTOMER_NEW,
        FINDACTIVEINSTALLATIONFORSMARTCARD,
        SCHEDULEOWNINSTALLATION,
        GETINSTALLATIONTYPESFORDSTV,
        GETINSTALLATIONTYPESFORGOTV,
        VALIDATE_SMARTCARD,
        GET_PRODUCT;
    }

    /**
     * Requests the DStv installation types for the session language, level code and country, using
     * the type of the first account, so accounts must hold at least one entry. The answer fills
     * the installation type spinner in onResult.
     */
    public void fetchDstvInstallationTypes()
    {
        dstvTypesCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.GET_INSTALLATION_TYPES + "businessUnit=" + dstvBusinessUnit + "&lang=" + SessionManager.getSession().getLanguageCode()
        + "&levelCode=" + SessionManager.getSession().getLevelCode() + "&customerType=" + accounts.get(0).getType() + "&country=" + SessionManager.getSession().getCountryISOCode() + "&isPrestige=1", "ScheduleInstallationFragment.java", "getInstallationTypes()");
        requestType = "GETINSTALLATIONTYPESFORDSTV";
        arrayResult = apiClientFactory.getInstallerService(getActivity(), false).getInstallationTypes(dstvBusinessUnit, SessionManager.getSession().getLanguageCode(),
                SessionManager.getSession().getLevelCode(), accounts.get(0).getType(),
                SessionManager.getSession().getCountryISOCode());
        ApiCallHelper.subscribe(arrayResult, this);
    }

    /**
     * Picks up a date saved under "selectedDate" in the current back stack entry's saved state and
     * shows it. A date in day-month-year form is shown as year-month-day, and scheduleAt gets the
     * same day at midnight in the ISO timestamp form. The method throws when there is no current
     * entry or when the saved text does not parse; with no saved date, nothing changes.
     */
    private void loadSelectedDate()
    {
        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
        Objects.requireNonNull(currentBackStackEntry);
        selectedDate = (String) currentBackStackEntry.getSavedStateHandle().get("selectedDate");
        try
        {
            // The flag is reset before parsing, so it is false even when no date was saved.
            DataLoader.fromScheduleInstallation = false;
            if(selectedDate != null)
            {
                Date date = installationDateFormat.parse(selectedDate);
                String dateStr = isoDateFormat.format(date);
                scheduleAt = isoDateTimeFormat.format(date);
                binding.timeDateValue.setText(dateStr);
                selectedDate = dateStr;
            }
        } catch (ParseException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as fetchDstvInstallationTypes for the GOtv business unit, but through
     * getInstallationTypesForLevel; it needs a non-empty accounts list too.
     */
    private void fetchGotvInstallationTypes()
    {
        gotvTypesCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.GET_INSTALLATION_TYPES + "businessUnit=" + gotvBusinessUnit + "&lang=" +
                SessionManager.getSession().getLanguageCode() + "&levelCode=" + SessionManager.getSession().getLevelCode() + "&customerType=" + accounts.get(0).getType() +
                "&country=" + SessionManager.getSession().getCountryISOCode(), "ScheduleInstallationFragment.java", "getInstallationTypesForGotv()()");
        requestType = "GETINSTALLATIONTYPESFORGOTV";
        arrayResult = apiClientFactory.getInstallerService(getActivity(), false).getInstallationTypesForLevel(gotvBusinessUnit, SessionManager.getSession().getLanguageCode(),
                SessionManager.getSession().getLevelCode(), accounts.get(0).getType(),
                SessionManager.getSession().getCountryISOCode());
        ApiCallHelper.subscribe(arrayResult, this);
    }

    /**
     * Last lookup of the search chain: loads the products of the given customer number so that
     * handleProductResponse can check the searched card is one of them. The vendor code is fixed,
     * and currency, language and address are sent empty.
     */
    private void fetchProducts(final String customerNumber)
    {
        productCall = AppDynamicUtils.getCallTracker(DataLoader.VSC + DataLoader.GET_PRODUCTS + "?CustomerNumber=" + customerNumber + "&dataSource=" +
                SessionManager.getSession().getCountry() + "&vendorCode=" + "maap" + "&businessUnit=" + SessionManager.getSession().getBusinessUnit() +
                "&currencyCode=" + "" + "&language=" + "" + "&ipAddress=", "ScheduleInstallationFragment.java", "searchCustomerByDeviceNumber()");
        requestType = "GET_PRODUCT";
        arrayResult = apiClientFactory.getVscService(getActivity(), true).getProducts(customerNumber, SessionManager.getSession().getCountry(), "", SessionManager.getSession().getBusinessUnit(),
                "maap", "", "");
        ApiCallHelper.subscribe(arrayResult, this);
    }

    private void onSearchCustomerClicked()
    {
        findActiveInstallation();
    }

    private void onSubmitClicked()
    {
        // The button is disabled before validation so that a second tap cannot send the schedule
        // twice. It is re-enabled when validation or the request fails, and a successful submit
        // leaves it disabled.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setAlpha(0.5f);
        if (validateForm())
        {
            showProgress(context);
            submitScheduleInstallation();
        }
        else
        {
            enableSubmitButton();
        }
    }

    /**
     * Sets the shared flag before leaving for the calendar; onResume and onViewCreated set it back
     * to false.
     */
    private void openCalendar()
    {
        DataLoader.fromScheduleInstallation = true;
        CommonUtils.hideKeyboard(getActivity());
        navigateAndToggleNav(R.id.action_scheduleInstallationFragment_to_calendarFragment, null, null);
    }

    /**
     * Builds the country and phone listeners for both number fields. Each country listener reacts
     * to a spinner pick, and each phone listener moves its spinner to the country of a typed
     * international number.
     */
    private void createListeners()
    {
        countrySelectedListener = new AdapterView.OnItemSelectedListener()
        {
            /** Called when a country is selected from the list */
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id)
            {
                Country countryItem = (Country) binding.cellNumberSpinner.getItemAtPosition(position);
                // The selected code becomes the shared countryCode, which the cell text watcher
                // puts in front of the typed digits.
                countryCode = countryItem.getCountryCodeStr();
                fullMobileNumber = countryCode + binding.cellNumberValue.getText().toString();
                if (fullMobileNumber == null || !fullMobileNumber.startsWith(countryItem.getCountryCodeStr()))
                {
                    // Clear the full number if the number does not belong to the new selected country
                    binding.cellNumberValue.getText().clear();
                    binding.cellNumberValue.setSelection(binding.cellNumberValue.getText().toString().length());

                    fullMobileNumber = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        };

        // Called by the formatting watcher of the cell field with the number it reports.
        phoneChangedListener = this::updateCountryFromNumber;

        alternateCountrySelectedListener = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Only alternateMobileNumber and the alternate field react to this spinner.
                Country countryItem = (Country) binding.alternateCellNumberSpinner.getItemAtPosition(position);
                // countryCode is left unchanged here; only the alternate number is filtered
                alternateMobileNumber = alternateMobileNumber != null && alternateMobileNumber.startsWith(countryItem.getCountryCodeStr()) ? alternateMobileNumber : null;

                // The field is cleared only when it holds a number with another country's code
                if (alternateMobileNumber == null && binding.alternateCellNumberValue.getText().toString().startsWith("+"))
                {
                    binding.alternateCellNumberValue.setText("");
                    binding.alternateCellNumberValue.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        };

        // Alternate counterpart of phoneChangedListener.
        alternatePhoneChangedListener = this::updateAlternateCountryFromNumber;
    }

    /**
     * Wires up the form's fields, spinners, watchers and click handlers, reading the listener
     * fields that createListeners filled. The cell and alternate fields each get a formatting
     * watcher that reports numbers to the phone listeners, and an input filter.
     */
    private void setupViews()
    {
        setToolbarTitle();

        addressSuggestions = new ArrayList<>();

        binding.timeDateEdit.setImageResource(R.drawable.ic_calendar_grey);

        binding.customerNoSearch.requestFocus();
        binding.customerNoSearch.setSingleLine(true);
        binding.firstNameValue.setSingleLine(true);
        binding.lastNameValue.setSingleLine(true);
        binding.cellNumberValue.setSingleLine(true);
        binding.alternateCellNumberValue.setSingleLine(true);
        binding.emailValue.setSingleLine(true);
        binding.timeDateValue.setSingleLine(true);

        binding.timeDateValue.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.searchCustomerButton.setOnClickListener(this);
        binding.timeDateEdit.setOnClickListener(this);

        // Installation time choices come from a string array; validateInstallationTime rejects
        // position 0.
        ArrayAdapter<String> installationTimeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.installation_time_array));
        binding.installationTimeValue.setAdapter(installationTimeAdapter);

        // Each edit re-checks the search text length, so Search is enabled only from nine
        // characters on.
        binding.customerNoSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateSearchButton();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        binding.installationTimeValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Keeps the label of whatever position is reported, position 0 included;
                // validateInstallationTime checks the position separately.
                installationTime = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        binding.installationTypeValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The label picked here is later turned into a code through
                // DataLoader.installationTypeMapping when the schedule is built.
                selectedInstallationType = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        binding.autoCompleteTextView.setSingleLine();
        // Each result set from the places adapter replaces addressSuggestions, so a click position
        // indexes the list from the latest results.
        binding.autoCompleteTextView.setAdapter(new GooglePlacesAutocompleteAdapter(getActivity(), android.R.layout.simple_list_item_1, new NewInstallationFragment.AddressResultsListener()
        {
            @Override
            public void onResults(ArrayList<String> addresses)
            {
                addressSuggestions.clear();
                addressSuggestions.addAll(addresses);
            }
        }));
        binding.autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Setting selectedAddress here is what lets validateAddress pass; typed text alone
                // does not.
                selectedAddress = addressSuggestions.get(position);
                new PlaceDetailsTask().execute(selectedAddress);
            }
        });

        countryAdapter = new CountryAdapter(context);
        // The listener is attached before the adapter, so the first selection made on a filled
        // adapter already reaches countrySelectedListener.
        binding.cellNumberSpinner.setOnItemSelectedListener(countrySelectedListener);
        binding.cellNumberSpinner.setAdapter(countryAdapter);

        binding.cellNumberValue.addTextChangedListener(new CustomPhoneNumberFormattingTextWatcher(phoneChangedListener));
        // Rejects non-digit input everywhere but at the very start of the field; see
        // filterPhoneInput.
        InputFilter noSpecialCharFilter = (source, start, end, dest, dstart, dend) ->
                filterPhoneInput(source, start, end, dest, dstart, dend);
        binding.cellNumberValue.setFilters(new InputFilter[] { noSpecialCharFilter });
        // Keeps fullMobileNumber and mobileNumber in step with every edit, so both hold the
        // current text before and after each change.
        binding.cellNumberValue.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                fullMobileNumber = countryCode + binding.cellNumberValue.getText().toString();
                mobileNumber = binding.cellNumberValue.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                fullMobileNumber = countryCode + binding.cellNumberValue.getText().toString();
                mobileNumber = binding.cellNumberValue.getText().toString();
            }
        });

        // Both spinners get their own adapter, and CountryLoadTask fills each of them with the
        // same country list.
        alternateCountryAdapter = new CountryAdapter(context);
        binding.alternateCellNumberSpinner.setOnItemSelectedListener(alternateCountrySelectedListener);
        binding.alternateCellNumberSpinner.setAdapter(alternateCountryAdapter);

        binding.alternateCellNumberValue.addTextChangedListener(new CustomPhoneNumberFormattingTextWatcher(alternatePhoneChangedListener));
        InputFilter noSpecialCharAlternateFilter = (source, start, end, dest, dstart, dend) ->
                filterAlternatePhoneInput(source, start, end, dest, dstart, dend);
        binding.alternateCellNumberValue.setFilters(new InputFilter[] { noSpecialCharAlternateFilter });
    }

    /**
     * Used from a posted runnable, so the spinner selection changes after the current text
     * callback has returned.
     */
    private void selectCountry(int countryNum)
    {
        binding.cellNumberSpinner.setSelection(countryNum);
    }

    /**
     * Records the reported number as fullMobileNumber, then tries to read its calling code. With
     * no default region, the number parses only when it starts with "+". Among the countries that
     * share the code, the first one whose priority is 0 is picked, and its number is used as the
     * spinner position. A number that does not parse is logged, and the spinner stays as it was.
     */
    private void updateCountryFromNumber(String fullPhoneNumber)
    {
        try
        {
            fullMobileNumber = fullPhoneNumber;

            // Parse the full number
            final Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(fullPhoneNumber, null);
            // Lookup the country using the country dialing code
            final ArrayList<Country> possibleCountries = countriesByCode.get(phoneNumber.getCountryCode());
            Country country = null;
            if (possibleCountries != null)
            {
                for (Country possibleCountry : possibleCountries)
                {
                    if (possibleCountry.getPriority() == 0)
                    {
                        country = possibleCountry;
                        break;
                    }
                }
            }

            // Select the country in the UI
            if (country != null)
            {
                final int countryNum = country.getNum();
                // Selecting later through post also runs countrySelectedListener, which updates
                // countryCode.
                binding.cellNumberSpinner.post(() -> selectCountry(countryNum));
            }
        } catch (NumberParseException e)
        {
            e.printStackTrace();
        }
    }

    private void selectAlternateCountry(int countryNum)
    {
        binding.alternateCellNumberSpinner.setSelection(countryNum);
    }

    /**
     * Same lookup as updateCountryFromNumber for the alternate field, except that a parse failure
     * is ignored without logging; alternateMobileNumber is set either way.
     */
    private void updateAlternateCountryFromNumber(String fullPhoneNumber)
    {
        try
        {
            alternateMobileNumber = fullPhoneNumber;

            // Parse the full number
            final Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(fullPhoneNumber, null);
            // Lookup the country using the country dialing code
            final ArrayList<Country> possibleCountries = countriesByCode.get(phoneNumber.getCountryCode());
            Country country = null;
            if (possibleCountries != null)
            {
                for (Country possibleCountry : possibleCountries)
                {
                    if (possibleCountry.getPriority() == 0)
                    {
                        country = possibleCountry;
                        break;
                    }
                }
            }

            // Select the country in the UI
            if (country != null)
            {
                final int countryNum = country.getNum();
                binding.alternateCellNumberSpinner.post(() -> selectAlternateCountry(countryNum));
            }
        } catch (NumberParseException e)
        {
        }
    }

    /**
     * Reads the country list from the "countries.dat" asset off the main thread, fills
     * countriesByCode, and then fills both country adapters on the main thread. A preferred
     * position is chosen from the session country only while both number fields are empty.
     */
    protected class CountryLoadTask extends AsyncTask<Void, Void, ArrayList<Country>>
    {
        private final Context context;
        /**
         * Spinner position to preselect; -1 means none was found.
         */
        private int preferredCountryNum = -1;

        public CountryLoadTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected ArrayList<Country> doInBackground(Void... args)
        {
            // 233 is only the starting capacity; the list grows with the number of lines read.
            ArrayList<Country> countries = new ArrayList<>(233);

            BufferedReader reader = null;
            try
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    reader = new BufferedReader(new InputStreamReader(context.getAssets().open("countries.dat"), StandardCharsets.UTF_8));

                String line;
                int index = 0;
                // One Country per line, numbered from 0 in file order, and added both to the flat
                // list and to the group for its calling code.
                while ((line = reader.readLine()) != null)
                {
                    Country country = new Country(context, line, index);
                    countries.add(country);

                    ArrayList<Country> list = countriesByCode.get(country.getCountryCode());
                    if (list == null)
                    {
                        list = new ArrayList<>();
                        countriesByCode.put(country.getCountryCode(), list);
                    }
                    list.add(country);

                    index++;
                }
            } catch (IOException e)
            {
            } finally
            {
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            // Keep the country of a number that is already entered
            if (!TextUtils.isEmpty(binding.cellNumberValue.getText().toString()))
            {
                return countries;
            }

            if (!TextUtils.isEmpty(binding.alternateCellNumberValue.getText().toString()))
                return countries;

            // Preselect the country of the current session
            final int countryCode;
            // getCountryCodeForRegion takes two-letter region codes, so "MOZ" is mapped to "MZ"
            // and other session codes are passed unchanged. An unknown region gives 0, for which
            // no group exists, so nothing is preselected.
            if (SessionManager.getSession().getCountryISOCode().equalsIgnoreCase("MOZ"))
                countryCode = phoneNumberUtil.getCountryCodeForRegion("MZ");
            else
                countryCode = phoneNumberUtil.getCountryCodeForRegion(SessionManager.getSession().getCountryISOCode());
            final ArrayList<Country> possibleCountries = countriesByCode.get(countryCode);
            if (possibleCountries != null)
            {
                for (Country possibleCountry : possibleCountries)
                {
                    if (possibleCountry.getPriority() == 0)
                    {
                        preferredCountryNum = possibleCountry.getNum();
                        break;
                    }
                }
            }

            return countries;
        }

        @Override
        protected void onPostExecute(ArrayList<Country> countries)
        {
            countryAdapter.addAll(countries);

            alternateCountryAdapter.addAll(countries);

            // A position of 0 is not preselected by this test, and neither is the -1 "not found"
            // value.
            if (preferredCountryNum > 0)
            {
                binding.cellNumberSpinner.setSelection(preferredCountryNum);
                binding.alternateCellNumberSpinner.setSelection(preferredCountryNum);
            }
        }
    }

    /**
     * Starts the country load in the background; the adapters fill once it finishes.
     */
    protected void loadCountries(Context context)
    {
        new CountryLoadTask(context).execute();
    }

    /**
     * Rejects a whole insertion when it is not at position 0 and holds any non-digit; returning
     * null keeps the input as typed. For example "+" typed into an empty field is kept, "-" typed
     * after "71" is dropped, and pasting "12a" after two digits drops all three characters. Only
     * dstart decides where the text goes.
     */
    private static CharSequence filterPhoneInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        for (int i = start; i < end; i++)
        {
            char character = source.charAt(i);
            if (dstart > 0 && !Character.isDigit(character))
            {
                return "";
            }

        }
        return null;
    }

    /**
     * Same rule as filterPhoneInput, applied to the alternate number field.
     */
    private static CharSequence filterAlternatePhoneInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        for (int i = start; i < end; i++)
        {
            char character = source.charAt(i);
            if (dstart > 0 && !Character.isDigit(character))
            {
                return "";
            }
        }
        return null;
    }

    /**
     * Runs each time the screen comes back, so a date chosen on the calendar is picked up through
     * loadSelectedDate.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        DataLoader.fromScheduleInstallation = false;
        GoogleTrackUtil.screenVisit(getString(R.string.schedule_installation_screen));
        loadSelectedDate();
    }

    /**
     * Order matters here: createListeners must come before setupViews, which attaches the
     * listeners. submittedAt is stamped once, when the view is created, and not at submit time.
     * The countries load in the background, and a "date" argument is shown as given without
     * setting scheduleAt.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        AppDynamicUtils.startTimer("ScheduleInstallationFragment.java");
        createListeners();
        setupViews();
        calendar = Calendar.getInstance();
        submittedAt = isoDateTimeFormat.format(calendar.getTime());
        loadCountries(getActivity());
        DataLoader.fromScheduleInstallation = false;
        if (getArguments() != null)
        {
            String selectedDate = getArguments().getString("date");
            binding.timeDateValue.setText(selectedDate);
        }
    }

    /**
     * Builds the schedule request from the form and sends it; the response arrives in onResult
     * under SCHEDULEOWNINSTALLATION. The coordinates come from the session's place location when
     * one is set, and otherwise from GPSTracker. Type, payment, state, id and submit time are
     * added to the customer fields before JsonBodyBuilder writes the body, and the smart card and
     * place location are passed with it.
     */
    public void submitScheduleInstallation()
    {
        scheduleCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.SCHEDULE_OWN_INSTALLATION, "ScheduleInstallationFragment.java", "sendScheduleOwnInstallationRequest()");
        requestType = "SCHEDULEOWNINSTALLATION";
        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(getActivity());
        NotificationsPojo notificationsPojo = new NotificationsPojo();


        notificationsPojo.setNotificationCustomerEmail(TextUtils.isEmpty(binding.emailValue.getText()) ? "" : binding.emailValue.getText().toString().trim());
        notificationsPojo.setNotificationCustomerFirstName(binding.firstNameValue.getText().toString().trim());
        notificationsPojo.setNotificationCustomerLastName(binding.lastNameValue.getText().toString().trim());
        // By this time validatePhone has dropped the first character of the number when it
        // contains "+".
        notificationsPojo.setNotificationCustomerMobileNo(fullMobileNumber);
        notificationsPojo.setNotificationCustomerAlternateMobileNo(CommonUtils.checkNull(binding.alternateCellNumberValue.getText().toString()));
        notificationsPojo.setNotificationCustomerAddress(binding.autoCompleteTextView.getText().toString().trim());

        GPSTracker gpsTracker = new GPSTracker(getActivity());
        if (SessionManager.getPlaceLocation() != null)
        {
            try
            {
                // Each coordinate is set only when its key exists; a key that is present but null
                // becomes "0".
                if (SessionManager.getPlaceLocation().has("lat"))
                    notificationsPojo.setNotificationCustomerLatitude((SessionManager.getPlaceLocation().get("lat") == null ? "0" : SessionManager.getPlaceLocation().get("lat").toString()));

                if (SessionManager.getPlaceLocation().has("lng"))
                    notificationsPojo.setNotificationCustomerLongitude((SessionManager.getPlaceLocation().get("lng") == null ? "0" : SessionManager.getPlaceLocation().get("lng").toString()));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            notificationsPojo.setNotificationCustomerLatitude(String.valueOf(gpsTracker.getLatitude()));
            notificationsPojo.setNotificationCustomerLongitude(String.valueOf(gpsTracker.getLongitude()));
        }

        notificationsPojo.setNotificationScheduleAt(scheduleAt);
        notificationsPojo.setNotificationInstallationTime(installationTime);
        notificationsPojo.setNotificationCountry(SessionManager.getSession().getCountryISOCode());
        notificationsPojo.setNotificationBusinessUnit(SessionManager.getSession().getBusinessUnit());
        // A new random id is made on every call, so each submit attempt sends a different id.
        notificationsPojo.setNotificationId(UUID.randomUUID().toString());
        // Looks up the code for the selected label in the mapping filled when the installation
        // types loaded; a label with no entry gives null.
        notificationsPojo.setNotificationInstallationType(DataLoader.installationTypeMapping.get(selectedInstallationType));
        notificationsPojo.setNotificationInstallationPayment("Postpaid");
        notificationsPojo.setNotificationInstallerId(SessionManager.getSession().getInstallerId());
        notificationsPojo.setNotificationSubmittedAt(submittedAt);
        notificationsPojo.setNotificationAppState("Accepted");
        notificationsPojo.setNotificationAdditionalNotes(binding.additionalNotes.getText().toString().trim());
        // The session place location is passed to the body builder as well; onResult clears it
        // once the server answers with a message.
        jsonResult  = apiClientFactory.getInstallerService(getActivity(), false).submitInstallation(jsonBodyBuilder.buildNotificationInstallation(notificationsPojo, smartCardNumber, SessionManager.getPlaceLocation()));
        ApiCallHelper.subscribe(jsonResult, this);
    }

    /**
     * Handles a date sent back under request code 1010 in the "SelectedDate" extra, converted the
     * same way as in loadSelectedDate. A parse error here is only logged, and the toolbar title is
     * set again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1010)
        {
            if (data != null && data.hasExtra("SelectedDate"))
            {
                selectedDate = data.getStringExtra("SelectedDate");
                try
                {
                    Date date = installationDateFormat.parse(selectedDate);
                    String dateStr = isoDateFormat.format(date);
                    scheduleAt = isoDateTimeFormat.format(date);
                    binding.timeDateValue.setText(dateStr);
                    selectedDate = dateStr;

                    setToolbarTitle();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    /**
     * Gives the number as "+", calling code and national digits, after it has been parsed, so
     * spaces or dashes do not remain; for example "+27 83 123 4567" gives "+27831234567". A null
     * number, one without a leading "+", or one whose code matches no region gives an empty
     * string.
     */
    protected String getFullPhoneNumber()
    {
        final String rawFullNumber = fullMobileNumber;
        String formattedNumber = null;
        String regionCode = null;
        if (rawFullNumber != null)
        {
            try
            {
                final Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(rawFullNumber, null);
                formattedNumber = "+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber();
                regionCode = phoneNumberUtil.getRegionCodeForNumber(phoneNumber);
            } catch (NumberParseException ignored)
            {
                // An unparsable number gives an empty result
            }
        }
        return regionCode != null ? formattedNumber : "";
    }

    /**
     * Leaves the schedule screen for the calendar destination by way of navigateReplacing.
     */
    private void onScheduleSuccessOk(DialogInterface dialog, int whichButton)
    {
        navigateReplacing(R.id.scheduleInstallationFragment, R.id.calendarFragment, null);
    }

    /**
     * Dispatches each response by requestType. Successful responses move the search chain on or
     * finish a submit, and failures show a server message or a generic one. Each branch ends its
     * monitoring tracker, and errors go to handleError.
     */
    @Override
    public void onResult(ApiResponse apiResponse)
    {
        if( apiResponse.isSuccessful())
        {
            // valueOf throws for text that is not a constant name, such as the initial empty
            // requestType, so every request method sets a valid name before subscribing.
            switch (ViewType.valueOf(requestType.toUpperCase()))
            {
                case FINDACTIVEINSTALLATIONFORSMARTCARD:
                    AppDynamicUtils.reportCallEnded(activeInstallationCall);
                    try
                    {
                        JSONArray installationList = new JSONArray(apiResponse.getBody().toString());
                        // Any active installation ends the search with an error that names how
                        // many were found; only an empty list moves on to the customer lookup.
                        if (installationList.length() > 0)
                        {
                            dismissProgress();
                            AppDynamicUtils.reportCallEndedWithException(activeInstallationCall, getString(R.string.more_than_one_active_installation_error));
                            DataLoader.showErrorDialog(getActivity(), getString(R.string.more_than_one_active_installation_error, installationList.length()));
                        }
                        else
                            searchCustomerByDevice();
                    } catch (Exception e)
                    {
                        AppDynamicUtils.reportCallEndedWithException(activeInstallationCall, e);
                        handleError(e);
                    }
                    break;
                case SEARCH_CUSTOMER_NEW:
                    AppDynamicUtils.reportCallEnded(customerSearchCall);
                    try
                    {
                        CustomerDetail customerDetail = new Gson().fromJson(apiResponse.getBody().toString(), CustomerDetail.class);
                        // The customer must have details and at least one account; then validation
                        // starts with the first account.
                        if (customerDetail != null && null != customerDetail.getCustomerDetails() && customerDetail.getAccounts() != null && customerDetail.getAccounts().size() > 0)
                        {
                            accounts = customerDetail.getAccounts();
                            selectedAccountIndex = 0;
                            validateSmartCard(accounts.get(selectedAccountIndex).getType(), accounts.get(selectedAccountIndex).getNumber());
                            // The first name field is filled with the customer's initials.
                            customerDetail.getCustomerDetails().setFirstName((customerDetail.getCustomerDetails().getInitials()));
                            firstName = customerDetail.getCustomerDetails().getFirstName();
                            surname = customerDetail.getCustomerDetails().getSurname();
                            emailAddress = customerDetail.getCustomerDetails().getEmailAddress();
                            cellNumber = customerDetail.getCustomerDetails().getCellNumber();
                            customerNumber = customerDetail.getCustomerDetails().getNumber();
                        }
                        else
                        {
                            dismissProgress();
                            ToastUtils.showToast(getActivity(), R.string.something_went_wrong);
                        }
                    } catch (Exception e)
                    {
                        AppDynamicUtils.reportCallEndedWithException(customerSearchCall, e);
                        handleError(e);
                    }
                    break;

                case GET_PRODUCT:
                    AppDynamicUtils.reportCallEnded(productCall);
                    handleProductResponse(apiResponse.getBody().toString());
                    break;
                case VALIDATE_SMARTCARD:
                    AppDynamicUtils.reportCallEnded(validateCall);
                    try
                    {
                        // A literal "null" body means the account type did not validate, so the
                        // next account is tried. Once the last account also returns "null",
                        // accounts.get throws, and the catch below passes the error to
                        // handleError.
                        if (apiResponse.getBody().toString().equals("null"))
                        {
                            // The chain stops only when an account returns an object or the
                            // request fails. It then continues to fetchProducts, or shows the
                            // business unit toast, or the error toast when the object has no
                            // BusinessUnit key.
                            selectedAccountIndex++;
                            validateSmartCard(accounts.get(selectedAccountIndex).getType(), accounts.get(selectedAccountIndex).getNumber());
                        }
                        else
                        {
                            JSONObject jsonObject = new JSONObject(apiResponse.getBody().toString());
                            if (jsonObject.has("BusinessUnit"))
                            {
                                final String businessUnitName = jsonObject.getString("BusinessUnit");
                                // Products are loaded only when the card's business unit equals
                                // the session's; otherwise a toast names the card and the expected
                                // unit.
                                if (businessUnitName.equals(SessionManager.getSession().getBusinessUnit()))
                                {
                                    fetchProducts(customerNumber);
                                }
                                else
                                {
                                    dismissProgress();
                                    final String message = "The supplied SmartCard Number: " + binding.customerNoSearch.getText().toString() + " is not valid for a "
                                            + SessionManager.getSession().getBusinessUnit() + " installation!";
                                    ToastUtils.showToast(getActivity(), message);
                                }
                            }
                            else
                                showSomethingWentWrong();
                        }
                    } catch (Exception e)
                    {
                        AppDynamicUtils.reportCallEndedWithException(validateCall, e);
                        handleError(e);
                    }
                    break;

                case SCHEDULEOWNINSTALLATION:
                    dismissProgress();
                    AppDynamicUtils.reportCallEnded(scheduleCall);
                    try
                    {
                        JSONObject jsonObject = new JSONObject(apiResponse.getBody().toString());
                        if (jsonObject.has("message"))
                        {
                            // The place location is cleared for any answer that has a message,
                            // whether it reports success or not.
                            SessionManager.setPlaceLocation(null);
                            // Success is detected only by this exact text, ignoring case. Any
                            // other message is shown as an error, and Submit can be tapped again.
                            if (jsonObject.get("message").toString().equalsIgnoreCase("Installation submitted successfully"))
                            {
                                new AlertDialog.Builder(getActivity())
                                        .setMessage(getString(R.string.schedule_installation_success))
                                        .setPositiveButton(android.R.string.ok, (dialog, whichButton) ->
                                                onScheduleSuccessOk(dialog, whichButton))
                                        .setIcon(android.R.drawable.ic_dialog_info)
                                        .setCancelable(false)
                                        .show();
                            }
                            else
                            {
                                AppDynamicUtils.reportCallEndedWithException(scheduleCall, jsonObject.get("message").toString());
                                DataLoader.showErrorDialog(getActivity(), jsonObject.get("message").toString());
                                enableSubmitButton();
                            }
                        }
                    } catch (JSONException e) {
                        AppDynamicUtils.reportCallEndedWithException(scheduleCall, e);
                        handleError(e);
                    }
                    break;

                case GETINSTALLATIONTYPESFORDSTV:
                    dismissProgress();
                    AppDynamicUtils.reportCallEnded(dstvTypesCall);
                    try
                    {
                        JSONArray array = new JSONArray(apiResponse.getBody().toString());
                        if (array.length() > 0)
                        {
                            // The mapping is replaced and not merged, so only the labels of the
                            // latest response map to codes.
                            DataLoader.installationTypeMapping = new HashMap<>();
                            dstvInstallationTypes = new ArrayList<>();
                            // Position 0 holds the "select" prompt, which validateInstallationType
                            // rejects.
                            dstvInstallationTypes.add(0, getResources().getString(R.string.select_installation_type));
                            for (int i = 0; i < array.length(); i++)
                            {
                                dstvInstallationTypes.add(array.getJSONObject(i).get("label").toString());
                                DataLoader.installationTypeMapping.put(array.getJSONObject(i).get("label").toString(),
                                        array.getJSONObject(i).get("code").toString());
                            }
                        }
                        // An empty array builds no new list, so a list from an earlier response,
                        // if any, is shown again.
                        if (dstvInstallationTypes != null)
                        {
                            installationTypeAdapter = new ArrayAdapter<>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, dstvInstallationTypes);
                            binding.installationTypeValue.setAdapter(installationTypeAdapter);
                        }
                    } catch (JSONException e) {
                        AppDynamicUtils.reportCallEndedWithException(dstvTypesCall, e);
                        handleError(e);
                    } catch (Exception e) {
                        AppDynamicUtils.reportCallEndedWithException(dstvTypesCall, e);
                        handleError(e);
                    }
                    break;

                case GETINSTALLATIONTYPESFORGOTV:
                    dismissProgress();
                    AppDynamicUtils.reportCallEnded(gotvTypesCall);
                    try
                    {
                        JSONArray array = new JSONArray(apiResponse.getBody().toString());
                        if (array.length() > 0)
                        {
                            // Same handling as the DStv branch, including the prompt at position 0
                            // and the replaced mapping.
                            DataLoader.installationTypeMapping = new HashMap<>();
                            gotvInstallationTypes = new ArrayList<>();
                            gotvInstallationTypes.add(0, getResources().getString(R.string.select_installation_type));
                            for (int i = 0; i < array.length(); i++)
                            {
                                gotvInstallationTypes.add(array.getJSONObject(i).get("label").toString());
                                DataLoader.installationTypeMapping.put(array.getJSONObject(i).get("label").toString(),
                                        array.getJSONObject(i).get("code").toString());
                            }
                        }
                        if (gotvInstallationTypes != null)
                        {
                            installationTypeAdapter = new ArrayAdapter<>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, gotvInstallationTypes);
                            binding.installationTypeValue.setAdapter(installationTypeAdapter);
                        }
                    } catch (JSONException e) {
                        AppDynamicUtils.reportCallEndedWithException(gotvTypesCall, e);
                        handleError(e);
                    } catch (Exception e) {
                        AppDynamicUtils.reportCallEndedWithException(gotvTypesCall, e);
                        handleError(e);
                    }
                    break;
            }
        }
        else
        {
            // On failure, a server "message" is shown when the body is a JSON object that has one.
            // In every other case the generic text is shown. Submit can be tapped again.
            dismissProgress();
            enableSubmitButton();
            try
            {
                if(apiResponse.getBody() != null)
                {
                    JSONObject jsonObject = new JSONObject(apiResponse.getBody().toString());
                    if (jsonObject.has("message"))
                    {
                        DataLoader.showErrorDialog(getActivity(), jsonObject.getString("message"));
                    } else
                    {
                        DataLoader.showErrorDialog(getActivity(), getString(R.string.something_went_wrong));
                    }
                }
                else
                {
                    DataLoader.showErrorDialog(getActivity(), getString(R.string.something_went_wrong));
                }
            } catch (Exception e) {
                handleError(e);
                DataLoader.showErrorDialog(getActivity(), getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * A failed request, such as a schedule that could not be sent, lets Submit be tapped again.
     */
    @Override
    public void onError(Throwable error)
    {
        super.onError(error);
        enableSubmitButton();
    }

    /**
     * Restores the normal enabled look that onSubmitClicked dimmed to half opacity.
     */
    private void enableSubmitButton()
    {
        binding.submitButton.setEnabled(true);
        binding.submitButton.setAlpha(1);
    }

    /**
     * Resource ids are used as switch labels here, which the lint check flags.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Tapping either the date field or its calendar icon opens the calendar.
            case R.id.time_date_value:
            case R.id.time_date_edit:
                openCalendar();
                break;
            case R.id.button_search_customer:
                onSearchCustomerClicked();
                break;

            case R.id.button_submit:
                onSubmitClicked();
                break;
        }
    }

    /**
     * Writes the title and icon into the toolbar held by MainActivity's static binding.
     */
    private void setToolbarTitle()
    {
        MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.schedule_installation));
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_schedule_installation_white), null, null, null);
    }

    /**
     * Writes the found customer into the form and splits the stored cell number into countryCode
     * and nationalNumber. The fields the installer may change are enabled first. At the end the
     * search text is saved as smartCardNumber and the search field is cleared, which disables
     * Search again through its watcher.
     */
    private void fillCustomerDetails()
    {
        binding.emailValue.setEnabled(true);
        binding.cellNumberValue.setEnabled(true);
        binding.alternateCellNumberValue.setEnabled(true);
        binding.autoCompleteTextView.setEnabled(true);
        binding.timeDateValue.setEnabled(true);

        binding.firstNameValue.setText(firstName);
        binding.lastNameValue.setText(surname);
        binding.emailValue.setText(emailAddress);
        try
        {
            // A stored number is split after its own calling code, the "+" staying with the code.
            // For example, "267712345678" gives the code "267" and the national part "712345678",
            // and "+27831234567" gives "+27" and "831234567". One that does not parse is split
            // after three characters.
            int codeLength = 3;
            if (cellNumber != null)
                try
                {
                    // The "+" is removed and added back once, so the parse works whether or not
                    // the stored number had one; the length of the parsed calling code sets the
                    // split point.
                    codeLength = String.valueOf(phoneNumberUtil.parse("+" + cellNumber.replace("+", ""), null).getCountryCode()).length();
                } catch (NumberParseException ignored)
                {
                    // An unparsable number keeps the three-character split
                }
            if (cellNumber != null && !cellNumber.isEmpty() && cellNumber.length() > 3 && !cellNumber.contains("+"))
            {
                nationalNumber = cellNumber.substring(codeLength);
                countryCode = cellNumber.substring(0, codeLength);
            }
            else if (cellNumber != null && !cellNumber.isEmpty() && cellNumber.length() > 4 && cellNumber.contains("+"))
                {
                    nationalNumber = cellNumber.substring(codeLength + 1);
                    countryCode = cellNumber.substring(0, codeLength + 1);
                } else
                {
                    // When neither split applies, countryCode and nationalNumber keep their
                    // earlier values, which start as empty strings.
                    System.out.println("The Cell Number is Empty");
                }
        } catch (StringIndexOutOfBoundsException e)
        {
            System.out.println("Exception occurred . . . . . . . . ");
        }
        binding.cellNumberValue.setText(nationalNumber);
        // Rebuilt here because the spinner may still hold another country's code in countryCode.
        fullMobileNumber = countryCode + binding.cellNumberValue.getText().toString();
        smartCardNumber = binding.customerNoSearch.getText().toString().trim();
        binding.customerNoSearch.setText("");
    }

    /**
     * Parses the products response into SmartCards made from ModelUserKey and SerialNumber. The
     * form is filled and Submit enabled only when the searched card is among them and is not an
     * OTT card. After any parsed array, installation types are fetched for the session unit
     * whenever accounts is set, even after a toast or error. A missing key throws JSONException,
     * which goes to handleError and skips the type fetch.
     */
    private void handleProductResponse(final String response)
    {
        try
        {
            if (null != response)
            {
                final JSONArray array = new JSONArray(response);
                if (array.length() > 0)
                {
                    final ArrayList<SmartCard> cardList = new ArrayList<>();
                    for (int i = 0; i < array.length();  i++)
                    {
                        final JSONObject productObj = array.getJSONObject(i);
                        SmartCard smartCard = new SmartCard();
                        smartCard.setModelUserKey(productObj.getString("ModelUserKey"));
                        smartCard.setSerialNumber(productObj.getString("SerialNumber"));
                        cardList.add(smartCard);
                    }
                    if ((cardList.size() > 0) && !TextUtils.isEmpty(binding.customerNoSearch.getText())
                            && CommonUtils.isSmartCardFound(cardList, binding.customerNoSearch.getText().toString().trim()) != null)
                    {
                        // An OTT card gets a toast, and the form stays unfilled.
                        if (CommonUtils.isOTTCard(CommonUtils.isSmartCardFound(cardList, binding.customerNoSearch.getText().toString().trim())))
                        {
                            ToastUtils.showToast(getActivity(), getResources().getString(R.string.dvs_device_not_allowed_msg));
                        }
                        else
                        {
                            fillCustomerDetails();
                            binding.submitButton.setEnabled(true);
                        }
                    }
                    else
                    {
                        showServerError();
                    }
                }
                else
                {
                    showSomethingWentWrong();
                }

                if (accounts != null)
                {
                    // GOtv sessions get the GOtv types, and every other business unit gets the
                    // DStv list.
                    if (SessionManager.getSession().getBusinessUnit().equals(gotvBusinessUnit))
                        fetchGotvInstallationTypes();
                    else
                        fetchDstvInstallationTypes();
                }
            }
            else
            {
                showSomethingWentWrong();
            }
        }
        catch (JSONException e)
        {
            handleError(e);
        }
    }

    /**
     * Scrolls the nearest ScrollView ancestor so that the view moves toward the visible area.
     * Going up the parents, each plain layout adds its own top minus its scroll to the view's top
     * and bottom, and the loop stops at the first ScrollView. If there is none, nothing scrolls.
     */
    private void scrollToView(View view)
    {
        int yStart = view.getTop();
        int yEnd = view.getBottom();
        View scrollView = view;
        while (scrollView.getParent() instanceof ViewGroup)
        {
            scrollView = (ViewGroup) scrollView.getParent();
            if (scrollView instanceof ScrollView)
            {
                int sHeight = ((ScrollView) scrollView).getHeight();
                int sOffset = ((ScrollView) scrollView).getScrollY();
                int fadingEdge = ((ScrollView) scrollView).getVerticalFadingEdgeLength();
                // Visible band of the ScrollView, less the fading edge except when the view sits
                // at the very top or ends at the content's bottom.
                int visibleTop = sOffset + (yStart > 0 ? fadingEdge : 0);
                int visibleBottom = sOffset + sHeight - (yEnd >= ((ScrollView) scrollView).getChildAt(0).getHeight() ? 0 : fadingEdge);
                int extraViewHeight = ((ScrollView) scrollView).getChildAt(0).getBottom() - visibleBottom;
                // For example, with offset 0, height 1000, fading edge 20 and content 2000 tall, a
                // view at 1200–1300 gives a band of 20–980 and scrolls down min(100, 1000, 1020) =
                // 100. At offset 500, a view at 200–260 gives a band top of 520 and scrolls up by
                // max(-320, -500) = -320.
                int scrollDelta = yEnd > visibleBottom && yStart > visibleTop ? Math.min(Math.min((yEnd - yStart), sHeight), extraViewHeight)
                        : yStart < visibleTop && yEnd < visibleBottom ? Math.max(-Math.min((visibleTop - yStart), sHeight), -((ScrollView) scrollView).getScrollY()) : 0;
                ((ScrollView) scrollView).smoothScrollBy(0, scrollDelta);
                break;
            }
            else
            {
                int layoutTop = scrollView.getTop() - scrollView.getScrollY();
                yStart += (layoutTop);
                yEnd += (layoutTop);
            }
        }
    }

    /**
     * Second step of the search: loads the customer by the typed device number, in the session
     * country and business unit. The response continues in onResult under SEARCH_CUSTOMER_NEW.
     */
    private void searchCustomerByDevice()
    {
        customerSearchCall = AppDynamicUtils.getCallTracker(DataLoader.VSC + DataLoader.GET_CUSTOMER_DETAIL_BY_DEVICE_NUMBER + "dataSource=" + SessionManager.getSession().getCountry() + "&deviceNumber=" +
                binding.customerNoSearch.getText().toString().trim() + "&currencyCode=" + "" + "&businessUnit=" + SessionManager.getSession().getBusinessUnit() +
                "&vendorCode=" + "maap" + "&language=" + "" + "&ipAddress=", "ScheduleInstallationFragment.java", "searchCustomerByDeviceNumber()");
        requestType = "SEARCH_CUSTOMER_NEW";
        jsonResult = apiClientFactory.getVscService(getActivity(), false).getCustomerDetailsByDeviceNumber(SessionManager.getSession().getCountry(), binding.customerNoSearch.getText().toString().trim(), "", SessionManager.getSession().getBusinessUnit(),
                "maap", "", "");
        ApiCallHelper.subscribe(jsonResult, this);
    }

    /**
     * Does nothing when the error view is null; otherwise shows the given message.
     */
    private void setErrorText(TextView errorTextView, int errorTextId)
    {
        if (errorTextView != null)
        {
            errorTextView.setText(errorTextId);
            setViewVisibility(errorTextView, View.VISIBLE);
        }
    }

    /**
     * Email is optional, so an empty field passes; a non-empty one must pass
     * CommonUtils.isValidEmail. On failure, the address, date and cell error marks are cleared so
     * that only the email shows an error, and the email label is scrolled into view.
     */
    private boolean validateEmail()
    {
        boolean validation = true;
        if (!TextUtils.isEmpty(binding.emailValue.getText()))
        {
            if (!CommonUtils.isValidEmail(binding.emailValue.getText().toString()))
            {
                validation = false;
                setErrorText(binding.emailError, R.string.invalid_input_error_meassage);
                setViewVisibility(binding.physicalAddressError, View.GONE);
                setBackgroundResource(binding.physicalAddressLayout, R.drawable.rounded_edittext_states);
                setViewVisibility(binding.installationDateError, View.GONE);
                setBackgroundResource(binding.timeDateLayout, R.drawable.rounded_edittext_states);
                setViewVisibility(binding.cellNoError, View.GONE);
                setBackgroundResource(binding.cellNumberLayout, R.drawable.rounded_edittext_states);
                setBackgroundResource(binding.emailLayout, R.drawable.errorbackground);
            }
            else
            {
                setViewVisibility(binding.emailError, View.GONE);
                setBackgroundResource(binding.emailLayout, R.drawable.rounded_edittext_states);
            }
        }
        if (!validation)
        {
            scrollToView(binding.emailLabel);
        }
        return validation;
    }

    /**
     * Fails on a blank or whitespace-only last name; a valid one is styled with the disabled field
     * background.
     */
    public boolean validateLastName()
    {
        boolean result = false;
        if (binding.lastNameValue.getText().toString().trim().length() == 0)
        {
            binding.lastNameError.setText(R.string.lastname_error_message);
            binding.lastNameError.setVisibility(View.VISIBLE);
            binding.lastNameLayout.setBackgroundResource(R.drawable.errorbackground);
        }
        else
        {
            binding.lastNameError.setVisibility(View.GONE);
            binding.lastNameLayout.setBackgroundResource(R.drawable.rounded_edittext_disable);
            result = true; // We're okay
        }
        return result;
    }

    /**
     * Checks the cell number in order: empty field, then the minimum length of the typed national
     * digits, then Patterns.PHONE. Only the first failing check is shown, and the label is
     * scrolled into view. Botswana needs at least 8 characters, for example "71234567", while
     * other countries need 9; "7123456" fails in Botswana.
     */
    private boolean validatePhone()
    {
        boolean validation = true;
        final String fullNumber = getFullPhoneNumber();

        // This drops the first character whenever the number holds a "+", so fullMobileNumber
        // carries no "+" into the request.
        if (fullMobileNumber != null && fullMobileNumber.contains("+"))
            fullMobileNumber = fullMobileNumber.substring(1);

        // The empty-field test comes first, so mobileNumber is not read for an empty field.
        if (fullNumber == null || binding.cellNumberValue.getText().toString().trim().length() == 0)
        {
            validation = false;
            binding.cellNoError.setVisibility(View.VISIBLE);
            binding.cellNoError.setText(R.string.cellno_empty_error_message);
            binding.cellNumberLayout.setBackgroundResource(R.drawable.errorbackground);
            binding.physicalAddressError.setVisibility(View.GONE);
            binding.physicalAddressLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            binding.emailError.setVisibility(View.GONE);
            binding.emailLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            binding.installationDateError.setVisibility(View.GONE);
            binding.timeDateLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
        }
        else if (SessionManager.getSession().getCountry().equalsIgnoreCase("Botswana") && mobileNumber.trim().length() < 8)
        {
            validation = false;
            binding.cellNoError.setVisibility(View.VISIBLE);
            binding.cellNoError.setText(R.string.cellno_below8_error_message);
            binding.cellNumberLayout.setBackgroundResource(R.drawable.errorbackground);
            binding.physicalAddressError.setVisibility(View.GONE);
            binding.physicalAddressLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            binding.emailError.setVisibility(View.GONE);
            binding.emailLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            binding.installationDateError.setVisibility(View.GONE);
            binding.timeDateLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
        }
        else if (!SessionManager.getSession().getCountry().equalsIgnoreCase("Botswana") && mobileNumber.trim().length() < 9)
        {
            validation = false;
            binding.cellNoError.setVisibility(View.VISIBLE);
            binding.cellNoError.setText(R.string.cellno_below9_error_message);
            binding.cellNumberLayout.setBackgroundResource(R.drawable.errorbackground);
            binding.physicalAddressError.setVisibility(View.GONE);
            binding.physicalAddressLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            binding.installationDateError.setVisibility(View.GONE);
            binding.timeDateLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
        }
        else
        {
            // Runs only once the length check for the session country has passed.
            if (!Patterns.PHONE.matcher(mobileNumber.trim()).matches())
            {
                validation = false;
                binding.cellNoError.setVisibility(View.VISIBLE);
                binding.cellNoError.setText(R.string.invalid_input_error_meassage);
                binding.cellNumberLayout.setBackgroundResource(R.drawable.errorbackground);
                binding.physicalAddressError.setVisibility(View.GONE);
                binding.physicalAddressLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
                binding.emailError.setVisibility(View.GONE);
                binding.emailLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
                binding.installationDateError.setVisibility(View.GONE);
                binding.timeDateLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            }
            else
            {
                binding.cellNoError.setVisibility(View.GONE);
                binding.cellNumberLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            }
        }

        if (!validation)
        {
            scrollToView(binding.cellNumberLabel);
        }
        return validation;
    }

    /**
     * Fails when the spinner shows the prompt at position 0, marking the selected row with an
     * empty error, and also when no type label has been recorded. The second case shows a dialog
     * as well.
     */
    private boolean validateInstallationType()
    {
        boolean validation = true;
        if (binding.installationTypeValue.getSelectedItemPosition() == 0)
        {
            validation = false;
            ((TextView) binding.installationTypeValue.getSelectedView()).setError("");
        }
        if (selectedInstallationType == null || TextUtils.isEmpty(selectedInstallationType))
        {
            validation = false;
            DataLoader.showErrorDialog(getActivity(), "Installation type is required.");
        }
        return validation;
    }

    /**
     * Position 0 of the time list counts as no choice and is marked with an empty error on the
     * selected row.
     */
    private boolean validateInstallationTime()
    {
        boolean validation = true;
        if (binding.installationTimeValue.getSelectedItemPosition() == 0)
        {
            validation = false;
            ((TextView) binding.installationTimeValue.getSelectedView()).setError("");
        }
        return validation;
    }

    /**
     * Checks only that the date field has text; scheduleAt is set separately when a date is
     * picked.
     */
    private boolean validateDate()
    {
        boolean validation = true;
        if (binding.timeDateValue.getText().toString().trim().length() == 0)
        {
            validation = false;
            binding.installationDateError.setVisibility(View.VISIBLE);
            binding.installationDateError.setText(R.string.installatio_date_empty_error_message);
            binding.timeDateLayout.setBackgroundResource(R.drawable.errorbackground);
        }
        else
        {
            binding.installationDateError.setVisibility(View.GONE);
            binding.timeDateLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
        }

        if (!validation)
        {
            scrollToView(binding.timeDateLabel);
        }
        return validation;
    }

    /**
     * A picked suggestion and a non-empty field are both required, so typed text without a pick
     * fails. Editing the text after a pick still passes, because selectedAddress is kept.
     */
    private boolean validateAddress()
    {
        boolean validation = true;
        if (selectedAddress == null || TextUtils.isEmpty(binding.autoCompleteTextView.getText()))
        {
            validation = false;
            binding.physicalAddressError.setVisibility(View.VISIBLE);
            binding.physicalAddressError.setText(R.string.address_empty_error_message);
            binding.physicalAddressLayout.setBackgroundResource(R.drawable.errorbackground);
            binding.installationDateError.setVisibility(View.GONE);
            binding.timeDateLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            binding.cellNoError.setVisibility(View.GONE);
            binding.cellNumberLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
            binding.emailError.setVisibility(View.GONE);
            binding.emailLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
        }
        else
        {
            binding.physicalAddressError.setVisibility(View.GONE);
            binding.physicalAddressLayout.setBackgroundResource(R.drawable.rounded_edittext_states);
        }
        if (!validation)
        {
            scrollToView(binding.physicalAddressLabel);
        }
        return validation;
    }

    /**
     * The && chain stops at the first failure, so only that field is marked and scrolled to;
     * checks later in the order are not run. The order is last name, phone, email, address, date,
     * time, then type.
     */
    private boolean validateForm()
    {
        return validateLastName() &&
        validatePhone() &&
        validateEmail() &&
        validateAddress() &&
        validateDate() &&
        validateInstallationTime() &&
        validateInstallationType();
    }

    /**
     * Nine trimmed characters is the shortest card number that can be searched.
     */
    private void updateSearchButton()
    {
        binding.searchCustomerButton.setEnabled(binding.customerNoSearch.getText().toString().trim().length() >= 9);
    }

    /**
     * Records the account number in DataLoader.CUSTOMER_NUMBER and asks the installer service
     * about the account type only; the request itself carries only the type. The answer comes back
     * in onResult under VALIDATE_SMARTCARD.
     */
    private void validateSmartCard(String accountType, String accountNumber)
    {
        DataLoader.CUSTOMER_NUMBER = accountNumber;
        validateCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.VALIDATE_SMARTCARD + "?accountTypeName=" + accountType, "ScheduleInstallationFragment.java", "validateSmartCardByType()");
        requestType = "VALIDATE_SMARTCARD";
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false).getAccountType(accountType);
        ApiCallHelper.subscribe(jsonResult, this);
    }
}
