/*
 * Binds the views of the fragment_installer layout into one object of typed, final references, so
 * callers can reach each menu row without repeated lookups. Callers either call inflate, which
 * builds the layout from R.layout.fragment_installer and then hands it to bind, or call bind
 * directly on a view that was already inflated. bind looks up each id in a fixed order, stops at
 * the first one that is absent and throws a NullPointerException naming that id; only when every
 * lookup succeeds does it call the private constructor. The root must be a ScrollView, and the
 * installer_id_layout child is wrapped in its own InstallerIdBinding rather than kept as a bare
 * view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.InstallerIdBinding;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

/**
 * View binding for fragment_installer.xml layout.
 *
 * It gives direct access to all views in the layout.
 */
public final class FragmentInstallerBinding {

    /**
     * Holds the view that was passed to bind, cast to ScrollView; getRoot returns it. It is the
     * same object that is stored in installerScrollView, so the two fields always refer to one
     * view.
     */
    @NonNull
    private final ScrollView rootView;    // The root ScrollView layout container

    // ScrollView - the main scrollable container holding all menu items
    @NonNull
    public final ScrollView installerScrollView;
    /**
     * Typed as plain View, so the lookup accepts a view of any class that carries
     * R.id.atb_showmax_installation_view. Code that needs a specific subclass must cast it and
     * cannot rely on this field for that.
     */
    @NonNull
    // ATB Showmax installation view
    public final View atbShowmaxInstallationView;
    /**
     * Each of the five calendar fields comes from its own id lookup in bind. Removing any one of
     * those ids from the layout makes bind throw rather than leave that field null.
     */
    @NonNull
    // Menu item: Calendar - arrow, icon, label, layout and view
    public final TypefacedImageView calendarArrow;
    @NonNull
    public final TypefacedImageView calendarImage;
    @NonNull
    public final TypefacedTextView calendarLabel;
    @NonNull
    public final RelativeLayout calendarLayout;
    @NonNull
    public final View calendarView;
    @NonNull
    // Menu item: Completed installations
    public final TypefacedImageView completedInstallationsArrow;
    @NonNull
    public final TypefacedImageView completedInstallationsImage;
    @NonNull
    public final TypefacedTextView completedInstallationsLabel;
    @NonNull
    public final RelativeLayout completedInstallationsLayout;
    @NonNull
    public final View completedInstallationsView;
    /**
     * Unlike the other fields, this holds a nested binding object rather than a view. bind builds
     * it by passing the view found under R.id.installer_id_layout to InstallerIdBinding.bind, so
     * the views inside that section are reached through this object.
     */
    @NonNull
    // Installer ID layout section
    public final InstallerIdBinding installerIdLayout;
    @NonNull
    public final View installerIdView;
    /**
     * Filled from R.id.installerOnlyMenu, which uses camel case unlike most ids here, so a search
     * for the id string must use this exact spelling.
     */
    @NonNull
    public final LinearLayout installerOnlyMenu;
    /**
     * The field name differs from the id it is read from: bind fills it from R.id.llInstallerId.
     * Renaming either side needs the matching change in bind.
     */
    @NonNull
    public final LinearLayout installerIdContainer;
    /**
     * The second set of arrow, image, label and layout fields uses ids ending in 2, such as
     * new_schedule_installation_arrow2. Both sets are required, so the layout must contain nine
     * distinct ids for this menu item.
     */
    @NonNull
    // Menu item: New scheduled installations (two arrows, images, labels and layouts)
    public final TypefacedImageView newScheduleInstallationArrow;
    @NonNull
    public final TypefacedImageView newScheduleInstallationArrow2;
    @NonNull
    public final TypefacedImageView newScheduleInstallationImage;
    @NonNull
    public final TypefacedImageView newScheduleInstallationImage2;
    @NonNull
    public final TypefacedTextView newScheduleInstallationLabel;
    @NonNull
    public final TypefacedTextView newScheduleInstallationLabel2;
    @NonNull
    public final RelativeLayout newScheduleInstallationLayout;
    @NonNull
    public final RelativeLayout newScheduleInstallationLayout2;
    @NonNull
    public final View newScheduleInstallationView;
    /**
     * This menu item binds only an image, a label and a layout; unlike the other rows it has no
     * arrow or separator-style View field, so no lookup exists for those.
     */
    @NonNull
    // Menu item: New ATB Showmax installation
    public final TypefacedImageView newShowmaxatbImage;
    @NonNull
    public final TypefacedTextView newShowmaxatbLabel;
    @NonNull
    public final RelativeLayout newShowmaxatbLayout;
    @NonNull
    // Menu item: Notifications
    public final TypefacedImageView notificationsArrow;
    @NonNull
    public final TypefacedImageView notificationsImage;
    @NonNull
    public final TypefacedTextView notificationsLabel;
    @NonNull
    public final RelativeLayout notificationsLayout;
    @NonNull
    public final View notificationsView;
    /**
     * A text view separate from the label, filled from R.id.resume_count, so the count text can be
     * set without touching the label.
     */
    @NonNull
    // Menu item: Resume installation (with count)
    public final TypefacedTextView resumeCount;
    @NonNull
    public final TypefacedImageView resumeInstallationArrow;
    @NonNull
    public final TypefacedImageView resumeInstallationImage;
    @NonNull
    public final TypefacedTextView resumeInstallationLabel;
    @NonNull
    public final RelativeLayout resumeInstallationLayout;
    @NonNull
    public final View resumeInstallationView;
    /**
     * Filled from R.id.schedularOnlyMenu, spelled exactly as the field is; bind must keep using
     * that id name.
     */
    @NonNull
    // Scheduler-only menu
    public final LinearLayout schedularOnlyMenu;
    @NonNull
    // Menu item: Schedule installation
    public final TypefacedImageView scheduleInstallationArrow;
    @NonNull
    public final TypefacedImageView scheduleInstallationImage;
    @NonNull
    public final TypefacedTextView scheduleInstallationLabel;
    @NonNull
    public final RelativeLayout scheduleInstallationLayout;
    @NonNull
    public final View scheduleInstallationView;
    /**
     * Filled from R.id.shomaxtab_arrow. No other view with that prefix is bound, so this arrow is
     * the only handle this class gives to that part of the layout.
     */
    @NonNull
    // Showmax tab arrow
    public final TypefacedImageView shomaxtabArrow;
    /**
     * The sync row has the same arrow, image, label, layout and View fields as the other rows,
     * plus syncCount, a separate text view filled from R.id.sync_count.
     */
    @NonNull
    // Sync menu item with count
    public final TypefacedImageView syncArrow;
    @NonNull
    public final TypefacedTextView syncCount;
    @NonNull
    public final TypefacedImageView syncImage;
    @NonNull
    public final TypefacedTextView syncLabel;
    @NonNull
    public final RelativeLayout syncLayout;
    @NonNull
    public final View syncView;

    /**
     * Private, so the only way to get an instance is through bind or inflate, and bind calls this
     * only after every lookup has returned non-null. Most parameters share a type with their
     * neighbours, so swapping two of them would still compile. The argument order in bind must
     * therefore match this list position by position; installerScrollView sits between
     * installerOnlyMenu and installerIdContainer in both.
     */
    private FragmentInstallerBinding(@NonNull ScrollView rootView,
            @NonNull View atbShowmaxInstallationView, @NonNull TypefacedImageView calendarArrow,
            @NonNull TypefacedImageView calendarImage, @NonNull TypefacedTextView calendarLabel,
            @NonNull RelativeLayout calendarLayout, @NonNull View calendarView,
            @NonNull TypefacedImageView completedInstallationsArrow,
            @NonNull TypefacedImageView completedInstallationsImage,
            @NonNull TypefacedTextView completedInstallationsLabel,
            @NonNull RelativeLayout completedInstallationsLayout,
            @NonNull View completedInstallationsView,
            @NonNull InstallerIdBinding installerIdLayout, @NonNull View installerIdView,
            @NonNull LinearLayout installerOnlyMenu, @NonNull ScrollView installerScrollView,
            @NonNull LinearLayout installerIdContainer,
            @NonNull TypefacedImageView newScheduleInstallationArrow,
            @NonNull TypefacedImageView newScheduleInstallationArrow2,
            @NonNull TypefacedImageView newScheduleInstallationImage,
            @NonNull TypefacedImageView newScheduleInstallationImage2,
            @NonNull TypefacedTextView newScheduleInstallationLabel,
            @NonNull TypefacedTextView newScheduleInstallationLabel2,
            @NonNull RelativeLayout newScheduleInstallationLayout,
            @NonNull RelativeLayout newScheduleInstallationLayout2,
            @NonNull View newScheduleInstallationView,
            @NonNull TypefacedImageView newShowmaxatbImage,
            @NonNull TypefacedTextView newShowmaxatbLabel,
            @NonNull RelativeLayout newShowmaxatbLayout,
            @NonNull TypefacedImageView notificationsArrow,
            @NonNull TypefacedImageView notificationsImage,
            @NonNull TypefacedTextView notificationsLabel,
            @NonNull RelativeLayout notificationsLayout, @NonNull View notificationsView,
            @NonNull TypefacedTextView resumeCount,
            @NonNull TypefacedImageView resumeInstallationArrow,
            @NonNull TypefacedImageView resumeInstallationImage,
            @NonNull TypefacedTextView resumeInstallationLabel,
            @NonNull RelativeLayout resumeInstallationLayout,
            @NonNull View resumeInstallationView,
            @NonNull LinearLayout schedularOnlyMenu,
            @NonNull TypefacedImageView scheduleInstallationArrow,
            @NonNull TypefacedImageView scheduleInstallationImage,
            @NonNull TypefacedTextView scheduleInstallationLabel,
            @NonNull RelativeLayout scheduleInstallationLayout,
            @NonNull View scheduleInstallationView,
            @NonNull TypefacedImageView shomaxtabArrow, @NonNull TypefacedImageView syncArrow,
            @NonNull TypefacedTextView syncCount, @NonNull TypefacedImageView syncImage,
            @NonNull TypefacedTextView syncLabel, @NonNull RelativeLayout syncLayout,
            @NonNull View syncView) {
        // Plain assignments with no checks; the non-null guarantee comes entirely from bind's
        // lookups. installerScrollView and rootView receive the same ScrollView.
        this.rootView = rootView;
        this.atbShowmaxInstallationView = atbShowmaxInstallationView;
        this.calendarArrow = calendarArrow;
        this.calendarImage = calendarImage;
        this.calendarLabel = calendarLabel;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.completedInstallationsArrow = completedInstallationsArrow;
        this.completedInstallationsImage = completedInstallationsImage;
        this.completedInstallationsLabel = completedInstallationsLabel;
        this.completedInstallationsLayout = completedInstallationsLayout;
        this.completedInstallationsView = completedInstallationsView;
        this.installerIdLayout = installerIdLayout;
        this.installerIdView = installerIdView;
        this.installerOnlyMenu = installerOnlyMenu;
        this.installerScrollView = installerScrollView;
        this.installerIdContainer = installerIdContainer;
        this.newScheduleInstallationArrow = newScheduleInstallationArrow;
        this.newScheduleInstallationArrow2 = newScheduleInstallationArrow2;
        this.newScheduleInstallationImage = newScheduleInstallationImage;
        this.newScheduleInstallationImage2 = newScheduleInstallationImage2;
        this.newScheduleInstallationLabel = newScheduleInstallationLabel;
        this.newScheduleInstallationLabel2 = newScheduleInstallationLabel2;
        this.newScheduleInstallationLayout = newScheduleInstallationLayout;
        this.newScheduleInstallationLayout2 = newScheduleInstallationLayout2;
        this.newScheduleInstallationView = newScheduleInstallationView;
        this.newShowmaxatbImage = newShowmaxatbImage;
        this.newShowmaxatbLabel = newShowmaxatbLabel;
        this.newShowmaxatbLayout = newShowmaxatbLayout;
        this.notificationsArrow = notificationsArrow;
        this.notificationsImage = notificationsImage;
        this.notificationsLabel = notificationsLabel;
        this.notificationsLayout = notificationsLayout;
        this.notificationsView = notificationsView;
        this.resumeCount = resumeCount;
        this.resumeInstallationArrow = resumeInstallationArrow;
        this.resumeInstallationImage = resumeInstallationImage;
        this.resumeInstallationLabel = resumeInstallationLabel;
        this.resumeInstallationLayout = resumeInstallationLayout;
        this.resumeInstallationView = resumeInstallationView;
        this.schedularOnlyMenu = schedularOnlyMenu;
        this.scheduleInstallationArrow = scheduleInstallationArrow;
        this.scheduleInstallationImage = scheduleInstallationImage;
        this.scheduleInstallationLabel = scheduleInstallationLabel;
        this.scheduleInstallationLayout = scheduleInstallationLayout;
        this.scheduleInstallationView = scheduleInstallationView;
        this.shomaxtabArrow = shomaxtabArrow;
        this.syncArrow = syncArrow;
        this.syncCount = syncCount;
        this.syncImage = syncImage;
        this.syncLabel = syncLabel;
        this.syncLayout = syncLayout;
        this.syncView = syncView;
    }

    /**
     * Returns the top-level view that a fragment would hand back as its content view. It is the
     * same instance as installerScrollView.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_installer and binds it in one step. The parent is used for layout
     * parameters even when attachToParent is false.
     */
    @NonNull
    public static FragmentInstallerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout's own root
        // rather than the parent. bind needs that root as its ScrollView; with attach true the
        // inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_installer, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. With attachToParent false, a null parent is accepted and passed through to the
        // inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already inflated, and attached if asked, before bind runs, so if bind throws
        // for a missing id the view may already sit in the parent.
        return bind(root);
    }

    /**
     * Builds a binding from an existing root, which must be a ScrollView or the casts throw
     * ClassCastException. Ids are checked in the order below, and only the first one absent is
     * reported.
     */
    @NonNull
    public static FragmentInstallerBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, for the error message below.
        int id;
        // Every failed lookup breaks out of this block; the only way to leave it normally is the
        // return at its end. So any code after the block runs only for a missing id.
        missingId: {
            // Each step first stores the id, then looks it up, then breaks if the result is null.
            // The id must be set before the lookup, or the error would name the previous id. For
            // example, if calendar_image is absent, id equals R.id.calendar_image at the break.
            id = R.id.atb_showmax_installation_view;
            // findChildViewById is generic, so the view's type comes from the variable it is
            // assigned to. A view of the wrong class under a given id shows up as a
            // ClassCastException at that assignment, not as a missing id.
            View atbShowmaxInstallationView = ViewBindings.findChildViewById(rootView, id);
            if (atbShowmaxInstallationView == null) {
                break missingId;
            }

            id = R.id.calendar_arrow;
            TypefacedImageView calendarArrow = ViewBindings.findChildViewById(rootView, id);
            if (calendarArrow == null) {
                break missingId;
            }

            id = R.id.calendar_image;
            TypefacedImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
            if (calendarImage == null) {
                break missingId;
            }

            id = R.id.calendar_label;
            TypefacedTextView calendarLabel = ViewBindings.findChildViewById(rootView, id);
            if (calendarLabel == null) {
                break missingId;
            }

            id = R.id.calendar_layout;
            RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendar_view;
            View calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.completed_installations_arrow;
            TypefacedImageView completedInstallationsArrow = ViewBindings.findChildViewById(rootView, id);
            if (completedInstallationsArrow == null) {
                break missingId;
            }

            id = R.id.completed_installations_image;
            TypefacedImageView completedInstallationsImage = ViewBindings.findChildViewById(rootView, id);
            if (completedInstallationsImage == null) {
                break missingId;
            }

            id = R.id.completed_installations_label;
            TypefacedTextView completedInstallationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (completedInstallationsLabel == null) {
                break missingId;
            }

            id = R.id.completed_installations_layout;
            RelativeLayout completedInstallationsLayout = ViewBindings.findChildViewById(rootView, id);
            if (completedInstallationsLayout == null) {
                break missingId;
            }

            id = R.id.completed_installations_view;
            View completedInstallationsView = ViewBindings.findChildViewById(rootView, id);
            if (completedInstallationsView == null) {
                break missingId;
            }

            id = R.id.installer_id_layout;
            // Looked up as a plain View, because its only use is to be handed to
            // InstallerIdBinding.bind below.
            View installerIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (installerIdLayout == null) {
                break missingId;
            }
            // Runs only after the null check above, so InstallerIdBinding.bind never receives null
            // from here. Any exception it throws for its own inner views leaves this method before
            // the remaining ids are checked.
            InstallerIdBinding binding_installerIdLayout = InstallerIdBinding.bind(installerIdLayout);

            id = R.id.installer_id_view;
            View installerIdView = ViewBindings.findChildViewById(rootView, id);
            if (installerIdView == null) {
                break missingId;
            }

            id = R.id.installerOnlyMenu;
            LinearLayout installerOnlyMenu = ViewBindings.findChildViewById(rootView, id);
            if (installerOnlyMenu == null) {
                break missingId;
            }

            // Needs no lookup or null check, because the root itself is the scroll view. The cast
            // throws ClassCastException if the root is not a ScrollView, before any of the lookups
            // that follow.
            ScrollView installerScrollView = (ScrollView) rootView;

            id = R.id.llInstallerId;
            // Looked up with R.id.llInstallerId but stored under the name installerIdContainer,
            // which is the name passed to the constructor.
            LinearLayout installerIdContainer = ViewBindings.findChildViewById(rootView, id);
            if (installerIdContainer == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_arrow;
            TypefacedImageView newScheduleInstallationArrow = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationArrow == null) {
                break missingId;
            }

            // The second new-schedule row has its own ids with a 2 suffix. A layout that defines
            // only the first row fails here, with id set to R.id.new_schedule_installation_arrow2.
            id = R.id.new_schedule_installation_arrow2;
            TypefacedImageView newScheduleInstallationArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationArrow2 == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_image;
            TypefacedImageView newScheduleInstallationImage = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationImage == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_image2;
            TypefacedImageView newScheduleInstallationImage2 = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationImage2 == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_label;
            TypefacedTextView newScheduleInstallationLabel = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationLabel == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_label2;
            TypefacedTextView newScheduleInstallationLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationLabel2 == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_layout;
            RelativeLayout newScheduleInstallationLayout = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationLayout == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_layout2;
            RelativeLayout newScheduleInstallationLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationLayout2 == null) {
                break missingId;
            }

            id = R.id.new_schedule_installation_view;
            View newScheduleInstallationView = ViewBindings.findChildViewById(rootView, id);
            if (newScheduleInstallationView == null) {
                break missingId;
            }

            id = R.id.new_showmaxatb_image;
            TypefacedImageView newShowmaxatbImage = ViewBindings.findChildViewById(rootView, id);
            if (newShowmaxatbImage == null) {
                break missingId;
            }

            id = R.id.new_showmaxatb_label;
            TypefacedTextView newShowmaxatbLabel = ViewBindings.findChildViewById(rootView, id);
            if (newShowmaxatbLabel == null) {
                break missingId;
            }

            id = R.id.new_showmaxatb_layout;
            RelativeLayout newShowmaxatbLayout = ViewBindings.findChildViewById(rootView, id);
            if (newShowmaxatbLayout == null) {
                break missingId;
            }

            id = R.id.notifications_arrow;
            TypefacedImageView notificationsArrow = ViewBindings.findChildViewById(rootView, id);
            if (notificationsArrow == null) {
                break missingId;
            }

            id = R.id.notifications_image;
            TypefacedImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
            if (notificationsImage == null) {
                break missingId;
            }

            id = R.id.notifications_label;
            TypefacedTextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (notificationsLabel == null) {
                break missingId;
            }

            id = R.id.notifications_layout;
            RelativeLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationsLayout == null) {
                break missingId;
            }

            id = R.id.notifications_view;
            View notificationsView = ViewBindings.findChildViewById(rootView, id);
            if (notificationsView == null) {
                break missingId;
            }

            id = R.id.resume_count;
            TypefacedTextView resumeCount = ViewBindings.findChildViewById(rootView, id);
            if (resumeCount == null) {
                break missingId;
            }

            id = R.id.resume_installation_arrow;
            TypefacedImageView resumeInstallationArrow = ViewBindings.findChildViewById(rootView, id);
            if (resumeInstallationArrow == null) {
                break missingId;
            }

            id = R.id.resume_installation_image;
            TypefacedImageView resumeInstallationImage = ViewBindings.findChildViewById(rootView, id);
            if (resumeInstallationImage == null) {
                break missingId;
            }

            id = R.id.resume_installation_label;
            TypefacedTextView resumeInstallationLabel = ViewBindings.findChildViewById(rootView, id);
            if (resumeInstallationLabel == null) {
                break missingId;
            }

            id = R.id.resume_installation_layout;
            RelativeLayout resumeInstallationLayout = ViewBindings.findChildViewById(rootView, id);
            if (resumeInstallationLayout == null) {
                break missingId;
            }

            id = R.id.resume_installation_view;
            View resumeInstallationView = ViewBindings.findChildViewById(rootView, id);
            if (resumeInstallationView == null) {
                break missingId;
            }

            id = R.id.schedularOnlyMenu;
            // The id is camel case like installerOnlyMenu; both menus are required even though
            // callers may show only one of them.
            LinearLayout schedularOnlyMenu = ViewBindings.findChildViewById(rootView, id);
            if (schedularOnlyMenu == null) {
                break missingId;
            }

            id = R.id.schedule_installation_arrow;
            TypefacedImageView scheduleInstallationArrow = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInstallationArrow == null) {
                break missingId;
            }

            id = R.id.schedule_installation_image;
            TypefacedImageView scheduleInstallationImage = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInstallationImage == null) {
                break missingId;
            }

            id = R.id.schedule_installation_label;
            TypefacedTextView scheduleInstallationLabel = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInstallationLabel == null) {
                break missingId;
            }

            id = R.id.schedule_installation_layout;
            RelativeLayout scheduleInstallationLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInstallationLayout == null) {
                break missingId;
            }

            id = R.id.schedule_installation_view;
            View scheduleInstallationView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInstallationView == null) {
                break missingId;
            }

            id = R.id.shomaxtab_arrow;
            // Checked like the rest, so a layout without this arrow fails here even though every
            // other row is complete.
            TypefacedImageView shomaxtabArrow = ViewBindings.findChildViewById(rootView, id);
            if (shomaxtabArrow == null) {
                break missingId;
            }

            id = R.id.sync_arrow;
            TypefacedImageView syncArrow = ViewBindings.findChildViewById(rootView, id);
            if (syncArrow == null) {
                break missingId;
            }

            id = R.id.sync_count;
            TypefacedTextView syncCount = ViewBindings.findChildViewById(rootView, id);
            if (syncCount == null) {
                break missingId;
            }

            id = R.id.sync_image;
            TypefacedImageView syncImage = ViewBindings.findChildViewById(rootView, id);
            if (syncImage == null) {
                break missingId;
            }

            id = R.id.sync_label;
            TypefacedTextView syncLabel = ViewBindings.findChildViewById(rootView, id);
            if (syncLabel == null) {
                break missingId;
            }

            id = R.id.sync_layout;
            RelativeLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
            if (syncLayout == null) {
                break missingId;
            }

            id = R.id.sync_view;
            // The last lookup; reaching the return below means all ids from
            // atb_showmax_installation_view through sync_view were found.
            View syncView = ViewBindings.findChildViewById(rootView, id);
            if (syncView == null) {
                break missingId;
            }

            // Casts the root to ScrollView again for the private root field, so rootView and
            // installerScrollView end up as one object. The arguments follow the constructor's
            // order exactly, with binding_installerIdLayout in the installerIdLayout position.
            return new FragmentInstallerBinding((ScrollView) rootView,
                    atbShowmaxInstallationView, calendarArrow, calendarImage, calendarLabel,
                    calendarLayout, calendarView, completedInstallationsArrow,
                    completedInstallationsImage, completedInstallationsLabel,
                    completedInstallationsLayout, completedInstallationsView,
                    binding_installerIdLayout, installerIdView, installerOnlyMenu,
                    installerScrollView, installerIdContainer, newScheduleInstallationArrow,
                    newScheduleInstallationArrow2, newScheduleInstallationImage,
                    newScheduleInstallationImage2, newScheduleInstallationLabel,
                    newScheduleInstallationLabel2, newScheduleInstallationLayout,
                    newScheduleInstallationLayout2, newScheduleInstallationView,
                    newShowmaxatbImage, newShowmaxatbLabel, newShowmaxatbLayout,
                    notificationsArrow, notificationsImage, notificationsLabel, notificationsLayout,
                    notificationsView, resumeCount, resumeInstallationArrow,
                    resumeInstallationImage, resumeInstallationLabel, resumeInstallationLayout,
                    resumeInstallationView, schedularOnlyMenu, scheduleInstallationArrow,
                    scheduleInstallationImage, scheduleInstallationLabel, scheduleInstallationLayout,
                    scheduleInstallationView, shomaxtabArrow, syncArrow, syncCount, syncImage,
                    syncLabel, syncLayout, syncView);
        }
        // getResourceName returns the full resource name in the form package:type/entry, so a
        // missing sync_view gives a message ending in id/sync_view with the package prefix in
        // front.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, not an IllegalStateException, so
        // callers that catch exceptions around inflate or bind must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
