/*
 * Binds the calendar screen layout to typed view references, so callers can reach its views
 * without repeated id lookups. The inflate method inflates the layout resource, optionally adds it
 * to a parent, and passes the root to bind. bind looks up each of the twelve required views by id
 * in a fixed order. Only when every lookup succeeds does it cast the root to a ScrollView and
 * build the immutable binding. The first missing view stops the chain with a NullPointerException
 * that names that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentCalendarBinding {
    /**
     * Root of the inflated hierarchy, kept private and exposed only through getRoot. bind casts it
     * to ScrollView, so a layout with any other root type fails there with a ClassCastException.
     */
    private final ScrollView rootView;
    public final LinearLayout calendarParent;
    public final MaterialCalendarView calendarView;
    public final RelativeLayout emptyView;
    public final TypefacedImageView previousMonthImage;
    public final TypefacedImageView selectImage;
    public final LinearLayout installationsLayout;
    public final TypefacedImageView nextMonthImage;
    public final RelativeLayout layoutHeader;
    public final RecyclerView installationsList;
    public final TypefacedTextView approvedScheduleLabel;
    /**
     * Declared as a plain View, so any view class carrying this id satisfies the lookup.
     */
    public final View approvedScheduleView;
    public final TypefacedTextView monthText;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null;
     * the constructor just stores each reference.
     */
    private FragmentCalendarBinding(ScrollView rootView,
                                    LinearLayout calendarParent,
                                    MaterialCalendarView calendarView,
                                    RelativeLayout emptyView,
                                    TypefacedImageView previousMonthImage,
                                    TypefacedImageView selectImage,
                                    LinearLayout installationsLayout,
                                    TypefacedImageView nextMonthImage,
                                    RelativeLayout layoutHeader,
                                    RecyclerView installationsList,
                                    TypefacedTextView approvedScheduleLabel,
                                    View approvedScheduleView,
                                    TypefacedTextView monthText) {
        this.rootView = rootView;
        this.calendarParent = calendarParent;
        this.calendarView = calendarView;
        this.emptyView = emptyView;
        this.previousMonthImage = previousMonthImage;
        this.selectImage = selectImage;
        this.installationsLayout = installationsLayout;
        this.nextMonthImage = nextMonthImage;
        this.layoutHeader = layoutHeader;
        this.installationsList = installationsList;
        this.approvedScheduleLabel = approvedScheduleLabel;
        this.approvedScheduleView = approvedScheduleView;
        this.monthText = monthText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is then
     * called on it. With false, parent only supplies layout parameters to the inflater and may be
     * null.
     */
    public static FragmentCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout root itself rather
        // than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failed lookup throws with the view already added to
        // the parent.
        return bind(root);
    }

    public static FragmentCalendarBinding bind(View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, control falls past
        // every nested if with this value intact, so the code after the chain can report exactly
        // which view was absent.
        int id;
        id = R.id.calendarParent;
        // A null result means no view with this id was found. Each later lookup runs only if this
        // one succeeded, so the order of these checks decides which missing view is reported.
        LinearLayout calendarParent = ViewBindings.findChildViewById(rootView, id);
        if (calendarParent != null) {
            id = R.id.calendar_view;
            MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView != null) {
                id = R.id.emptyView;
                RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    id = R.id.imageview_previous_month;
                    TypefacedImageView previousMonthImage = ViewBindings.findChildViewById(rootView, id);
                    if (previousMonthImage != null) {
                        id = R.id.imageview_select;
                        TypefacedImageView selectImage = ViewBindings.findChildViewById(rootView, id);
                        if (selectImage != null) {
                            id = R.id.installations_layout;
                            LinearLayout installationsLayout = ViewBindings.findChildViewById(rootView, id);
                            if (installationsLayout != null) {
                                id = R.id.iv_next_month;
                                TypefacedImageView nextMonthImage = ViewBindings.findChildViewById(rootView, id);
                                if (nextMonthImage != null) {
                                    id = R.id.layout_header;
                                    RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutHeader != null) {
                                        id = R.id.list_view_installations;
                                        RecyclerView installationsList = ViewBindings.findChildViewById(rootView, id);
                                        if (installationsList != null) {
                                            id = R.id.textView_approved_schedule_label;
                                            TypefacedTextView approvedScheduleLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (approvedScheduleLabel != null) {
                                                id = R.id.textView_approved_schedule_view;
                                                View approvedScheduleView = ViewBindings.findChildViewById(rootView, id);
                                                if (approvedScheduleView != null) {
                                                    id = R.id.textview_month;
                                                    TypefacedTextView monthText = ViewBindings.findChildViewById(rootView, id);
                                                    if (monthText != null) {
                                                        // Reached only when all twelve views exist. The root
                                                        // cast comes last, so a missing child is reported
                                                        // before a wrong root type would be.
                                                        return new FragmentCalendarBinding((ScrollView) rootView,
                                                                calendarParent,
                                                                calendarView,
                                                                emptyView,
                                                                previousMonthImage,
                                                                selectImage,
                                                                installationsLayout,
                                                                nextMonthImage,
                                                                layoutHeader,
                                                                installationsList,
                                                                approvedScheduleLabel,
                                                                approvedScheduleView,
                                                                monthText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if calendarParent and calendar_view resolve but emptyView does not, id
        // still holds R.id.emptyView, and this call yields its full name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned, so bind never yields a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
