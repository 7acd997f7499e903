/*
 * Holds typed references to the views of the login layout, so callers use fields instead of
 * repeated id lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up every required child by id in a fixed order, stops at the first one it
 * cannot find and throws; otherwise it passes all of them to the private constructor. Once built,
 * the object only holds final fields, so its references never change, while the views themselves
 * stay in the tree under getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedButton;
import com.seldevik.installerapplication.views.TypefacedEditText;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedRadioButton;
import com.seldevik.installerapplication.views.TypefacedTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
    /**
     * The view the layout was inflated into; bind casts the view it is given to ScrollView, so a
     * root of any other class fails there with a ClassCastException.
     */
    private final ScrollView rootView;

    public final TypefacedButton loginButton;

    public final RelativeLayout domainLayout;

    public final TypefacedEditText passwordField;

    public final TypefacedEditText usernameField;

    public final LinearLayout fieldsLayout;

    public final TypefacedImageView logoImage;

    public final TypefacedImageView showHidePasswordIcon;

    public final RelativeLayout languageLayout;

    public final RelativeLayout mainLayout;

    public final TypefacedImageView multichoiceLogo;

    public final RelativeLayout passwordLayout;

    public final TypefacedRadioButton afRadioButton;

    public final TypefacedRadioButton englishRadioButton;

    public final TypefacedRadioButton frenchRadioButton;

    public final TypefacedRadioButton noneRadioButton;

    public final TypefacedRadioButton portugueseRadioButton;

    public final TypefacedRadioButton zaRadioButton;

    public final SegmentedGroup domainSegmentedGroup;

    public final SegmentedGroup languageSegmentedGroup;

    public final TypefacedTextView domainLabel;

    public final TypefacedTextView forgotPasswordLabel;

    public final TypefacedTextView languageLabel;

    public final TypefacedTextView noteLabel;

    public final TypefacedTextView passwordLabel;

    public final TypefacedTextView usernameLabel;

    public final TypefacedTextView versionLabel;

    public final RelativeLayout usernameLayout;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * no view argument is null.
     */
    private LoginBinding(ScrollView rootView, TypefacedButton loginButton,
                         RelativeLayout domainLayout, TypefacedEditText passwordField,
                         TypefacedEditText usernameField, LinearLayout fieldsLayout,
                         TypefacedImageView logoImage, TypefacedImageView showHidePasswordIcon,
                         RelativeLayout languageLayout, RelativeLayout mainLayout,
                         TypefacedImageView multichoiceLogo,
                         RelativeLayout passwordLayout,
                         TypefacedRadioButton afRadioButton, TypefacedRadioButton englishRadioButton,
                         TypefacedRadioButton frenchRadioButton, TypefacedRadioButton noneRadioButton,
                         TypefacedRadioButton portugueseRadioButton,
                         TypefacedRadioButton zaRadioButton,
                         SegmentedGroup domainSegmentedGroup,
                         SegmentedGroup languageSegmentedGroup, TypefacedTextView domainLabel,
                         TypefacedTextView forgotPasswordLabel, TypefacedTextView languageLabel,
                         TypefacedTextView noteLabel, TypefacedTextView passwordLabel,
                         TypefacedTextView usernameLabel, TypefacedTextView versionLabel,
                         RelativeLayout usernameLayout) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.domainLayout = domainLayout;
        this.passwordField = passwordField;
        this.usernameField = usernameField;
        this.fieldsLayout = fieldsLayout;
        this.logoImage = logoImage;
        this.showHidePasswordIcon = showHidePasswordIcon;
        this.languageLayout = languageLayout;
        this.mainLayout = mainLayout;
        this.multichoiceLogo = multichoiceLogo;
        this.passwordLayout = passwordLayout;
        this.afRadioButton = afRadioButton;
        this.englishRadioButton = englishRadioButton;
        this.frenchRadioButton = frenchRadioButton;
        this.noneRadioButton = noneRadioButton;
        this.portugueseRadioButton = portugueseRadioButton;
        this.zaRadioButton = zaRadioButton;
        this.domainSegmentedGroup = domainSegmentedGroup;
        this.languageSegmentedGroup = languageSegmentedGroup;
        this.domainLabel = domainLabel;
        this.forgotPasswordLabel = forgotPasswordLabel;
        this.languageLabel = languageLabel;
        this.noteLabel = noteLabel;
        this.passwordLabel = passwordLabel;
        this.usernameLabel = usernameLabel;
        this.versionLabel = versionLabel;
        this.usernameLayout = usernameLayout;
    }

    /**
     * Returns the same view object that was passed to bind, whether or not inflate added it to a
     * parent.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can still build layout
        // params that suit that parent while adding the view is left to the explicit step below.
        // With attachToParent true the parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the lookups on the new root; a layout missing a required id makes this throw even
        // when the root was already added to the parent.
        return bind(root);
    }

    /**
     * Binds to an already inflated tree. id always holds the id of the lookup in progress, so when
     * several views are missing the error names the first one in this order. Example: if the
     * layout lacked both the domain layout and the username field, the message would name the
     * domain layout, because it is checked second and the username field fourth.
     */
    public static LoginBinding bind(View rootView) {
        // A missing view leaves the block with its id for the error below
        int id;
        missingId:
        {
            // findChildViewById searches below the given root and not the root itself, so each id
            // here must belong to a descendant of rootView.
            id = R.id.button_login;
            // The generic result is cast to the declared type on assignment, so a view found under
            // this id but of another class throws ClassCastException instead of reaching the
            // missing-view message.
            TypefacedButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.domain_layout;
            RelativeLayout domainLayout = ViewBindings.findChildViewById(rootView, id);
            if (domainLayout == null) {
                break missingId;
            }

            id = R.id.edittext_password;
            TypefacedEditText passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.edittext_username;
            TypefacedEditText usernameField = ViewBindings.findChildViewById(rootView, id);
            if (usernameField == null) {
                break missingId;
            }

            id = R.id.fields_layout;
            LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
            if (fieldsLayout == null) {
                break missingId;
            }

            id = R.id.imageview_logo;
            TypefacedImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.iv_show_hide_password;
            TypefacedImageView showHidePasswordIcon = ViewBindings.findChildViewById(rootView, id);
            if (showHidePasswordIcon == null) {
                break missingId;
            }

            id = R.id.language_layout;
            RelativeLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.main_layout;
            RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.multichoice_logo;
            TypefacedImageView multichoiceLogo = ViewBindings.findChildViewById(rootView, id);
            if (multichoiceLogo == null) {
                break missingId;
            }

            id = R.id.password_layout;
            RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // These lookups only check that each radio button exists; nothing here reads or sets
            // which one is checked.
            id = R.id.radiobutton_af;
            TypefacedRadioButton afRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (afRadioButton == null) {
                break missingId;
            }

            id = R.id.radiobutton_english;
            TypefacedRadioButton englishRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (englishRadioButton == null) {
                break missingId;
            }

            id = R.id.radiobutton_french;
            TypefacedRadioButton frenchRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (frenchRadioButton == null) {
                break missingId;
            }

            id = R.id.radiobutton_none;
            TypefacedRadioButton noneRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (noneRadioButton == null) {
                break missingId;
            }

            id = R.id.radiobutton_portugese;
            TypefacedRadioButton portugueseRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (portugueseRadioButton == null) {
                break missingId;
            }

            id = R.id.radiobutton_za;
            TypefacedRadioButton zaRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (zaRadioButton == null) {
                break missingId;
            }

            id = R.id.segmented_domain;
            SegmentedGroup domainSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
            if (domainSegmentedGroup == null) {
                break missingId;
            }

            id = R.id.segmented_language;
            SegmentedGroup languageSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
            if (languageSegmentedGroup == null) {
                break missingId;
            }

            id = R.id.textview_domain;
            TypefacedTextView domainLabel = ViewBindings.findChildViewById(rootView, id);
            if (domainLabel == null) {
                break missingId;
            }

            id = R.id.textview_forgot_password;
            TypefacedTextView forgotPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordLabel == null) {
                break missingId;
            }

            id = R.id.textview_langauge;
            TypefacedTextView languageLabel = ViewBindings.findChildViewById(rootView, id);
            if (languageLabel == null) {
                break missingId;
            }

            id = R.id.textview_note;
            TypefacedTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            id = R.id.textview_password;
            TypefacedTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
            if (passwordLabel == null) {
                break missingId;
            }

            id = R.id.textview_username;
            TypefacedTextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
            if (usernameLabel == null) {
                break missingId;
            }

            id = R.id.textview_version;
            TypefacedTextView versionLabel = ViewBindings.findChildViewById(rootView, id);
            if (versionLabel == null) {
                break missingId;
            }

            // Last lookup; once it passes, every field the constructor takes is non-null.
            id = R.id.username_layout;
            RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (usernameLayout == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root of the wrong class whose
            // children are all present fails here rather than with the missing-view message.
            return new LoginBinding((ScrollView) rootView, loginButton, domainLayout,
                    passwordField, usernameField, fieldsLayout, logoImage, showHidePasswordIcon,
                    languageLayout, mainLayout, multichoiceLogo, passwordLayout, afRadioButton,
                    englishRadioButton, frenchRadioButton, noneRadioButton, portugueseRadioButton,
                    zaRadioButton, domainSegmentedGroup, languageSegmentedGroup, domainLabel,
                    forgotPasswordLabel, languageLabel, noteLabel, passwordLabel, usernameLabel,
                    versionLabel, usernameLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/name form so the message names the view; it throws
        // Resources.NotFoundException itself if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
