/*
 * Shows a month calendar of the installer's scheduled installations and lists the ones on the
 * picked day. Each month load starts in fetchScheduledInstallations, called from onViewCreated,
 * reloadCurrentMonth or a debounced onMonthChanged; it asks the installer service for the whole
 * month or, when offline, reads that month's cached response. onResult caches a successful answer
 * and passes it to handleScheduledResponse, which parses each entry into an InstallationDetail and
 * groups them by dd-MM-yyyy day. It then shows a day's list, builds event marks for the calendar
 * in a background task, and requests evaluation questions. pendingRequestType is shared by both
 * requests and tells onResult how to read each answer.
 */
package com.seldevik.installerapplication.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.InstallationDetail;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.ApprovedInstallationAdapter;
import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.EventDecorator;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import app.binding.FragmentCalendarBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.NetworkUtils;
import session.SessionManager;

import app.api.ApiCallHelper;
import app.api.ApiResponse;

import com.appdynamics.eumagent.runtime.CallTracker;

/**
 * Registers itself with the calendar widget, so day taps reach onDateSelected and page changes
 * reach onMonthChanged. apiClientFactory, context, jsonResult, the progress helpers and navigation
 * helpers are not declared here, so they come from the BaseFragment hierarchy.
 */
public class CalendarFragment extends BaseFragment implements OnDateSelectedListener, OnMonthChangedListener {

    /**
     * Day-key format used throughout: keys of installationsByDate, InstallationDetail schedule
     * dates and selectedDate all use dd-MM-yyyy, so a change here must match every lookup.
     */
    public static final SimpleDateFormat installationDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private final SimpleDateFormat monthTitleFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);
    /**
     * yyyy-MM-dd is used for the month bounds sent to the service and for the cache key, to cut
     * the date part out of scheduleAt, and to read the incoming selecteddate argument.
     */
    private final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private FragmentCalendarBinding binding;
    /**
     * Holds the last parsed month; it is replaced only when a response contains
     * installationInformation.
     */
    private ArrayList<InstallationDetail> installations;
    /**
     * Maps each day key to that day's installations in response order; rebuilt on each handled
     * response and read by selectDate.
     */
    private LinkedHashMap<String, ArrayList<InstallationDetail>> installationsByDate;
    /**
     * Holds yyyy-MM-dd while it is the incoming argument, and dd-MM-yyyy once setupCalendarView or
     * selectDate has set it.
     */
    private String selectedDate;
    private final String placeholderText = "";
    private ApprovedInstallationAdapter installationAdapter;
    private Handler handler;
    /**
     * The debounced month fetch waiting on handler, kept so that a newer month change can remove
     * it before it runs.
     */
    private Runnable pendingMonthChangeRunnable;
    private final CallTracker pendingRequest = null;
    /**
     * onResult turns pendingRequestType back into one of these constants with valueOf after
     * upper-casing.
     */
    private enum ViewType {
        GETSCHEDULEDINSTALLATIONS, GETEVALUATIONQUESTIONS_DSTV, GETEVALUATIONQUESTIONS_GOTV
    }

    /**
     * Set by onDateSelected; setupCalendarView creates it only when null, so a later view creation
     * on the same instance starts on the last tapped day instead of today.
     */
    public Calendar selectedCalendar = null;
    /**
     * Refers to the same Calendar object as selectedCalendar, so changes made to either one are
     * visible through the other.
     */
    private Calendar currentCalendar;
    /**
     * Midnight of the selected day; groupInstallationsByDate uses it to choose which day's list to
     * show after a load.
     */
    private Date currentDate;
    /**
     * startDate and endDate are the bounds of the last requested month in yyyy-MM-dd; onResult
     * uses them as the cache key, so they must still describe the request when its answer arrives.
     */
    private String startDate = "";
    private String endDate = "";
    private Date displayedMonthDate;
    /**
     * Stays -1 unless the arguments carry selecteddate; when it is not -1, the first day comes
     * from selecteddate and onViewCreated does not start a load itself.
     */
    private int fromSource = -1;
    private boolean monthChanged = false;
    /**
     * Tracks the month request; it is reported as ended in onResult, or ended with an error when
     * there is no installer id.
     */
    private CallTracker scheduleCallTracker = null;
    private String scheduledInstallationsUrl;
    private CallTracker evaluationCallTracker = null;
    private Date parsedSelectedDate;

    /**
     * Holds a ViewType name so onResult knows which request answered. Only one request type is
     * tracked at a time, so a later request overwrites the earlier one; a month's load disposes
     * the call still pending.
     */
    private String pendingRequestType = "";
    /**
     * Subscription of the latest request; it is disposed before each month load.
     */
    private Disposable pendingCall;

    /**
     * The binding is inflated only once per fragment instance, so a return from the back stack
     * reuses the same views and whatever state they hold.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (binding == null) {
            binding = FragmentCalendarBinding.inflate(inflater, container, false);
        }
        return binding.getRoot();
    }

    /**
     * Ends the screen timer that onViewCreated starts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDynamicUtils.stopTimer("CalendarFragment.java");
    }

    /**
     * Runs on every resume; setOnClickListener replaces the earlier listeners rather than adding
     * to them.
     */
    @Override
    public void onResume() {
        super.onResume();
        GoogleTrackUtil.screenVisit(getString(R.string.calendar_screen));
        setupClickListeners();
    }

    /**
     * readArguments must run before setupCalendarView, because setup reads fromSource and
     * selectedDate.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppDynamicUtils.startTimer("CalendarFragment.java");
        readArguments();
        setupCalendarView();
        // Until this line handler is null, so any onMonthChanged fired during setup fetches at
        // once instead of being debounced.
        handler = new Handler();
        // A first load happens without arguments, or when no selecteddate argument was present.
        if (getArguments() == null || fromSource == -1)
            reloadCurrentMonth();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Arguments count only when selecteddate is present; fromSource then takes the from value,
     * which defaults to -1, so onViewCreated still loads the month in that case.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().getString("selecteddate") != null) {
            selectedDate = getArguments().getString("selecteddate");
            fromSource = getArguments().getInt("from", -1);
        }
    }

    /**
     * Offline, no request is made and pendingRequestType keeps its earlier value. Online, the type
     * is set before subscribing, so onResult reads the answer as question data.
     */
    private void fetchEvaluationQuestions() {

        evaluationCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.GET_EVALUATION_QUESTIONS + "lang=" + SessionManager.getSession().getLanguageCode() + "&enabled=" + true, "CalendarFragment.java", "getEvaluationQuestionsForDSTV()");
        if (NetworkUtils.isNetworkAvailable()) {
            pendingRequestType = ViewType.GETEVALUATIONQUESTIONS_DSTV.toString();
            pendingCall = ApiCallHelper.subscribe(jsonResult = apiClientFactory.getInstallerService(getActivity(), false).getEvaluationQuestions(SessionManager.getSession().getLanguageCode(), true), CalendarFragment.this);

        }
    }

    /**
     * Changes the given Calendar in place, leaving it on the last day of its month. Example: for a
     * 30-day month, fromDate is day 1 and toDate is day 30; for February in a leap year,
     * getActualMaximum gives day 29.
     */
    private void fetchScheduledInstallations(Calendar calendar) {
        // This is set before any early exit. The call still pending is disposed, so its answer is
        // not handled as this month's installations.
        pendingRequestType = ViewType.GETSCHEDULEDINSTALLATIONS.toString();
        if (pendingCall != null) pendingCall.dispose();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date fromDate = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date toDate = calendar.getTime();
        // The bounds are stored before the network check, so the offline read and the later cache
        // write in onResult use the same month key.
        startDate = isoDateFormat.format(fromDate);
        endDate = isoDateFormat.format(toDate);
        if (NetworkUtils.isNetworkAvailable()) {
            // A missing or blank installer id shows an error dialog instead of sending a request.
            if (SessionManager.getSession().getInstallerId() != null && !SessionManager.getSession().getInstallerId().trim().isEmpty()) {
                scheduleCallTracker = AppDynamicUtils.getCallTracker(scheduledInstallationsUrl = DataLoader.INSTALLER + DataLoader.GET_INSTALLATIONS + "fromDate=" + isoDateFormat.format(fromDate) + "&toDate=" + isoDateFormat.format(toDate) + "&installerId=" + SessionManager.getSession().getInstallerId() + "&lang=" + SessionManager.getSession().getLanguageCode(), "CalendarFragment.java", "getScheduledInstallations()");
                pendingCall = ApiCallHelper.subscribe(jsonResult = apiClientFactory.getInstallerService(getActivity(), false).getInstallerInstallations(isoDateFormat.format(fromDate), isoDateFormat.format(toDate), SessionManager.getSession().getInstallerId(), SessionManager.getSession().getLanguageCode()), this);
            } else {
                AppDynamicUtils.reportCallEndedWithException(scheduleCallTracker, "Installer Id not found error. Please relogin to continue.");
                DataLoader.showErrorDialog(getActivity(), "Installer Id not found error. Please relogin to continue.");
            }
        } else {
            // Offline: fall back to the cached response for this month
            String jsonResponse = SessionManager.getCachedInstallations(startDate, endDate);
            // With a cached copy, the month is rendered as if the server had answered; the
            // follow-up question request then finds no network and is skipped.
            if (jsonResponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    handleScheduledResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no cache, the list is emptied and the empty view is shown for the whole
                // month.
                if (installationAdapter != null) installationAdapter.updateList(null);
                binding.installationsList.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any exception in here, such as an unparsable selecteddate, is printed, and the setup steps
     * after it are skipped.
     */
    private void setupCalendarView() {
        try {
            if (getActivity() != null) {
                // MainActivity.binding is static, so the toolbar header is set directly when an
                // activity is attached.
                MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_calendar_white), null, null, null);
                MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.calendar));
            }
            // Clears any event marks before the listeners are attached; LoadEventsTask adds them
            // again after a load.
            binding.calendarView.removeDecorators();
            binding.calendarView.setOnDateChangedListener(this);
            binding.calendarView.setOnMonthChangedListener(this);
            binding.calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
            if (selectedCalendar == null) {
                selectedCalendar = Calendar.getInstance();
                // The incoming yyyy-MM-dd selecteddate is parsed only when a from source is set;
                // otherwise the calendar starts on the current moment.
                if (fromSource != -1) selectedCalendar.setTime(isoDateFormat.parse(selectedDate));
            }
            currentCalendar = selectedCalendar;
            String[] weekDayLabels = getResources().getStringArray(R.array.days_arry);
            binding.calendarView.setWeekDayLabels(weekDayLabels);
            String lang = SessionManager.getSession().getLanguageCode();
            // The title goes through CommonUtils for the session language, because
            // monthTitleFormat itself always produces US month names.
            binding.monthText.setText(CommonUtils.getCalendarMonthByLanguage(monthTitleFormat.format(currentCalendar.getTime()), lang));
            // selectedDate is in installationDateFormat, as the schedule button and selectDate expect.
            selectedDate = installationDateFormat.format(currentCalendar.getTime());
            // This round-trip strips the time of day, so currentDate is midnight of
            // the selected day.
            currentDate = installationDateFormat.parse(selectedDate);
            displayedMonthDate = currentCalendar.getTime();
            binding.calendarView.setTopbarVisible(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.installationsList.setLayoutManager(layoutManager);
            // When opened from scheduling, no adapter is built and installationAdapter keeps its
            // earlier value; the select button is shown instead.
            if (!DataLoader.fromScheduleInstallation) {
                installationAdapter = new ApprovedInstallationAdapter(detail -> openCaptureInstallation(detail));
            }
            binding.installationsList.setAdapter(installationAdapter);
            if (DataLoader.fromScheduleInstallation) {
                binding.selectImage.setVisibility(View.VISIBLE);
            } else {
                binding.selectImage.setVisibility(View.GONE);
            }
            // Selects and scrolls to the time-stripped currentDate; the list for that day is
            // filled later, by groupInstallationsByDate.
            binding.calendarView.setDateSelected(currentDate, true);
            binding.calendarView.setCurrentDate(currentDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A tap stores selectedCalendar, so a later view creation starts on that day, and then
     * selectDate shows the day's list; the selected flag is not checked.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedCalendar = date.getCalendar();
        displayedMonthDate = date.getDate();
        selectDate(date.getCalendar().getTimeInMillis());

    }

    /**
     * Resets saved customer data to a new CustomerData, then passes the tapped installation as a
     * Parcelable to the capture screen.
     */
    private void openCaptureInstallation(InstallationDetail installationDetail) {
        SessionManager.saveCustomerData(new CustomerData());
        Bundle bundle = new Bundle();
        bundle.putParcelable("CaptureInstallation", installationDetail);
        navigateAndToggleNav(R.id.captureInstallationFragment, bundle, null);
    }

    /**
     * Clears the list and updates the title at once, then debounces the fetch. Example: paging
     * three months within 700 ms removes the first two runnables, so only the third month is
     * fetched, 700 ms after the last page change.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        monthChanged = true;
        if (installationAdapter != null) {
            installationAdapter.updateList(null);
        }
        String lang = SessionManager.getSession().getLanguageCode();
        binding.monthText.setText(CommonUtils.getCalendarMonthByLanguage(monthTitleFormat.format(date.getDate()), lang));
        if (NetworkUtils.isNetworkAvailable())
            showProgress(context);
        // The direct path is taken only while handler is still null and no runnable has been
        // posted.
        if (handler == null && pendingMonthChangeRunnable == null) {
            fetchScheduledInstallations(date.getCalendar());
        } else {
            // Debounce quick month changes so only the last one triggers a fetch
            handler.removeCallbacks(pendingMonthChangeRunnable);
            pendingMonthChangeRunnable = () -> onMonthChangeDelayed(date);
            handler.postDelayed(pendingMonthChangeRunnable, 700);
        }
    }

    /**
     * Only pages the widget; loading follows when the widget reports the new month to
     * onMonthChanged.
     */
    private void onNextMonthClick(View v) {
        binding.calendarView.goToNext();
    }

    private void onPreviousMonthClick(View v) {
        binding.calendarView.goToPrevious();
    }

    private void onMonthChangeDelayed(CalendarDay date) {
        fetchScheduledInstallations(date.getCalendar());
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it loads the month of currentCalendar,
     * or of the current time if setup never set it.
     */
    private void reloadCurrentMonth() {
        if (!isAdded()) return;
        if (NetworkUtils.isNetworkAvailable())
            showProgress(context);
        Calendar calendar = currentCalendar != null ? currentCalendar : Calendar.getInstance();
        fetchScheduledInstallations(calendar);
    }

    /**
     * Paging arrows drive the widget. The select button returns selectedDate to the previous
     * screen, but only for today or a later day.
     */
    private void setupClickListeners() {
        binding.nextMonthImage.setOnClickListener(v -> onNextMonthClick(v));
        binding.previousMonthImage.setOnClickListener(v -> onPreviousMonthClick(v));
        binding.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // selectedDate is in installationDateFormat at this point.
                    parsedSelectedDate = installationDateFormat.parse(selectedDate);
                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    // Comparing day strings lets the current day through even though its midnight
                    // is earlier than now.
                    String selectedDayStr = dayFormat.format(parsedSelectedDate);
                    String todayStr = dayFormat.format(today);
                    if (selectedDayStr.equals(todayStr)) {
                        navigateToSchedule();
                        return;
                    }
                    // Once the same-day case has passed, any earlier day is at or before now and
                    // gets the toast. Example: with today as day 10, choosing day 9 shows the
                    // toast and choosing day 11 navigates.
                    if (parsedSelectedDate.compareTo(today) <= 0) {
                        ToastUtils.showToast(getActivity(), R.string.future_date_error_scheduling);
                    } else {
                        navigateToSchedule();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Missing string fields become empty strings and a missing isFailed becomes 0, because the opt
     * getters supply defaults. Only scheduleAt can throw; that stops the loop in
     * handleScheduledResponse, which keeps the items parsed before it.
     */
    private InstallationDetail parseInstallation(JSONObject installationObj) throws ParseException {
        InstallationDetail item = new InstallationDetail(Parcel.obtain());
        item.setInstallationScheduleAt(parseScheduleDate(installationObj));
        item.setInstallationStatus(installationObj.optString("status"));
        item.setInstallationMethod(installationObj.optString("installationMethod"));
        item.setInstallationType(installationObj.optString("label"));
        item.setInstallationTypeCode(installationObj.optString("installationTypeCode"));
        item.setInstallationId(installationObj.optString("installationId"));
        item.setInstallerId(installationObj.optString("installerId"));
        item.setInstallationAdditionalNotes(installationObj.optString("additionalNotes"));
        item.setAdditionalNotesHistory(installationObj.optString("additionalNotesHistory"));
        item.setInstallationPayment(installationObj.optString("installationPayment"));
        item.setInstallationTime(installationObj.optString("installationTime"));
        item.setBusinessUnit(installationObj.optString("businessUnit"));
        item.setIsFailed(installationObj.optInt("isFailed"));
        JSONObject customerObj = installationObj.optJSONObject("customer");
        if (customerObj != null) {
            item.setCustomerFirstName(customerObj.optString("firstName"));
            item.setCustomerLastName(customerObj.optString("lastName"));
            item.setCustomerMobileNo(customerObj.optString("mobileNo"));
            item.setCustomerAlternateMobileNo(customerObj.optString("altMobileNo"));
            item.setCustomerEmail(customerObj.optString("email"));
        }
        JSONObject addressObj = installationObj.optJSONObject("address");
        if (addressObj != null) {
            item.setCustomerAddress(addressObj.optString("address"));
            item.setCustomerLatitude(addressObj.optString("lat"));
            item.setCustomerLongitude(addressObj.optString("lon"));
        }
        return item;
    }

    private String parseScheduleDate(JSONObject json) throws ParseException {
        String scheduleAt = json.optString("scheduleAt");
        // Keeps the text before T, so a yyyy-MM-ddTHH:mm:ss value loses its time part and is
        // rewritten as dd-MM-yyyy; a missing scheduleAt cannot be parsed and throws
        // ParseException.
        String datePart = scheduleAt.contains("T") ? scheduleAt.substring(0, scheduleAt.indexOf( 'T')) : scheduleAt;
        Date parsedDate = isoDateFormat.parse(datePart);
        return installationDateFormat.format(parsedDate);
    }

    /**
     * Collects each installation's day as a CalendarDay off the main thread; a date that fails to
     * parse ends the loop but keeps the days gathered so far.
     */
    private class LoadEventsTask extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            ArrayList<CalendarDay> calendarDays = new ArrayList<>();
            try {
                for (InstallationDetail installationDetail : installations) {
                    Date parsedDate = installationDateFormat.parse(installationDetail.getInstallationScheduleAt());
                    calendar.setTime(parsedDate);
                    calendarDays.add(CalendarDay.from(calendar));
                }
            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }
            return calendarDays;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDayList) {
            super.onPostExecute(calendarDayList);
            try {
                // When not opened from scheduling, the decorators are replaced by one event
                // decorator for the collected days.
                if (!DataLoader.fromScheduleInstallation) {
                    binding.calendarView.removeDecorators();
                    binding.calendarView.addDecorator(new EventDecorator(Color.parseColor("#00508F"), calendarDayList));
                    // This runs after groupInstallationsByDate has shown currentDate's list, so
                    // the list and selection end on today's installations.
                    selectDate(new Date().getTime());
                    binding.calendarView.setSelectedDate(new Date());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Used by both the online and the cached path. Grouping and the question request run even if
     * parsing failed, using whatever installations then holds.
     */
    private void handleScheduledResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.has("installationInformation")) {
                JSONArray jsonArray = jsonObject.getJSONArray("installationInformation");
                installations = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    InstallationDetail item = parseInstallation(jsonArray.getJSONObject(i));
                    installations.add(item);
                }
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
        groupInstallationsByDate();
        fetchEvaluationQuestions();
    }

    /**
     * Passes the dd-MM-yyyy selectedDate to the screen below through its SavedStateHandle under
     * the key selectedDate, then pops this screen; requireNonNull throws when there is no previous
     * entry.
     */
    private void navigateToSchedule() {
        NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        Objects.requireNonNull(navBackStackEntry);
        navBackStackEntry.getSavedStateHandle().set("selectedDate", selectedDate);
        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Entries sharing a day are appended in order, so two installations on the same day give one
     * key with a two-item list. When installations is null, the map stays empty and selection and
     * event loading are skipped.
     */
    private void groupInstallationsByDate() {
        installationsByDate = new LinkedHashMap<>();
        if (installations == null) return;
        for (InstallationDetail detail : installations) {
            String date = detail.getInstallationScheduleAt();
            ArrayList<InstallationDetail> list = installationsByDate.get(date);
            if (list == null) {
                list = new ArrayList<>();
                installationsByDate.put(date, list);
            }
            list.add(detail);
        }
        if (installationsByDate != null) {
            // Shows currentDate's list straight away; the task started next may later move the
            // selection to today.
            selectDate(currentDate.getTime());
        }
        // Each load runs its task on a new single-thread executor.
        new LoadEventsTask().executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * Also dismisses the progress shown before a load. A day with no key shows the empty view; a
     * day whose list is empty, or a missing adapter, leaves the views unchanged.
     */
    private void selectDate(long date) {
        dismissProgress();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            // Whatever the time of day in the milliseconds, the key keeps only the day, so it
            // matches the keys built from scheduleAt.
            selectedDate = installationDateFormat.format(calendar.getTime());
            if (installationsByDate != null) {
                if (!installationsByDate.containsKey(selectedDate)) {
                    binding.installationsList.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<InstallationDetail> list = installationsByDate.get(selectedDate);
                    if (installationAdapter != null && list != null && list.size() != 0) {
                        binding.installationsList.invalidate();
                        installationAdapter.updateList(list);
                        binding.emptyView.setVisibility(View.GONE);
                        binding.installationsList.setVisibility(View.VISIBLE);
                    }
                }
            }
            binding.calendarView.invalidate();
            binding.calendarView.invalidateDecorators();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The switch assumes pendingRequestType still names the request this answer belongs to. A
     * failed response or an empty body shows the generic error, and so does a body that is not
     * valid JSON.
     */
    @Override
    public void onResult(ApiResponse apiResponse) {
        try {
            if (apiResponse.isSuccessful()) {
                if (apiResponse.getBody() != null) {
                    switch (ViewType.valueOf(pendingRequestType.toUpperCase())) {
                        case GETSCHEDULEDINSTALLATIONS:
                            AppDynamicUtils.reportCallEnded(scheduleCallTracker);
                            JSONObject jsonObject = new JSONObject(apiResponse.getBody().toString());
                            // The raw month response is cached under startDate and endDate before
                            // it is parsed; the offline path in fetchScheduledInstallations reads
                            // back this copy.
                            SessionManager.saveInstallations(startDate, endDate, jsonObject.toString());
                            handleScheduledResponse(jsonObject);
                            break;
                        case GETEVALUATIONQUESTIONS_DSTV:
                            AppDynamicUtils.reportCallEnded(evaluationCallTracker);
                            Gson gson = new Gson();
                            try {
                                JsonObject responseObject = gson.fromJson(apiResponse.getBody().toString(), JsonObject.class);
                                JsonArray jsonArray = responseObject.getAsJsonArray("data");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject question = jsonArray.get(i).getAsJsonObject();
                                        if (question != null) {
                                            // Each entry's questions array is saved as JSON text
                                            // in one of two SessionManager stores, chosen by its
                                            // businessUnit value; any value other than the one
                                            // compared here goes to the second store.
                                            if (question.get("businessUnit").getAsString().equals("GOtv")) {
                                                SessionManager.saveGotvQuestions(question.get("questions").toString());
                                            } else {
                                                SessionManager.saveDstvQuestions(question.get("questions").toString());
                                            }
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                throw new RuntimeException(e);
                            }
                            break;
                    }
                } else {
                    showSomethingWentWrong();
                }
            } else {
                showSomethingWentWrong();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showSomethingWentWrong();
        }
    }
}
