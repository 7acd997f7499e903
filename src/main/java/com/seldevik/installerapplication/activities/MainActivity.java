/*
 * Hosts the navigation screens and keeps the profile and logout items hidden on the installer and
 * reset-password destinations. Both the destination listener and menu creation apply that rule,
 * because either may run first. Logout is sent as a local "logout" broadcast, and permission
 * results go on to the displayed fragment. Each capture method starts the camera with its own
 * request code, 101 to 106. onActivityResult scales the returned thumbnail and encodes it to
 * base64. It stores the text in the session's CustomerData and shows the bitmap through the step
 * fragment's static binding.
 */
package com.seldevik.installerapplication.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.fragments.StepOneFragment;
import com.seldevik.installerapplication.fragments.StepTwoFragment;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.util.AppConstants;
import com.seldevik.installerapplication.util.ConversionUtils;
import com.seldevik.installerapplication.util.ToastUtils;

import app.binding.MainActivityBinding;
import session.SessionManager;

/**
 * Hosts the navigation graph under the toolbar, the profile/logout menu and the camera captures of the steps.
 */
public class MainActivity extends BaseActivity {

    // Camera request codes, apart from the scanner codes 1 to 5 of BaseActivity
    private static final int SIGNAL_METER_IMAGE = 101, DISH_IMAGE = 102, MULTIPLUG_IMAGE = 103,
            MODEM_SIGNAL_IMAGE = 104, USAGE_MONITORING_IMAGE = 105, TV_SCREEN_IMAGE = 106;

    /**
     * Static so other screens can reach the views; each onCreate replaces it.
     */
    public static MainActivityBinding binding;
    /**
     * Null until onCreateOptionsMenu runs, which is why showMenuItems checks them.
     */
    public static MenuItem profileMenuItem, logoutMenuItem;
    public static int currentStep, navigationMode;
    /**
     * Set in onCreate; the menu and up-navigation code both read it.
     */
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarBinding.toolbar);
        // The header text view carries the title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // addOnDestinationChangedListener calls the listener at once if a destination is already
        // set, possibly before the menu exists.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)).getNavController();
        // Installer and reset password hide the items when created; shown again on every other screen
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
                showMenuItems(destination.getId() != R.id.installerFragment && destination.getId() != R.id.resetPasswordFragment));
    }

    /**
     * Does nothing until both menu items have been found.
     */
    private void showMenuItems(boolean visible) {
        if (profileMenuItem != null && logoutMenuItem != null) {
            profileMenuItem.setVisible(visible);
            logoutMenuItem.setVisible(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        profileMenuItem = menu.findItem(R.id.profile);
        logoutMenuItem = menu.findItem(R.id.logout);
        // The destination can be null before the graph is set; the items then keep their inflated
        // visibility.
        if (navController.getCurrentDestination() != null) {
            int id = navController.getCurrentDestination().getId();
            showMenuItems(id != R.id.installerFragment && id != R.id.resetPasswordFragment);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only logout is consumed here; other items go to the superclass.
        if (item.getItemId() == R.id.logout) {
            // Handled by InstallerFragment's LogoutReceiver
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("logout"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false on the start destination, so the superclass then handles up.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fragments ask through ActivityCompat, so the result goes on to the screen shown
        Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment);
        // The primary navigation fragment is the destination currently shown; without one, the
        // result is not forwarded.
        if (navHost != null && navHost.getChildFragmentManager().getPrimaryNavigationFragment() != null) {
            navHost.getChildFragmentManager().getPrimaryNavigationFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Step one images, in the order of the step one screen
    public void captureSignalMeterImage() {
        takePicture(SIGNAL_METER_IMAGE);
    }

    public void captureDishImage() {
        takePicture(DISH_IMAGE);
    }

    public void captureMultiplugImage() {
        takePicture(MULTIPLUG_IMAGE);
    }

    public void captureModemSignalImage() {
        takePicture(MODEM_SIGNAL_IMAGE);
    }

    public void captureUsageMonitoringImage() {
        takePicture(USAGE_MONITORING_IMAGE);
    }

    // Step two image
    public void captureTvScreenImage() {
        takePicture(TV_SCREEN_IMAGE);
    }

    private void takePicture(int requestCode) {
        if (hasCamera()) {
            // Without EXTRA_OUTPUT the camera app returns only a small bitmap, in the "data"
            // extra.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } else {
            ToastUtils.showToast(this, "Rear Facing Camera Unavailable");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Super runs first so BaseActivity still sees its own codes; this method handles only 101
        // to 106 with a successful, non-null result.
        if (requestCode < SIGNAL_METER_IMAGE || requestCode > TV_SCREEN_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) {
            return;
        }
        // Scaled so the longer side is AppConstants.imageSize
        float scale = (float) AppConstants.imageSize / Math.max(photo.getWidth(), photo.getHeight());
        photo = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale), Math.round(photo.getHeight() * scale), true);
        String image = ConversionUtils.imageTOString(photo);

        // The session copy is changed and then saved back below, so the image survives a restart
        // of the screen.
        CustomerData customerData = SessionManager.getCustomerData();
        ImageView imageView;
        switch (requestCode) {
            case SIGNAL_METER_IMAGE:
                customerData.setSignalMeterImageString(image);
                imageView = StepOneFragment.binding.signalMeterImage;
                break;
            case DISH_IMAGE:
                customerData.setDishImageString(image);
                imageView = StepOneFragment.binding.dishScreenImage;
                break;
            case MULTIPLUG_IMAGE:
                customerData.setMultiplugImageString(image);
                imageView = StepOneFragment.binding.multiplugScreenImage;
                break;
            case MODEM_SIGNAL_IMAGE:
                customerData.setSignalIndicatorImage(image);
                imageView = StepOneFragment.binding.captureModemSignalImage;
                break;
            case USAGE_MONITORING_IMAGE:
                customerData.setUsageMonitoringImage(image);
                imageView = StepOneFragment.binding.captureUsageMonitoringImage;
                break;
            // The range check leaves only TV_SCREEN_IMAGE for the default case.
            default:
                customerData.setTvScreenImageString(image);
                // The static bindings must belong to the screen on display when the result
                // arrives.
                imageView = StepTwoFragment.binding.tvImage;
                break;
        }
        SessionManager.saveCustomerData(customerData);
        imageView.setImageBitmap(photo);
    }
}
