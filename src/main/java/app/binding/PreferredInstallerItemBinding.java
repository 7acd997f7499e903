/*
 * Binds one preferred-installer item layout to typed references for its twenty public view fields,
 * so callers can fill the item without repeated id lookups. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * view by id in a fixed order and casts the root itself to a LinearLayout partway through. It
 * builds the immutable binding only once every lookup has succeeded. The first view found missing
 * stops the chain and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.views.TypefacedImageView;
import com.seldevik.installerapplication.views.TypefacedTextView;

/**
 * Instances come only from bind through the private constructor, so each public field refers to a
 * view that existed at bind time.
 */
public final class PreferredInstallerItemBinding {
    /**
     * Private root, returned by getRoot. bind passes the same LinearLayout object for this field
     * and for rootContainer.
     */
    private final LinearLayout rootView;
    public final RelativeLayout companyLayout;
    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    public final View firstNameView;
    public final TypefacedImageView checkImage;
    public final TypefacedImageView oneStarImage;
    public final TypefacedImageView statusImage;
    public final TypefacedImageView threeStarImage;
    public final TypefacedImageView twoStarImage;
    /**
     * Not looked up by id: it is the root cast to LinearLayout, the same object that getRoot
     * returns.
     */
    public final LinearLayout rootContainer;
    public final RelativeLayout locationLayout;
    public final LinearLayout ratingLayout;
    public final TypefacedTextView companyNameText;
    public final TypefacedTextView dealerNoLabel;
    public final TypefacedTextView dealerNoValue;
    public final TypefacedTextView companyNameLabel;
    public final TypefacedTextView locationLabel;
    public final TypefacedTextView nameLabel;
    public final TypefacedTextView locationText;
    public final TypefacedTextView nameText;
    public final TypefacedTextView trainingLabel;
    /**
     * Looked up last, from id vgDealerNumber, so it is the final view whose absence bind can
     * report.
     */
    public final RelativeLayout dealerNumberLayout;

    /**
     * Stores each argument as given and performs no checks of its own; it relies on bind to have
     * rejected nulls first.
     */
    private PreferredInstallerItemBinding(LinearLayout rootView,
                                          RelativeLayout companyLayout,
                                          View firstNameView,
                                          TypefacedImageView checkImage,
                                          TypefacedImageView oneStarImage,
                                          TypefacedImageView statusImage,
                                          TypefacedImageView threeStarImage,
                                          TypefacedImageView twoStarImage,
                                          LinearLayout rootContainer,
                                          RelativeLayout locationLayout,
                                          LinearLayout ratingLayout,
                                          TypefacedTextView companyNameText,
                                          TypefacedTextView dealerNoLabel,
                                          TypefacedTextView dealerNoValue,
                                          TypefacedTextView companyNameLabel,
                                          TypefacedTextView locationLabel,
                                          TypefacedTextView nameLabel,
                                          TypefacedTextView locationText,
                                          TypefacedTextView nameText,
                                          TypefacedTextView trainingLabel,
                                          RelativeLayout dealerNumberLayout) {
        this.rootView = rootView;
        this.companyLayout = companyLayout;
        this.firstNameView = firstNameView;
        this.checkImage = checkImage;
        this.oneStarImage = oneStarImage;
        this.statusImage = statusImage;
        this.threeStarImage = threeStarImage;
        this.twoStarImage = twoStarImage;
        this.rootContainer = rootContainer;
        this.locationLayout = locationLayout;
        this.ratingLayout = ratingLayout;
        this.companyNameText = companyNameText;
        this.dealerNoLabel = dealerNoLabel;
        this.dealerNoValue = dealerNoValue;
        this.companyNameLabel = companyNameLabel;
        this.locationLabel = locationLabel;
        this.nameLabel = nameLabel;
        this.locationText = locationText;
        this.nameText = nameText;
        this.trainingLabel = trainingLabel;
        this.dealerNumberLayout = dealerNumberLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so this path never reaches the parent dereference in
     * the three-argument form.
     */
    public static PreferredInstallerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, since addView is then called on it;
     * with false, a null parent is accepted.
     */
    public static PreferredInstallerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so inflate returns the item root itself, which bind needs; any
        // attaching is done explicitly next.
        View root = inflater.inflate(R.layout.list_item_preferred_installer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run only after the optional addView, so a bind failure leaves the root already
        // attached to the parent.
        return bind(root);
    }

    public static PreferredInstallerItemBinding bind(View rootView) {
        // Tracks the id currently being looked up. On the first null result it keeps that value
        // while control drops out of the nested checks to the error path.
        int id;
        // Lookups proceed in this order: companyLayout, first_name_view, the five image views, the
        // root cast, then the remaining layouts and text views. A failure stops the sequence, so
        // only the earliest missing id in this order is ever reported.
        id = R.id.companyLayout;
        RelativeLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
        if (companyLayout != null) {
            id = R.id.first_name_view;
            View firstNameView = ViewBindings.findChildViewById(rootView, id);
            if (firstNameView != null) {
                id = R.id.ivCheck;
                TypefacedImageView checkImage = ViewBindings.findChildViewById(rootView, id);
                if (checkImage != null) {
                    id = R.id.ivOneStar;
                    TypefacedImageView oneStarImage = ViewBindings.findChildViewById(rootView, id);
                    if (oneStarImage != null) {
                        id = R.id.ivStatus;
                        TypefacedImageView statusImage = ViewBindings.findChildViewById(rootView, id);
                        if (statusImage != null) {
                            id = R.id.ivThreeStar;
                            TypefacedImageView threeStarImage = ViewBindings.findChildViewById(rootView, id);
                            if (threeStarImage != null) {
                                id = R.id.ivTwoStar;
                                TypefacedImageView twoStarImage = ViewBindings.findChildViewById(rootView, id);
                                if (twoStarImage != null) {
                                    // The cast happens here, in the middle of the chain rather
                                    // than at the end. A root that is not a LinearLayout therefore
                                    // throws a ClassCastException after the first seven lookups
                                    // succeed, before locationLayout and the later ids are
                                    // checked.
                                    LinearLayout rootContainer = (LinearLayout) rootView;
                                    id = R.id.locationLayout;
                                    RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (locationLayout != null) {
                                        id = R.id.ratingLayout;
                                        LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (ratingLayout != null) {
                                            id = R.id.tvCompanyName;
                                            TypefacedTextView companyNameText = ViewBindings.findChildViewById(rootView, id);
                                            if (companyNameText != null) {
                                                id = R.id.tvDealerNoLabel;
                                                TypefacedTextView dealerNoLabel = ViewBindings.findChildViewById(rootView, id);
                                                if (dealerNoLabel != null) {
                                                    id = R.id.tvDealerNoValue;
                                                    TypefacedTextView dealerNoValue = ViewBindings.findChildViewById(rootView, id);
                                                    if (dealerNoValue != null) {
                                                        id = R.id.tvLabelCompanyName;
                                                        TypefacedTextView companyNameLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (companyNameLabel != null) {
                                                            id = R.id.tvLabelLocation;
                                                            TypefacedTextView locationLabel = ViewBindings.findChildViewById(rootView, id);
                                                            if (locationLabel != null) {
                                                                id = R.id.tvLabelName;
                                                                TypefacedTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
                                                                if (nameLabel != null) {
                                                                    id = R.id.tvLocation;
                                                                    TypefacedTextView locationText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (locationText != null) {
                                                                        id = R.id.tvName;
                                                                        TypefacedTextView nameText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (nameText != null) {
                                                                            id = R.id.tvTrainingLabel;
                                                                            TypefacedTextView trainingLabel = ViewBindings.findChildViewById(rootView, id);
                                                                            if (trainingLabel != null) {
                                                                                id = R.id.vgDealerNumber;
                                                                                RelativeLayout dealerNumberLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (dealerNumberLayout != null) {
                                                                                    // Reached only when all nineteen id lookups have
                                                                                    // succeeded. rootContainer fills both the private
                                                                                    // root and the public rootContainer field, so the
                                                                                    // two always refer to one object.
                                                                                    return new PreferredInstallerItemBinding(rootContainer,
                                                                                            companyLayout,
                                                                                            firstNameView,
                                                                                            checkImage,
                                                                                            oneStarImage,
                                                                                            statusImage,
                                                                                            threeStarImage,
                                                                                            twoStarImage,
                                                                                            rootContainer,
                                                                                            locationLayout,
                                                                                            ratingLayout,
                                                                                            companyNameText,
                                                                                            dealerNoLabel,
                                                                                            dealerNoValue,
                                                                                            companyNameLabel,
                                                                                            locationLabel,
                                                                                            nameLabel,
                                                                                            locationText,
                                                                                            nameText,
                                                                                            trainingLabel,
                                                                                            dealerNumberLayout);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the lookup through ivCheck succeeds and ivOneStar returns null, id still
        // equals R.id.ivOneStar. The resolved name and the message then refer to ivOneStar, and no
        // later id is examined.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so bind either returns a complete binding or none at
        // all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
