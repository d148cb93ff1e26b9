/*
 * Runs the main home screen: it fills the profile picture, outlet name and one or two balance
 * lines from the stored session, then in onCreate sends the refresh, transactions, user details,
 * statement and notifications requests, mounts the home fragment, and may show an offers dialog
 * and an update check. Every request is sent with this activity as its listener, and onCreate also
 * stores the activity in AppConstants as the current activity, flow handler and response listener.
 * handle repaints balances, picture and outlet and can reload notifications or log out, while
 * onResult turns a notification count into the badge.
 */
package com.syvador.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.api.GenericRequest;
import api.NotificationRequest;
import app.api.AccountStatementRequest;
import app.api.StatusRequest;
import api.UserDetailsRequest;
import app.home.HomeFragment;
import app.payment.NoteRecord;
import app.session.AppSessionStore;
import app.util.ImageLoader;

import com.syvador.R;
import com.syvador.usingupi.activity.AcceptPaymentsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.nex3z.notificationbadge.NotificationBadge;

import listener.PaymentFlowHandler;
import app.listener.ResponseListener;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CustomActivity extends AppCompatActivity implements ResponseListener, PaymentFlowHandler {

    public static final String TAG = CustomActivity.class.getSimpleName();
    public CoordinatorLayout coordinatorLayout;
    /**
     * Static, so the time of the last back press in milliseconds outlives any one instance of this
     * screen; 0 means no press yet.
     */
    public static long lastBackPressTime = 0;
    public ProgressDialog progressDialog;
    public ImageView profileImage;
    public Context context;
    public NotificationBadge notificationBadge;
    public TextView outletName, balanceText, dmrBalanceText;
    /**
     * Holds the bundle passed to the most recent onCreate, which is null on a fresh start.
     */
    public Bundle savedInstanceState;
    public FloatingActionButton fab;
    public AppSessionStore session;
    /**
     * Both this field and callback are set to this activity in onCreate and are null before then;
     * each load method passes requestListener as the reply target.
     */
    public ResponseListener requestListener;
    public PaymentFlowHandler callback;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the keyboard stays hidden when the screen first appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_view_icon_text_tabs);
        context = this;
        // A later instance of this screen overwrites these static references with itself, so they
        // always point at the newest one.
        AppConstants.currentActivity = CustomActivity.this;
        this.savedInstanceState = savedInstanceState;
        requestListener = this;
        callback = this;
        AppConstants.flowHandler = this;
        AppConstants.responseListener = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        profileImage = (ImageView) findViewById(R.id.imageView);

        // The image address is the files domain joined directly to the stored path: a domain "D"
        // and a path "p.jpg" give "Dp.jpg", so any separator must already be part of one of them.
        // An empty path skips loading entirely.
        if (session.getKycProfilePicturePath().length() > 0){
            ImageLoader.clearAndDisplay(profileImage, session.getFilesDomain()+ session.getKycProfilePicturePath(),null);
        }

        outletName = (TextView) findViewById(R.id.outlet);
        outletName.setText(session.getOutlet());
        balanceText = (TextView) findViewById(R.id.bal);
        dmrBalanceText = (TextView) findViewById(R.id.dmr_bal);

        // Only the exact string "true" selects two balance lines; any other value, such as "TRUE"
        // or "", shows the main balance alone. Each balance is the currency prefix followed by the
        // stored text, unformatted.
        if (session.getSeparateDmrBalance().equals("true")){
            findViewById(R.id.bal_main_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.bal_dmr_layout).setVisibility(View.VISIBLE);
            balanceText.setText(AppConstants.CURRENCY_PREFIX + session.getUserBalance());
            dmrBalanceText.setText(AppConstants.CURRENCY_PREFIX + session.getDmrBalance());
        }else {
            findViewById(R.id.bal_main_layout).setVisibility(View.VISIBLE);
            balanceText.setText(AppConstants.CURRENCY_PREFIX + session.getUserBalance());
            findViewById(R.id.bal_dmr_layout).setVisibility(View.GONE);
        }

        // If any step throws, the remaining steps in this block are skipped, but the click
        // listeners below are still attached because they sit outside it.
        try {

            // Providers are loaded from the stored data only when that data is non-empty.
            if (session.getProviderData().length() > 0) {
                session.loadProviders(session.getProviderData());
            }

            // Each load method checks connectivity on its own, so when offline every one of them,
            // loadNotifications below included, opens its own warning dialog.
            refresh();
            loadTransactions();
            loadUserDetails();
            showHomeFragment();

            loadStatement();

            if (session.getOffersEnabled().equals("true")){
                showOffersDialog();
            }

            checkForUpdates();

            // Because this view is hidden, its click listener below only fires if the view is made
            // visible again.
            findViewById(R.id.qrcode).setVisibility(View.GONE);

            // The notification permission is requested at runtime only on Android 13 and later; on
            // older versions the block is skipped. The value 100 is the request code passed with
            // the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean notificationPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                if (!notificationPermissionGranted) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                }
            }

        }catch (Exception e){
            // Failures are logged to Crashlytics under this screen's tag and then swallowed. Every
            // try block in this class follows the same pattern, so no exception escapes to the
            // caller.
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }



        //clicks
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to Activity holds because context was set to this activity in onCreate.
                Intent mainIntent = new Intent(context, MainProfileActivity.class);
                ((Activity)context).startActivity(mainIntent);
                ((Activity)context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

            }
        });

        findViewById(R.id.qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(context, AcceptPaymentsActivity.class);
                ((Activity)context).startActivity(mainIntent);
                ((Activity)context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

            }
        });

        // The badge stays hidden until onResult reports a count other than "0" or empty.
        notificationBadge = (NotificationBadge) findViewById(R.id.badge);
        notificationBadge.setVisibility(View.INVISIBLE);
        loadNotifications();

        findViewById(R.id.notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(context, NotificationsActivity.class);
                ((Activity)context).startActivity(mainIntent);
                ((Activity)context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

            }
        });

        findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.replace swaps every occurrence of the literal "TEXT" in CHAT_URL for the
                // number stored in the session. The result is then opened as a view intent.
                String url = AppConstants.CHAT_URL.replace("TEXT", session.getWhatsappNumber());
                Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(chatIntent);
            }
        });

        // The floating button only re-sends the refresh request; the balance text changes when
        // handle runs with the reply.
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

    }

    /**
     * Sends the API token and device value to the statement URL, and the reply goes to
     * requestListener.
     */
    public final void loadStatement(){
        try {

            if (NetworkUtil.checker.isConnected(context)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.DEVICE_KEY, AppConstants.DEVICE_VALUE);
                AccountStatementRequest.getInstance(getApplicationContext()).send(requestListener, AppConstants.STATEMENT_URL, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other load methods, this request sends only the device value and no token, and it
     * goes through StatusRequest.sendRequest with the activity context.
     */
    public final void loadTransactions(){
        try {

            if (NetworkUtil.checker.isConnected(context)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.DEVICE_KEY, AppConstants.DEVICE_VALUE);
                StatusRequest.getInstance(context).sendRequest(requestListener, AppConstants.TRANSACTIONS_URL, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handle(AppSessionStore sessionStore, NoteRecord noteRecord, String notificationFlag, String action) {
        try {

            if (sessionStore != null){
                if (sessionStore.getSeparateDmrBalance().equals("true")){
                    findViewById(R.id.bal_main_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.bal_dmr_layout).setVisibility(View.VISIBLE);
                    balanceText.setText(AppConstants.CURRENCY_PREFIX + sessionStore.getUserBalance());
                    dmrBalanceText.setText(AppConstants.CURRENCY_PREFIX + sessionStore.getDmrBalance());
                }else {
                    balanceText.setText(AppConstants.CURRENCY_PREFIX + sessionStore.getUserBalance());
                    findViewById(R.id.bal_dmr_layout).setVisibility(View.GONE);
                }
            }else {
                if (session.getSeparateDmrBalance().equals("true")){
                    findViewById(R.id.bal_main_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.bal_dmr_layout).setVisibility(View.VISIBLE);
                    balanceText.setText(AppConstants.CURRENCY_PREFIX + session.getUserBalance());
                    dmrBalanceText.setText(AppConstants.CURRENCY_PREFIX + session.getDmrBalance());
                }else {
                    balanceText.setText(AppConstants.CURRENCY_PREFIX + session.getUserBalance());
                    findViewById(R.id.bal_dmr_layout).setVisibility(View.GONE);
                }
            }

            profileImage = (ImageView) findViewById(R.id.imageView);

            if (session.getKycProfilePicturePath().length() > 0){
                ImageLoader.clearAndDisplay(profileImage, session.getFilesDomain()+ session.getKycProfilePicturePath(),null);
            }

            outletName = (TextView) findViewById(R.id.outlet);
            outletName.setText(session.getOutlet());

            // Only the exact value "NO" triggers a new notifications request.
            if (notificationFlag.equals("NO")){
                loadNotifications();
            }

            com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
            // The image loader is initialised with its default configuration only once per
            // process, because isInited guards repeat calls.
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            }

            // The "logout" action opens the login screen and finishes this one, so back does not
            // return here.
            if (action.equals("logout")){
                startActivity(new Intent(context, LoginActivity.class));
                ((Activity)context).finish();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // This is a two-second window. For example, if the first press happens at 10000 ms, a
        // snackbar is shown and 10000 is stored; a second press at 11500 exits because 12000 >
        // 11500, but a press at 12500 shows the snackbar again and resets the time.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else
            Snackbar.make(coordinatorLayout, getString(R.string.exit), Snackbar.LENGTH_LONG).show();
        lastBackPressTime = System.currentTimeMillis();
    }


    @Override
    public void onResult(String response, String count) {

        try {

            if (response.equals("ND")) {

                if (count.equals("0")) {
                    notificationBadge.setVisibility(View.INVISIBLE);
                } else if (count.length() > 0) {
                    int badges = Integer.parseInt(count);
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setNumber(badges);
                } else {
                    notificationBadge.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds an untitled dialog with a transparent background that shows the offer title and HTML
     * body from the session. setInitialScale(1) together with a wide viewport starts the page
     * zoomed out to fit, and the built-in zoom controls allow pinching.
     */
    public final void showOffersDialog(){
        try {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.offers);
            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            titleView.setText(session.getOfferTitle());
            WebView content = (WebView) dialog.findViewById(R.id.content);
            content.setInitialScale(1);
            content.getSettings().setUseWideViewPort(true);
            content.setScrollbarFadingEnabled(true);
            content.setVerticalScrollBarEnabled(true);
            content.setHorizontalScrollBarEnabled(true);
            content.getSettings().setBuiltInZoomControls(true);
            content.loadDataWithBaseURL(null, session.getOfferContent(), "text/html", "utf-8", null);
            dialog.show();

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Asks AppUpdaterUtils for the latest published version. A failure is only logged, and only
     * when AppConstants.DEBUG is set.
     */
    public final void checkForUpdates(){
        try {
            AppUpdaterUtils appUpdateChecker = new AppUpdaterUtils(this);

            appUpdateChecker.withListener(new AppUpdaterUtils.UpdateListener() {

                @Override
                public void onFailed(AppUpdaterError error) {
                    if (AppConstants.DEBUG){
                        Log.d("AppUpdater Error", "Something went wrong");
                    }
                }

                @Override
                public void onSuccess(Update update, Boolean isUpdateAvailable) {

                    // A Play Store update dialog is shown only when the latest version string
                    // differs from "1.4" and the update flag is true. A null flag becomes "null"
                    // through Boolean.toString, so no dialog appears.
                    if (!update.getLatestVersion().equals("1.4")) {
                        if (Boolean.toString(isUpdateAvailable).equals("true")) {
                            new AppUpdater(context)
                                    .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                                    .setDisplay(Display.DIALOG)
                                    .showAppUpdated(true)
                                    .start();
                        }
                    }


                }
            }).start();

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }



    /**
     * Static accessor for an instance's session; it is null if that instance has not run onCreate
     * yet.
     */
    public static AppSessionStore getSession(CustomActivity customActivity) {
        return customActivity.session;
    }

    /**
     * Not final, unlike the other load methods, so a subclass can override it. It checks
     * connectivity with the application context, but the warning dialog needs the activity
     * context.
     */
    public void refresh(){
        try {

            if (NetworkUtil.checker.isConnected(getApplicationContext())) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.DEVICE_KEY, AppConstants.DEVICE_VALUE);
                GenericRequest.getInstance(getApplicationContext()).send(requestListener, AppConstants.REFRESH_URL, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends token and device to the notifications URL. Its reply is what onResult uses to update
     * the badge.
     */
    public final void loadNotifications(){
        try {

            if (NetworkUtil.checker.isConnected(getApplicationContext())) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.DEVICE_KEY, AppConstants.DEVICE_VALUE);
                NotificationRequest.getInstance(context).send(requestListener, AppConstants.NOTIFICATIONS_URL, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends token and device to the user details URL, with the reply going to requestListener.
     */
    public final void loadUserDetails(){
        try {

            if (NetworkUtil.checker.isConnected(context)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.DEVICE_KEY, AppConstants.DEVICE_VALUE);
                UserDetailsRequest.getInstance(context).send(requestListener, AppConstants.USER_DETAILS_URL, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(CustomActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }




    /**
     * Each call puts a new HomeFragment in rootLayout in place of whatever is there. When onCreate
     * runs again after recreation, this also replaces any restored fragment.
     */
    public final void showHomeFragment(){
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootLayout, HomeFragment.newInstance());
        transaction.commit();
    }



}
