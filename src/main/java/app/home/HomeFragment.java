/*
 * Builds the dashboard screen of a recharge and payments app inside a Fragment. It shows a notice
 * ticker, two banner sliders, an offers row, a series of service grids whose tiles depend on
 * string flags in AppSessionStore, a horizontal list of recent transactions and a slide-up menu.
 * onCreate must create the session and listeners before onCreateView reads them. Network work is
 * fire-and-forget: every request gets this fragment as its ResponseListener, and onResult branches
 * on the returned status string to fill views, chain further requests or leave the screen. The
 * fragment also publishes itself in the static AppConstants.fragmentListener and forwards events
 * to AppConstants.flowHandler, so other screens can reach it and it can reach them.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.DrawableBanner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;
import id.rizmaulana.floatingslideupsheet.view.FloatingSlideUpBuilder;

import app.api.LastTransactionListRequest;
import app.api.LoginManager;
import app.api.LogoutRequest;
import app.api.PrimaryBannerLoader;
import app.api.SecondaryBannerLoader;
import app.api.WalletBalanceRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvador.R;
import com.syvador.activity.AboutUsActivity;
import com.syvador.activity.BankDetailsActivity;
import com.syvador.activity.CashBackActivity;
import com.syvador.activity.ChangePasswordActivity;
import com.syvador.activity.ContactUsActivity;
import com.syvador.activity.CreateUserActivity;
import com.syvador.activity.CreditAndDebitActivity;
import com.syvador.activity.DownActivity;
import com.syvador.activity.DthTollfreeActivity;
import com.syvador.activity.DyanmicActivity;
import com.syvador.activity.ExpandableSocialListViewActivity;
import com.syvador.activity.JioBookingActivity;
import com.syvador.activity.KycActivity;
import com.syvador.activity.LoadMoneyActivity;
import com.syvador.activity.LoginActivity;
import com.syvador.activity.OTPActivity;
import com.syvador.activity.OperatorsActivity;
import com.syvador.activity.PancardActivity;
import com.syvador.activity.PaymentRequestActivity;
import com.syvador.activity.PolicyActivity;
import com.syvador.activity.ReportServicesActivity;
import com.syvador.activity.ScanPayActivity;
import com.syvador.activity.SettingsActivity;
import com.syvador.activity.TransactionActivity;
import com.syvador.activity.UserListActivity;
import com.syvador.activity.UserPaymentRequestActivity;
import com.syvador.clare.clareactivity.ClareMoneyActivity;
import com.syvador.ekodmr.eko.MoneyActivity;
import com.syvador.ekosettlement.act.EkoSettlementActivity;
import com.syvador.ipaydmr.activity.MoneyIPayActivity;
import com.syvador.micro.AepsReportActivity;
import com.syvador.secure.ForgotMpinActivity;
import com.syvador.settlement.act.SettlementActivity;
import com.syvador.upiqrcode.UPIPayActivity;
import com.syvador.usingupi.activity.UsingUPIClareActivity;

import app.adapter.ReportTabAdapter;
import app.payment.CounterEntry;
import app.payment.DateRecord;
import app.payment.NoteRecord;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import app.util.ImageLoader;

import listener.PaymentFlowHandler;
import app.listener.ResponseListener;

import app.request.DmrInfoLoader;

import app.share.ShareUtil;
import config.AppConstants;
import config.NetworkRequestHelper;
import config.NetworkUtil;
import app.util.DateUtils;

import in.co.eko.ekopay.EkoPayActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment plays three roles. It is the click handler for the slide-up menu views, the
 * ResponseListener that every request sends its outcome to, and the PaymentFlowHandler that other
 * components call through AppConstants.fragmentListener.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ResponseListener, PaymentFlowHandler {

    /**
     * Written as a Crashlytics breadcrumb before each recorded exception, and used as the log tag
     * for debug output in onActivityResult.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Set to this in onCreate and passed to every request method, so all network outcomes arrive
     * in one place, onResult.
     */
    public ResponseListener responseListener;
    public AppSessionStore session;
    /**
     * Replaced with a new adapter each time onResult handles the "LAST" status; it stays null
     * until the first such result.
     */
    public TransactionsAdapter lastTransactionsAdapter;
    /**
     * Created non-cancelable in onCreate. Only requestDmrInfo shows it, and onResult hides it for
     * any status.
     */
    public ProgressDialog progressDialog;
    /**
     * Passed to startActivityForResult when the payment activity is launched. onActivityResult
     * compares against it, so both places must keep reading this one field.
     */
    public int ekoPayRequestCode = 10923;
    /**
     * Holds the raw body of the most recent "100" response before it is parsed. It starts as "0"
     * and is overwritten on every "100" status, whether or not parsing succeeds.
     */
    public String lastResponse = "0";
    /**
     * Filled from the matching JSON keys of a successful "100" response and then copied under the
     * same key names into the Bundle for EkoPayActivity. They stay empty strings until such a
     * response arrives.
     */
    public String ekoEnvironment="",ekoProduct="",ekoSecretKeyTimestamp="",ekoSecretKey="",ekoDeveloperKey="",
            ekoInitiatorId="",ekoCallbackUrl="",ekoUserCode="",ekoInitiatorLogoUrl="",ekoPartnerName="";
    public NetworkRequestHelper appPrefs;

    public RecyclerView lastTransactionsRecycler;
    public RecyclerView offersRecycler;
    public View rootView;
    public TextView marqueeText;
    public TextView panelTitle;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Built in onCreateView after the layout is inflated. onClick expands or collapses it, so any
     * click that arrives before onCreateView finishes would find it null.
     */
    public FloatingSlideUpBuilder slideMenu;

    public BannerSlider topBannerSlider;
    public OffersAdapter offersAdapter;
    public BannerSlider bottomBannerSlider;

    public GridView addMoneyGrid;
    public GridView aepsGrid;
    public GridView rechargeGrid;
    public GridView billGrid;
    public GridView utilityGrid;
    public GridView bookingGrid;

    /**
     * Reassigned by each setup*Grid method that finds items, so after onCreateView it refers only
     * to the adapter of the last such grid. Each grid keeps its own adapter through setAdapter.
     */
    public ReportTabAdapter serviceAdapter;
    public GridView dmtGrid;
    public GridView socialGrid;
    public GridView panelGrid;

    public CoordinatorLayout coordinatorLayout;
    public int refreshCount = 0;
    /**
     * appListener is this fragment and is what gets published. homeListener is whatever
     * AppConstants.flowHandler held when onCreate ran, and onResult notifies it after a successful
     * login refresh.
     */
    public PaymentFlowHandler homeListener, appListener;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after
     * configuration changes or process death.
     */
    public HomeFragment() {
    }

    /**
     * Factory that sets no arguments Bundle; everything the fragment needs comes from
     * AppSessionStore in onCreate.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * CutPasteId is suppressed because the method looks up the same ids, such as kyc and
     * payment_req, more than once: first to attach a listener and again to change visibility.
     */
    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstance) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);


        coordinatorLayout =  rootView.findViewById(R.id.coordinatorhome);


        swipeRefresh =  rootView.findViewById(R.id.swirefersh);
        // Sets the colours the refresh spinner cycles through while it is shown.
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes only when a token exists, the token is not "0" and the stored login
                // state is not "logout". For example, a token of "0" stops the spinner at once and
                // shows the generic error toast instead of sending a request.
                if ((session.getApiToken() != null && !session.getApiToken().equals("0") && !session.getUserLogin().equals("logout"))) {
                    // The spinner is turned on explicitly here and turned off by onResult, which
                    // clears it for every status it receives.
                    getSwipeRefresh(HomeFragment.this).setRefreshing(true);
                    // Goes through the static helper, which calls fetchUserProfile, because this
                    // anonymous listener reaches the fragment only through HomeFragment.this.
                    refreshHomeData(HomeFragment.this);
                } else {
                    getSwipeRefresh(HomeFragment.this).setRefreshing(false);
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                }
            }
        });


        // Marquee TextView-------------------------------------------------

        marqueeText =  rootView.findViewById(R.id.marqueetext);
        // A notice shorter than two characters is treated as absent, so an empty string or a
        // single character hides the whole notice strip instead of showing a blank ticker.
        if (session.getAppNotice().length() > 1) {
            rootView.findViewById(R.id.notice).setVisibility(View.VISIBLE);
            // Html.fromHtml renders any markup in the notice. A TextView scrolls its marquee only
            // when it is single-line and selected, which is why the next two calls are needed.
            marqueeText.setText(Html.fromHtml(session.getAppNotice()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        } else {
            rootView.findViewById(R.id.notice).setVisibility(View.GONE);
        }


        // Top Banner View-------------------------------------------------

        topBannerSlider =  rootView.findViewById(R.id.banner_slider1);
        // Only sends the request. The slider is filled later by loadTopBanners, which onResult
        // calls when the "899" status arrives.
        fetchTopBannerList();

        //Offers Recycler----------------------------------------------------

        offersRecycler = rootView.findViewById(R.id.offers_horizontal_recycler_view);
        // The offers row is built at once from local session flags, unlike the banners and
        // transactions, which wait for network results.
        offersAdapter = new OffersAdapter(buildOffersItems());
        LinearLayoutManager horizontalLayoutManagers = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Fixed size lets RecyclerView skip relayout of the list itself when items change, because
        // the row's size does not depend on its content.
        offersRecycler.setHasFixedSize(true);
        offersRecycler.setLayoutManager(horizontalLayoutManagers);
        offersRecycler.setAdapter(offersAdapter);

        // Service Tabs-------------------------------------------------

        addMoneyGrid =  rootView.findViewById(R.id.gridviewtab_addmoney);
        // Each grid follows the same pattern: find the view, then let its setup method either
        // attach an adapter or hide the enclosing section when its builder returns no tiles.
        setupAddMoneyGrid();

        aepsGrid =  rootView.findViewById(R.id.gridviewtab_aeps);
        setupAepsGrid();

        rechargeGrid =  rootView.findViewById(R.id.gridviewtab_rech);
        setupRechargeGrid();

        billGrid =  rootView.findViewById(R.id.gridviewtab_bill);
        setupBillGrid();

        utilityGrid =  rootView.findViewById(R.id.gridviewtab_Utility);
        setupUtilityGrid();

        bookingGrid =  rootView.findViewById(R.id.gridviewtab_Booking);
        setupBookingGrid();

        dmtGrid =  rootView.findViewById(R.id.gridviewtab_dmt);
        setupDmtGrid();

        socialGrid =  rootView.findViewById(R.id.gridviewtab_social);
        setupSocialGrid();

        // Only the three dealer roles see the management panel, and its title becomes the outlet
        // name followed by " Dashboard". Role strings are compared exactly, so a differently cased
        // role counts as "other".
        if (session.getRole().equals("SDealer") || session.getRole().equals("MDealer")|| session.getRole().equals("Dealer")) {
            //Tabs Services Panel---------------------------------
            panelTitle = rootView.findViewById(R.id.text_panel);
            panelTitle.setText(session.getOutlet() + " Dashboard");
            panelGrid =  rootView.findViewById(R.id.gridviewtab_panel);
            setupPanelGrid();
        } else {
            // panelGrid stays null for other roles; setupPanelGrid is never called for them, so
            // nothing dereferences it.
            rootView.findViewById(R.id.services_tab_panel).setVisibility(View.GONE);
        }

        //Bottom Banner ----------------------------------

        bottomBannerSlider =  rootView.findViewById(R.id.banner_slider2);
        // Like the top slider, this only requests data; onResult calls loadBottomBanners when the
        // "900" status arrives.
        fetchBottomBannerList();

        //Lastten transactions recyclerview----------------------
        lastTransactionsRecycler =  rootView.findViewById(R.id.lastten_horizontal_recycler_view);
        // Only the layout manager is set here; the adapter is attached later, when onResult
        // handles "LAST", which also replaces this layout manager with a fresh one.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lastTransactionsRecycler.setLayoutManager(horizontalLayoutManager);
        fetchLastTransactions();

        //Slide up panel ---------------------------------------------------
        slideMenu = new FloatingSlideUpBuilder(requireActivity(), (ViewGroup) rootView.findViewById(R.id.slide_conten))
                .setFloatingMenuRadiusInDp(32)
                .setFloatingMenu(rootView.findViewById(R.id.container_floating_menu))
                .setPanel(rootView.findViewById(R.id.expand_container))
                .build();

        // The sheet is collapsed first and only then is its container shown, so the panel never
        // appears expanded while the screen opens.
        slideMenu.collapseBottomSheet();
        rootView.findViewById(R.id.slide_conten).setVisibility(View.VISIBLE);

        // up and menu both expand the sheet, and down and menu2 both collapse it. The paired ids
        // share cases in onClick, so each pair must stay together there.
        rootView.findViewById(R.id.up).setOnClickListener(this);
        rootView.findViewById(R.id.down).setOnClickListener(this);
        rootView.findViewById(R.id.menu).setOnClickListener(this);
        rootView.findViewById(R.id.report).setOnClickListener(this);
        rootView.findViewById(R.id.favourite).setOnClickListener(this);
        rootView.findViewById(R.id.settings).setOnClickListener(this);

        rootView.findViewById(R.id.menu2).setOnClickListener(this);
        rootView.findViewById(R.id.report2).setOnClickListener(this);
        rootView.findViewById(R.id.favourite2).setOnClickListener(this);
        rootView.findViewById(R.id.settings2).setOnClickListener(this);
        rootView.findViewById(R.id.search_trans).setOnClickListener(this);
        rootView.findViewById(R.id.recharge_comm).setOnClickListener(this);
        // The listener is attached before the visibility decision; a view set to GONE receives no
        // clicks, so hiding it is enough to disable the entry.
        rootView.findViewById(R.id.kyc).setOnClickListener(this);
        // The KYC entry and its divider appear only when the session flag is the exact string
        // "true". The approved badge additionally needs the status to be exactly "APPROVED"; any
        // other status, for example "PENDING", hides it.
        if (session.getKycEnabled().equals("true")){
            rootView.findViewById(R.id.kyc).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.kyc_line).setVisibility(View.VISIBLE);
            if (session.getKycStatus().equals("APPROVED")){
                rootView.findViewById(R.id.kyc_status).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.kyc_status).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.kyc).setVisibility(View.GONE);
            rootView.findViewById(R.id.kyc_line).setVisibility(View.GONE);
            rootView.findViewById(R.id.kyc_status).setVisibility(View.GONE);
        }
        // Same pattern as the KYC entry: register the click and then let the session's pay flag
        // decide whether the row and its divider line are shown.
        rootView.findViewById(R.id.payment_req).setOnClickListener(this);
        if (session.getPay().equals("true")){
            rootView.findViewById(R.id.payment_req).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.payment_req_line).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.payment_req).setVisibility(View.GONE);
            rootView.findViewById(R.id.payment_req_line).setVisibility(View.GONE);
        }

        // These menu entries are always visible and registered unconditionally; onClick maps each
        // id to its screen.
        rootView.findViewById(R.id.bank).setOnClickListener(this);
        rootView.findViewById(R.id.dth_tollfree).setOnClickListener(this);
        rootView.findViewById(R.id.change_pass).setOnClickListener(this);
        rootView.findViewById(R.id.change_pin).setOnClickListener(this);
        // The change-PIN row opens ForgotMpinActivity from onClick and is shown only when the PIN
        // flag is exactly "true".
        if (session.getPinEnabled().equals("true")){
            rootView.findViewById(R.id.change_pin).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.change_pin_line).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.change_pin).setVisibility(View.GONE);
            rootView.findViewById(R.id.change_pin_line).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.about_us).setOnClickListener(this);
        rootView.findViewById(R.id.contact_us).setOnClickListener(this);
        rootView.findViewById(R.id.terms).setOnClickListener(this);
        rootView.findViewById(R.id.privacy_pol).setOnClickListener(this);
        rootView.findViewById(R.id.refund_pol).setOnClickListener(this);
        rootView.findViewById(R.id.pay_terms).setOnClickListener(this);
        // Logout triggers a network request rather than clearing the session here; the session is
        // cleared when onResult receives "LOGOUT".
        rootView.findViewById(R.id.logout).setOnClickListener(this);


        return rootView;
    }

    /**
     * onCreate sets up state that onCreateView reads (session, listeners, progress dialog). The
     * Fragment lifecycle runs it first, which is why onCreateView can use session without a null
     * check.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Keeps the keyboard hidden on the host activity's window while this fragment is shown;
        // the setting stays on that window after the fragment goes away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new AppSessionStore(getActivity());
        appPrefs = new NetworkRequestHelper(getActivity());
        responseListener = this;
        appListener = this;
        // Publishes this fragment in a static slot so other screens can call handle on it;
        // onDestroy clears the slot.
        AppConstants.fragmentListener = appListener;
        // Reads the static flow handler once. Later changes to AppConstants.flowHandler are not
        // seen through homeListener, though the "LOGOUT" branch of onResult reads the static field
        // directly.
        homeListener = AppConstants.flowHandler;
        progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable so back presses cannot dismiss it while a request is in flight; only
        // hideProgress closes it.
        progressDialog.setCancelable(false);
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The image loader is a process-wide singleton, so it is initialised only if no earlier
        // screen has done so; handle repeats the same guard.
        if(!imageLoader.isInited()){
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }


    }

    /**
     * The identity check clears the static slot only if it still points to this fragment. If a
     * newer HomeFragment registered itself in between, its registration survives this one's
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (AppConstants.fragmentListener == appListener) {
            AppConstants.fragmentListener = null;
        }
        super.onDestroy();
    }

    /**
     * Static accessors like this one let anonymous listeners and inner adapters reach fragment
     * state through an explicit instance argument.
     */
    public static AppSessionStore getSession(HomeFragment fragment) {
        return fragment.session;
    }

    public static SwipeRefreshLayout getSwipeRefresh(HomeFragment fragment) {
        return fragment.swipeRefresh;
    }

    /**
     * A home refresh consists only of re-sending the login request; everything else on the screen
     * is refreshed from onResult once that succeeds.
     */
    public static void refreshHomeData(HomeFragment fragment) {
        fragment.fetchUserProfile();
    }

    /**
     * Used by the offers row before it opens the offers dialog.
     */
    public static void refreshWalletBalance(HomeFragment fragment) {
        fragment.fetchWalletBalance();
    }

    public static void openOffersDialog(HomeFragment fragment) {
        fragment.showOffersDialog();
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Re-sends the login request with the stored credentials, device id and registration id, so
     * the server returns fresh session data. The outcome reaches onResult through
     * responseListener, whose "SUCCESS" branch redraws the notice and fetches the transactions.
     */
    public final void fetchUserProfile() {
        try {
            // Every request method checks connectivity first; when offline it shows a warning
            // dialog and sends nothing, so onResult is not called for that attempt.
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USERNAME, session.getUserName());
                params.put(AppConstants.PARAM_PASSWORD, session.getUserPassword());
                params.put(AppConstants.PARAM_DEVICE_ID, session.getDeviceId());
                params.put(AppConstants.PARAM_REG_ID, session.getRegId());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                // The username and password are passed both as separate arguments and inside the
                // params map; the boolean argument is passed as true for this refresh.
                LoginManager.getInstance(getActivity()).sendLoginRequest(responseListener, session.getUserName(), session.getUserPassword(),
                        true, AppConstants.LOGIN_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Sends the API token and source to BALANCE_URL; its result comes back through onResult like
     * the other requests.
     */
    public final void fetchWalletBalance() {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                WalletBalanceRequest.getInstance(getActivity()).sendRequest(responseListener, AppConstants.BALANCE_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Called from the logout menu entry and from handle when the status is "log". Local session
     * state changes only when onResult sees "LOGOUT".
     */
    public void sendLogoutRequest() {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                LogoutRequest.getInstance(getActivity()).send(responseListener, AppConstants.LOGOUT_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Called once from onCreateView and again after each "SUCCESS" result. The list is drawn when
     * onResult sees "LAST", using ComponentRegistry.tokenTypes.
     */
    public final void fetchLastTransactions() {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                LastTransactionListRequest.getInstance(getActivity()).sendRequest(responseListener, AppConstants.LAST_TRANSACTIONS_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The top slider's request goes through SecondaryBannerLoader with TOP_BANNER_URL, while the
     * bottom slider uses PrimaryBannerLoader with BOTTOM_BANNER_URL. Keep each loader paired with
     * its URL if these are changed.
     */
    public void fetchTopBannerList() {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                SecondaryBannerLoader.getInstance(getActivity()).sendRequest(responseListener, AppConstants.TOP_BANNER_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of fetchTopBannerList for the bottom slider; onResult calls loadBottomBanners on
     * "900".
     */
    public void fetchBottomBannerList() {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                PrimaryBannerLoader.getInstance(getActivity()).sendRequest(responseListener, AppConstants.BOTTOM_BANNER_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * NonConstantResourceId is suppressed because the switch uses R.id values as case labels,
     * which lint flags since resource ids may not be compile-time constants in every module.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        try {
            // A single switch handles every menu view registered in onCreateView. Ids without a
            // case are ignored silently.
            switch (view.getId()) {

                // Both the menu icon and the up arrow expand the sheet.
                case R.id.menu:
                case R.id.up:
                    slideMenu.expandBottomSheet();
                    break;
                // Collapse uses return rather than break; nothing follows the switch inside the
                // try, so the effect is the same.
                case R.id.down:
                case R.id.menu2:
                    slideMenu.collapseBottomSheet();
                    return;
                case R.id.report:
                case R.id.report2:
                    Intent intent = new Intent(getActivity(), ReportServicesActivity.class);
                    getActivity().startActivity(intent);
                    break;
                // Favourites has no screen yet from here, so both favourite ids only show the
                // coming-soon toast.
                case R.id.favourite:
                case R.id.favourite2:
                    Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    break;
                // Settings finishes the host activity after starting its screen, so pressing back
                // from settings does not return to this dashboard. The transition override applies
                // to that finish and launch.
                case R.id.settings:
                case R.id.settings2:
                    Intent settings_intent = new Intent(getActivity(), SettingsActivity.class);
                    startActivity(settings_intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.search_trans:
                    Intent search_trans_intent = new Intent(getActivity(), TransactionActivity.class);
                    requireActivity().startActivity(search_trans_intent);
                    break;

                case R.id.recharge_comm:
                    Intent recharge_comm_intent = new Intent(getActivity(), ExpandableSocialListViewActivity.class);
                    requireActivity().startActivity(recharge_comm_intent);
                    break;


                // KYC opens with EXTRA_TYPE set to the string "false"; KycActivity reads that
                // extra, and this branch always sends the same value.
                case R.id.kyc:
                    Intent kyc_intent = new Intent(getActivity(), KycActivity.class);
                    kyc_intent.putExtra(AppConstants.EXTRA_TYPE, "false");
                    getActivity().startActivity(kyc_intent);
                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;

                case R.id.payment_req:
                    Intent payment_req_intent = new Intent(getActivity(), PaymentRequestActivity.class);
                    requireActivity().startActivity(payment_req_intent);
                    break;

                case R.id.bank:
                    Intent bank_intent = new Intent(getActivity(), BankDetailsActivity.class);
                    requireActivity().startActivity(bank_intent);
                    break;
                case R.id.dth_tollfree:
                    Intent dth_tollfree_intent = new Intent(getActivity(), DthTollfreeActivity.class);
                    requireActivity().startActivity(dth_tollfree_intent);
                    break;
                case R.id.change_pass:
                    Intent change_pass_intent = new Intent(getActivity(), ChangePasswordActivity.class);
                    requireActivity().startActivity(change_pass_intent);
                    break;
                case R.id.change_pin:
                    Intent change_pin_intent = new Intent(getActivity(), ForgotMpinActivity.class);
                    requireActivity().startActivity(change_pin_intent);
                    break;
                case R.id.about_us:
                    Intent about_us_intent = new Intent(getActivity(), AboutUsActivity.class);
                    requireActivity().startActivity(about_us_intent);
                    break;
                case R.id.contact_us:
                    Intent contact_us_intent = new Intent(getActivity(), ContactUsActivity.class);
                    requireActivity().startActivity(contact_us_intent);
                    break;
                // The four policy entries share PolicyActivity and differ only in title string and
                // path. Each URL is the session's files domain with a fixed path appended, such as
                // "/terms-conditions" here.
                case R.id.terms:
                    Intent terms_intent = new Intent(getActivity(), PolicyActivity.class);
                    terms_intent.putExtra(AppConstants.EXTRA_TITLE,
                            getActivity().getResources().getString(R.string.title_nav_term));
                    terms_intent.putExtra(AppConstants.EXTRA_URL, session.getFilesDomain()+"/terms-conditions");
                    getActivity().startActivity(terms_intent);
                    break;
                case R.id.privacy_pol:
                    Intent privacy_pol_intent = new Intent(getActivity(), PolicyActivity.class);
                    privacy_pol_intent.putExtra(AppConstants.EXTRA_TITLE,
                            getActivity().getResources().getString(R.string.title_nav_privacy_policy));
                    privacy_pol_intent.putExtra(AppConstants.EXTRA_URL, session.getFilesDomain()+"/privacy-policy");
                    getActivity().startActivity(privacy_pol_intent);
                    break;

                case R.id.refund_pol:
                    Intent refund_pol_intent = new Intent(getActivity(), PolicyActivity.class);
                    refund_pol_intent.putExtra(AppConstants.EXTRA_TITLE,
                            getActivity().getResources().getString(R.string.title_nav_refund_policy));
                    refund_pol_intent.putExtra(AppConstants.EXTRA_URL, session.getFilesDomain()+"/refund-policy");
                    getActivity().startActivity(refund_pol_intent);
                    break;
                case R.id.pay_terms:
                    Intent pay_terms_intent = new Intent(getActivity(), PolicyActivity.class);
                    pay_terms_intent.putExtra(AppConstants.EXTRA_TITLE,
                            getActivity().getResources().getString(R.string.title_nav_payment_terms));
                    pay_terms_intent.putExtra(AppConstants.EXTRA_URL, session.getFilesDomain()+"/payment-terms");
                    getActivity().startActivity(pay_terms_intent);
                    break;
                // Collapses the sheet first so the menu is closed before the logout result arrives
                // and possibly moves to another screen.
                case R.id.logout:
                    slideMenu.collapseBottomSheet();
                    sendLogoutRequest();
                    break;
            }

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Converts each entry of ComponentRegistry.topBanners into a RemoteBanner. Spaces in URLs are
     * percent-encoded, so "a b.png" becomes "a%20b.png". An empty list yields a single transparent
     * drawable so the slider still has one item.
     */
    public final void loadTopBanners() {
        try {
            List<Banner> remoteBanners = new ArrayList<>();
            if (ComponentRegistry.topBanners.size() > 0) {
                for (int i = 0; i < ComponentRegistry.topBanners.size(); i++) {
                    String bannerUrl = ComponentRegistry.topBanners.get(i).getBannerUrl().replaceAll(" ", "%20");
                    remoteBanners.add(new RemoteBanner(bannerUrl));
                }
            } else {
                remoteBanners.add(new DrawableBanner(R.drawable.ic_transparent));
            }
            topBannerSlider.setBanners(remoteBanners);
            // The click listener does nothing; tapping a top banner has no action.
            topBannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                }
            });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the top slider, the bottom slider removes its existing banners before setting new
     * ones, so repeated "900" results replace its content. When the list is empty the app logo is
     * shown as a single placeholder.
     */
    public final void loadBottomBanners() {
        try {
            bottomBannerSlider.removeAllBanners();
            List<Banner> remoteBanners = new ArrayList<>();
            if (ComponentRegistry.bottomBanners.size() > 0) {
                for (int i = 0; i < ComponentRegistry.bottomBanners.size(); i++) {
                    String bannerUrl = ComponentRegistry.bottomBanners.get(i).getBannerUrl().replaceAll(" ", "%20");
                    remoteBanners.add(new RemoteBanner(bannerUrl));
                }
            } else {
                remoteBanners.add(new DrawableBanner(R.drawable.logo));
            }
            bottomBannerSlider.setBanners(remoteBanners);
            bottomBannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                }
            });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Binds one horizontal card per recent transaction. It keeps a reference to the list it is
     * given (ComponentRegistry.tokenTypes in onResult) rather than a copy, so changes to that list
     * appear after the next notify or rebind.
     */
    public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder> {
        public List<DateRecord> transactions;

        public TransactionsAdapter(List<DateRecord> userList) {
            this.transactions = userList;
        }

        @Override
        public TransactionsAdapter.TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.hori_view_last, viewGroup, false);
            return new TransactionViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so a null list would throw here
            // before onBindViewHolder is reached.
            return transactions.size();
        }

        /**
         * Chooses one of five branches by exact status match: success, pending, refund, failed or
         * anything else. They differ only in the status colour and in the spinner, which is shown
         * only for pending.
         */
        @Override
        public void onBindViewHolder(TransactionViewHolder viewHolder, int pos) {
            try {
                // size() runs before the null test in this condition, so the null test never
                // changes the result; an empty list simply binds nothing.
                if (transactions.size() > 0 && transactions != null) {

                    if (transactions.get(pos).getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                        viewHolder.loadingBar.setVisibility(View.GONE);
                        // The amount is parsed as a double and printed back, so "100" shows as
                        // "100.0". A non-numeric amount throws NumberFormatException, which the
                        // outer catch records, and the remaining fields of that row are not bound.
                        viewHolder.amountText.setText(Double.valueOf(transactions.get(pos).getAmount()).toString());
                        viewHolder.nameText.setText(transactions.get(pos).getMobileNumber());
                        viewHolder.statusText.setText(transactions.get(pos).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_SUCCESS));
                        viewHolder.providerText.setText(transactions.get(pos).getProviderName());

                        // The provider icon URL is the files domain, then the session icon path,
                        // then the provider name, then ICON_EXTENSION. For example domain "D",
                        // path "/i/" and provider "P" give "D/i/P" followed by the extension.
                        String providerIconUrl = session.getFilesDomain()+session.getIcon()+ transactions.get(pos).getProviderName() + AppConstants.ICON_EXTENSION;
                        ImageLoader.display(viewHolder.providerIcon, providerIconUrl, null);
                        try {
                            // A timestamp equal to EMPTY_DATE is shown as is. Otherwise it is
                            // parsed and reformatted through DateUtils, and a parse failure falls
                            // back to the raw string in the inner catch, so the time cell is never
                            // left empty because of a bad date.
                            if (!transactions.get(pos).getTimestamp().equals(AppConstants.EMPTY_DATE)) {
                                Date timestamp = DateUtils.parseDate(transactions.get(pos).getTimestamp());
                                viewHolder.timeText.setText(DateUtils.formatDate(timestamp));
                            } else {
                                viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    } else if (transactions.get(pos).getStatus().equals(AppConstants.STATUS_PENDING)) {
                        // Pending is the only status that shows the row's progress spinner; every
                        // other branch hides it. This matters because recycled holders keep their
                        // previous visibility.
                        viewHolder.loadingBar.setVisibility(View.VISIBLE);
                        viewHolder.amountText.setText(Double.valueOf(transactions.get(pos).getAmount()).toString());
                        viewHolder.nameText.setText(transactions.get(pos).getMobileNumber());
                        viewHolder.statusText.setText(transactions.get(pos).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_PENDING));
                        viewHolder.providerText.setText(transactions.get(pos).getProviderName());
                        String providerIconUrl = session.getFilesDomain()+session.getIcon()+ transactions.get(pos).getProviderName() + AppConstants.ICON_EXTENSION;
                        ImageLoader.display(viewHolder.providerIcon, providerIconUrl, null);
                        try {
                            if (!transactions.get(pos).getTimestamp().equals(AppConstants.EMPTY_DATE)) {
                                Date timestamp = DateUtils.parseDate(transactions.get(pos).getTimestamp());
                                viewHolder.timeText.setText(DateUtils.formatDate(timestamp));
                            } else {
                                viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    } else if (transactions.get(pos).getStatus().equals(AppConstants.STATUS_REFUND)) {
                        // The refund and failed branches set the fields in a slightly different
                        // order from success and pending, but bind the same set of fields.
                        viewHolder.loadingBar.setVisibility(View.GONE);
                        viewHolder.nameText.setText(transactions.get(pos).getMobileNumber());
                        viewHolder.amountText.setText(Double.valueOf(transactions.get(pos).getAmount()).toString());
                        viewHolder.statusText.setText(transactions.get(pos).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_REFUND));
                        viewHolder.providerText.setText(transactions.get(pos).getProviderName());
                        String providerIconUrl = session.getFilesDomain()+session.getIcon()+ transactions.get(pos).getProviderName() + AppConstants.ICON_EXTENSION;
                        ImageLoader.display(viewHolder.providerIcon, providerIconUrl, null);
                        try {
                            if (!transactions.get(pos).getTimestamp().equals(AppConstants.EMPTY_DATE)) {
                                Date timestamp = DateUtils.parseDate(transactions.get(pos).getTimestamp());
                                viewHolder.timeText.setText(DateUtils.formatDate(timestamp));
                            } else {
                                viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    } else if (transactions.get(pos).getStatus().equals(AppConstants.STATUS_FAILED)) {
                        viewHolder.loadingBar.setVisibility(View.GONE);
                        viewHolder.nameText.setText(transactions.get(pos).getMobileNumber());
                        viewHolder.amountText.setText(Double.valueOf(transactions.get(pos).getAmount()).toString());
                        viewHolder.statusText.setText(transactions.get(pos).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_FAILED));
                        viewHolder.providerText.setText(transactions.get(pos).getProviderName());
                        String providerIconUrl = session.getFilesDomain()+session.getIcon()+ transactions.get(pos).getProviderName() + AppConstants.ICON_EXTENSION;
                        ImageLoader.display(viewHolder.providerIcon, providerIconUrl, null);
                        try {
                            if (!transactions.get(pos).getTimestamp().equals(AppConstants.EMPTY_DATE)) {
                                Date timestamp = DateUtils.parseDate(transactions.get(pos).getTimestamp());
                                viewHolder.timeText.setText(DateUtils.formatDate(timestamp));
                            } else {
                                viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    } else {
                        // Any status not matching the four constants, including differences in
                        // case, falls here and is shown in black.
                        viewHolder.loadingBar.setVisibility(View.GONE);
                        viewHolder.amountText.setText(Double.valueOf(transactions.get(pos).getAmount()).toString());
                        viewHolder.nameText.setText(transactions.get(pos).getMobileNumber());
                        viewHolder.statusText.setText(transactions.get(pos).getStatus());
                        viewHolder.statusText.setTextColor(Color.parseColor("#000000"));
                        viewHolder.providerText.setText(transactions.get(pos).getProviderName());
                        String providerIconUrl = session.getFilesDomain()+session.getIcon()+ transactions.get(pos).getProviderName() + AppConstants.ICON_EXTENSION;
                        ImageLoader.display(viewHolder.providerIcon, providerIconUrl, null);
                        try {
                            if (!transactions.get(pos).getTimestamp().equals(AppConstants.EMPTY_DATE)) {
                                Date timestamp = DateUtils.parseDate(transactions.get(pos).getTimestamp());
                                viewHolder.timeText.setText(DateUtils.formatDate(timestamp));
                            } else {
                                viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            viewHolder.timeText.setText(transactions.get(pos).getTimestamp());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        /**
         * Looks up the card's child views once per holder so that binding only sets their values.
         */
        public class TransactionViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ProgressBar loadingBar;
            public TextView amountText;
            public TextView timeText;
            public TextView providerText;
            public TextView statusText;
            public ImageView providerIcon;

            public TransactionViewHolder(View view) {
                super(view);
                loadingBar =  view.findViewById(R.id.loading);
                nameText =  view.findViewById(R.id.mn);
                amountText =  view.findViewById(R.id.amt);
                statusText =  view.findViewById(R.id.status_first);
                providerIcon =  view.findViewById(R.id.provider_icon);
                providerText =  view.findViewById(R.id.provider);
                timeText =  view.findViewById(R.id.time);
            }
        }
    }

    /**
     * Binds the horizontal offers row from a list built by buildOffersItems. Each tile shows a
     * Lottie animation and a label, and clicks are routed by the tile's id, not by its position.
     */
    public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

        public List<CounterEntry> items;

        public OffersAdapter(List<CounterEntry> items) {
            this.items = items;
        }

        @Override
        public OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hori_view_offers, viewGroup, false);
            return new OfferViewHolder(v);
        }

        @Override
        public void onBindViewHolder(OfferViewHolder holder, int pos) {
            try {
                // Binding is skipped when the list is empty; since getItemCount then returns 0,
                // this branch is not reached in that case anyway.
                if (items.size() > 0) {
                    // getIcon holds a raw resource id, such as R.raw.cashback, and is loaded as a
                    // Lottie animation.
                    holder.offerImage.setAnimation(items.get(pos).getIcon());
                    holder.offerText.setText(items.get(pos).getName());
                    // The position is stored as a tag; the click handler reads getAdapterPosition
                    // instead.
                    holder.offerLayout.setTag(pos);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Handles clicks on the tile's root layout and maps the tapped item's id to an action.
         */
        public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public LottieAnimationView offerImage;
            public TextView offerText;
            public LinearLayout offerLayout;

            public OfferViewHolder(View view) {
                super(view);
                offerImage = view.findViewById(R.id.offers_image);
                offerText = view.findViewById(R.id.offers_text);
                offerLayout = view.findViewById(R.id.ok);
                view.findViewById(R.id.ok).setOnClickListener(this);

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                try {
                    if (view.getId() == R.id.ok) {
                        // Uses getAdapterPosition to find the current item. During a layout change
                        // that position can be NO_POSITION (-1), and get(-1) throws, which the
                        // catch below records.
                        if (items.get(this.getAdapterPosition()).getId() == 1) {
                            Intent cashback_intent = new Intent(getActivity(), CashBackActivity.class);
                            startActivity(cashback_intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);

                        } else if (items.get(this.getAdapterPosition()).getId() == 2) {
                            // Requests a fresh wallet balance and immediately shows the offers
                            // dialog; the dialog does not wait for the balance result.
                            refreshWalletBalance(HomeFragment.this);
                            showOffersDialog();

                        } else if (items.get(this.getAdapterPosition()).getId() == 3) {

                            // The referral link joins the two referral constants, the user's
                            // referral code and a fixed "&apn=" package query, and is appended to
                            // the session's referral message on a new line.
                            String str = AppConstants.REFERRAL_BASE_URL + AppConstants.REFERRAL_QUERY + getSession(HomeFragment.this).getReferalCode() + "&apn=com.syvador";
                            // The share image is read from the app's own drawables through an
                            // android.resource URI and decoded to a Bitmap, because
                            // ShareUtil.shareImage takes a Bitmap.
                            Uri imgUri = Uri.parse("android.resource://com.syvador/" + R.drawable.share_image);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), imgUri);
                            // The file name starts with the current time in milliseconds followed
                            // by the app name, so repeated shares produce distinct names.
                            ShareUtil.shareImage(getActivity(), bitmap, System.currentTimeMillis() + "_" + getActivity().getResources().getString(R.string.app_name), getResources().getString(R.string.offers_Refer), getSession(HomeFragment.this).getReferalMessage() + "\n" + str, true);

                        }else if (items.get(this.getAdapterPosition()).getId() == 4) {

                            Toast.makeText(getActivity(), requireActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a borderless dialog whose title comes from the session and whose body is the session's
     * offer HTML rendered in a WebView.
     */
    public final void showOffersDialog() {
        try {
            final Dialog dialog = new Dialog(getActivity());
            // The title feature must be requested before setContentView, otherwise the dialog
            // window throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.offers);
            final TextView titleView =  dialog.findViewById(R.id.title);
            titleView.setText(session.getOfferTitle());
            final WebView contentView =  dialog.findViewById(R.id.content);
            // Initial scale 1 together with a wide viewport lets the page lay out at its own width
            // and start fully zoomed out; the built-in zoom controls let the user enlarge it.
            contentView.setInitialScale(1);
            contentView.getSettings().setUseWideViewPort(true);
            contentView.setScrollbarFadingEnabled(true);
            contentView.setVerticalScrollBarEnabled(true);
            contentView.setHorizontalScrollBarEnabled(true);
            contentView.getSettings().setBuiltInZoomControls(true);
            // With a null base URL the HTML is loaded with no origin, so any relative links or
            // images in the offer content have nothing to resolve against.
            contentView.loadDataWithBaseURL(null, session.getOfferContent(), "text/html", "utf-8", null);

            dialog.show();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Builds the add-money grid from buildAddMoneyItems or hides its section when the list is
     * empty. The builder is called again on every click and indexed by grid position, so its
     * output must keep the same order and flags between adapter creation and click.
     */
    public final void setupAddMoneyGrid() {
        try {

            if (buildAddMoneyItems().size() > 0) {

                serviceAdapter = new ReportTabAdapter(getActivity(), buildAddMoneyItems(), "");
                addMoneyGrid.setAdapter(serviceAdapter);
                addMoneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildAddMoneyItems().get(gridPos).getId();
                        String service_name = buildAddMoneyItems().get(gridPos).getName();
                        // The tile ids here must match those produced by buildAddMoneyItems: 901
                        // and 902 both add money through different screens, 905 opens the
                        // scan-and-pay screen.
                        if (uniq_id == 901) {
                            Intent intent = new Intent(getActivity(), LoadMoneyActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (uniq_id == 902) {
                            Intent intent = new Intent(getActivity(), UsingUPIClareActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (uniq_id == 904) {
                            Intent intent = new Intent(getActivity(), UPIPayActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 905) {
                            Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 909) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_addmoney).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Same pattern as the other grids, for the AEPS tiles and their section.
     */
    public final void setupAepsGrid() {
        try {
            if (buildAepsItems().size() > 0) {

                serviceAdapter = new ReportTabAdapter(getActivity(), buildAepsItems(), "");
                aepsGrid.setAdapter(serviceAdapter);
                aepsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildAepsItems().get(gridPos).getId();
                        String service_name = buildAepsItems().get(gridPos).getName();
                        // Id 1001 starts an asynchronous request rather than a screen; its answer
                        // is handled in onResult, whose "100" branch can launch the payment
                        // activity.
                        if (uniq_id == 1001) {
                            requestDmrInfo();
                        } else if (uniq_id == 1002) {
                            Intent settlement_intent = new Intent(getActivity(), SettlementActivity.class);
                            getActivity().startActivity(settlement_intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 1003) {
                            Intent settlement_intent = new Intent(getActivity(), EkoSettlementActivity.class);
                            getActivity().startActivity(settlement_intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 1004) {
                            Intent report_intent = new Intent(getActivity(), AepsReportActivity.class);
                            getActivity().startActivity(report_intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_aeps).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    /**
     * Recharge tiles all open OperatorsActivity except 107. They differ in the title and
     * EXTRA_TYPE they pass, and OperatorsActivity reads those to decide what to show.
     */
    public final void setupRechargeGrid() {
        try {
            if (buildRechargeItems().size() > 0) {
                serviceAdapter = new ReportTabAdapter(getActivity(), buildRechargeItems(), "");
                rechargeGrid.setAdapter(serviceAdapter);
                rechargeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildRechargeItems().get(gridPos).getId();
                        String service_name = buildRechargeItems().get(gridPos).getName();
                        // Ids 100 and 101 are both added only when the prepaid flag is on. 100
                        // uses the fixed cashback title, while 101 uses the tapped tile's own
                        // label as title.
                        if (uniq_id == 100) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.CASHBACK_TITLE);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CASHBACK);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 101) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, service_name);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_PREPAID);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 102) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, service_name);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DTH);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 103) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, service_name);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DATACARD);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 104) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_FASTAG_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_FASTAG);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        }  else if (uniq_id == 105) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_CABLETV_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CABLE_TV);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        }  else if (uniq_id == 106) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_WALLET_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WALLET);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        }  else if (uniq_id == 107) {
                            // Opens the dynamic service screen with code "GLF". The icon URL is
                            // BASE_URL followed by the session icon path, DYNAMIC_SERVICE and
                            // ICON_EXTENSION.
                            Intent intent = new Intent(getActivity(), DyanmicActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WALLET);
                            intent.putExtra(AppConstants.EXTRA_CODE, "GLF");
                            intent.putExtra(AppConstants.EXTRA_ICON, AppConstants.BASE_URL + getSession(HomeFragment.this).getIcon() + AppConstants.DYNAMIC_SERVICE + AppConstants.ICON_EXTENSION);
                            intent.putExtra(AppConstants.EXTRA_NAME, AppConstants.DYNAMIC_SERVICE);
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.DYNAMIC_SERVICE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_rech).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    /**
     * Bill tiles 201 to 206 each open OperatorsActivity with a title string resource and a TYPE_*
     * constant. The ids must match buildBillItems.
     */
    public final void setupBillGrid() {
        try {

            if (buildBillItems().size() > 0) {
                serviceAdapter = new ReportTabAdapter(getActivity(), buildBillItems(), "");
                billGrid.setAdapter(serviceAdapter);
                billGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildBillItems().get(gridPos).getId();
                        String service_name = buildBillItems().get(gridPos).getName();
                        if (uniq_id == 201) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_POSTPAID_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_POSTPAID);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 202) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LANDLINE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LANDLINE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 203) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_BROADBAND_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BROADBAND);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 204) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_ELECTRICITY_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_ELECTRICITY);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 205) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_GAS_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_GAS);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 206) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_WATER_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WATER);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_bill).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    /**
     * Utility tiles follow the same id-to-operator-type mapping. Id 298 opens the dynamic service
     * screen with code "999" instead of OperatorsActivity.
     */
    public final void setupUtilityGrid() {
        try {
            if (buildUtilityItems().size() > 0) {

                serviceAdapter = new ReportTabAdapter(getActivity(), buildUtilityItems(), "");
                utilityGrid.setAdapter(serviceAdapter);
                utilityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildUtilityItems().get(gridPos).getId();
                        String service_name = buildUtilityItems().get(gridPos).getName();

                        if (uniq_id == 298) {
                            Intent intent = new Intent(getActivity(), DyanmicActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WALLET);
                            intent.putExtra(AppConstants.EXTRA_CODE, "999");
                            intent.putExtra(AppConstants.EXTRA_ICON, AppConstants.BASE_URL + getSession(HomeFragment.this).getIcon() + AppConstants.DYNAMIC_SERVICE + AppConstants.ICON_EXTENSION);
                            intent.putExtra(AppConstants.EXTRA_NAME, AppConstants.DYNAMIC_SERVICE);
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.DYNAMIC_SERVICE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 299) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_INSURANCE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_INSURANCE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 300) {

                            // For "other bill", the same constant is used as both the screen title
                            // and the type.
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.TYPE_OTHER_BILL);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_OTHER_BILL);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 301) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LOAN_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LOAN);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 302) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_CLUBSANDASSOCIATIONS_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CLUBS);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 303) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_CREDITCARD_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CREDIT_CARD);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 304) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_EDUCATIONFEES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_EDUCATION_FEES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 305) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_HEALTHINSURANCE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HEALTH_INSURANCE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 306) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_HOSPITAL_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HOSPITAL);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 307) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_HOUSINGSOCIETY_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HOUSING_SOCIETY);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 308) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LIFEINSURANCE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LIFE_INSURANCE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 309) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LPGGAS_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LPG_GAS);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 310) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_MUNICIPALSERVICES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MUNICIPAL_SERVICES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 311) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_MUNICIPALTAXES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MUNICIPAL_TAXES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 312) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_MUTUALFUND_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MUTUAL_FUND);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 313) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_SUBSCRIPTIONFEES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_SUBSCRIPTION_FEES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_Utility).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    /**
     * Booking tiles 401, 403 and 404 open their screens; every other id, including 405, 406 and
     * both 407 tiles that buildBookingItems adds, shows the coming-soon toast.
     */
    public final void setupBookingGrid() {
        try {

            if (buildBookingItems().size() > 0) {

                serviceAdapter = new ReportTabAdapter(getActivity(), buildBookingItems(), "");
                bookingGrid.setAdapter(serviceAdapter);
                bookingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildBookingItems().get(gridPos).getId();
                        String service_name = buildBookingItems().get(gridPos).getName();
                        if (uniq_id == 401) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_DTH_CONN_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DTH_CONNECTION);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 403) {
                            Intent intent = new Intent(getActivity(), PancardActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (uniq_id == 404) {
                            Intent intent = new Intent(getActivity(), JioBookingActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_Booking).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    /**
     * Money-transfer tiles map 1101, 1102 and 1103 to three separate transfer screens; the tile
     * labels come from provider names stored in the session.
     */
    public final void setupDmtGrid() {
        try {

            if (buildDmtItems().size() > 0) {

                serviceAdapter = new ReportTabAdapter(getActivity(), buildDmtItems(), "");
                dmtGrid.setAdapter(serviceAdapter);
                dmtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildDmtItems().get(gridPos).getId();
                        String service_name = buildDmtItems().get(gridPos).getName();
                        if (uniq_id == 1101) {
                            Intent intent = new Intent(getActivity(), MoneyIPayActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 1102) {
                            Intent intent = new Intent(getActivity(), MoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 1103) {
                            Intent intent = new Intent(getActivity(), ClareMoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        }
                    }

                });
            } else {
                rootView.findViewById(R.id.services_tab_dmt).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Social tiles open their AppConstants URLs with ACTION_VIEW, so the system picks a browser or
     * installed app. startActivity throws if nothing can handle the intent.
     */
    public final void setupSocialGrid() {
        try {
            if (buildSocialItems().size() > 0) {
                serviceAdapter = new ReportTabAdapter(getActivity(), buildSocialItems(), "");
                socialGrid.setAdapter(serviceAdapter);
                socialGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildSocialItems().get(gridPos).getId();
                        String service_name = buildSocialItems().get(gridPos).getName();
                        switch (uniq_id) {
                            case 1201: {
                                Intent websiteintent = new Intent(Intent.ACTION_VIEW);
                                websiteintent.setData(Uri.parse(AppConstants.YOUTUBE_URL));
                                startActivity(websiteintent);
                                break;
                            }
                            case 1202: {
                                Intent websiteintent = new Intent(Intent.ACTION_VIEW);
                                websiteintent.setData(Uri.parse(AppConstants.TELEGRAM_URL));
                                startActivity(websiteintent);
                                break;
                            }
                            case 1203: {
                                Intent websiteintent = new Intent(Intent.ACTION_VIEW);
                                websiteintent.setData(Uri.parse(AppConstants.INSTAGRAM_URL));
                                startActivity(websiteintent);
                                break;
                            }
                            case 1204: {
                                Intent websiteintent = new Intent(Intent.ACTION_VIEW);
                                websiteintent.setData(Uri.parse(AppConstants.FACEBOOK_URL));
                                startActivity(websiteintent);
                                break;
                            }
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_social).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Management panel for dealer roles. onCreateView calls it only for those roles, so panelGrid
     * is set before this runs.
     */
    public final void setupPanelGrid() {


        try {

            if (buildPanelItems().size() > 0) {

                serviceAdapter = new ReportTabAdapter(getActivity(), buildPanelItems(), "");
                panelGrid.setAdapter(serviceAdapter);
                panelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int gridPos, long id) {
                        int uniq_id = buildPanelItems().get(gridPos).getId();
                        String service_name = buildPanelItems().get(gridPos).getName();

                        // Ids 1703, 1704 and 1705 all open UserListActivity and differ only in the
                        // EXTRA_ROLE string, which selects the list to show.
                        if (uniq_id == 1701) {
                            Intent intent = new Intent(getActivity(), CreateUserActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 1702) {
                            Intent intent = new Intent(getActivity(), CreditAndDebitActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 1703) {
                            Intent intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConstants.EXTRA_ROLE, "MDealer");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);

                        } else if (uniq_id == 1704) {
                            Intent intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConstants.EXTRA_ROLE, "Dealer");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (uniq_id == 1705) {
                            Intent intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConstants.EXTRA_ROLE, "Vendor");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (uniq_id == 1706) {
                            Intent intent = new Intent(getActivity(), UserPaymentRequestActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (uniq_id == 1707) {
                            Intent intent = new Intent(getActivity(), DownActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_panel).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Callback through AppConstants.fragmentListener. Non-null session and user data trigger a
     * profile refresh; otherwise a status of "log" triggers logout. A null status with null data
     * throws on equals and is only recorded by the catch.
     */
    @Override
    public void handle(AppSessionStore sessionStore, NoteRecord userData, String status, String msg) {
        try {
            if ((sessionStore != null) && (userData != null)) {
                fetchUserProfile();
            } else if (status.equals("log")) {
                sendLogoutRequest();
            }
            // Repeats the image loader guard from onCreate, so the singleton is initialised even
            // if this callback arrives in a state where it was not.
            com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
            if(!imageLoader.isInited()){
                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Central handler for every request this fragment sends. It always stops the swipe spinner and
     * progress dialog first, then branches on the exact status string; unrecognised statuses show
     * a generic server error.
     */
    @Override
    public void onResult(String status, String response) {
        try {
            swipeRefresh.setRefreshing(false);
            hideProgress();
            // "LAST" builds a new adapter over ComponentRegistry.tokenTypes and a new layout
            // manager each time, rather than updating the existing adapter.
            if (status.equals("LAST")) {
                lastTransactionsAdapter = new TransactionsAdapter(ComponentRegistry.tokenTypes);
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                lastTransactionsRecycler.setLayoutManager(horizontalLayoutManager);
                lastTransactionsRecycler.setAdapter(lastTransactionsAdapter);
            } else if (status.equals("SUCCESS")) {
                if (session.getAppNotice().length() > 1) {
                    rootView.findViewById(R.id.notice).setVisibility(View.VISIBLE);
                    marqueeText.setText(Html.fromHtml(session.getAppNotice()));
                    marqueeText.setSingleLine(true);
                    marqueeText.setSelected(true);
                } else {
                    rootView.findViewById(R.id.notice).setVisibility(View.GONE);
                }
                if (homeListener != null) {
                    homeListener.handle(session, null, "1", "2");
                }
                fetchLastTransactions();
            } else if (status.equals("LOGINOTP")) {
                Intent otp_intent = new Intent(getActivity(), OTPActivity.class);
                startActivity(otp_intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("899")) {
                loadTopBanners();
            } else if (status.equals("900")) {
                loadBottomBanners();
            } else if (status.equals("CALL")) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(status).setContentText(response).show();
            } else if (status.equals("LOGOUT")) {
                session.saveLoginOtpSession(AppConstants.LOGOUT_VALUE, AppConstants.DEFAULT_VALUE, AppConstants.DEFAULT_VALUE);
                if (AppConstants.flowHandler != null) {
                    AppConstants.flowHandler.handle(session, null, "", "logout");
                }
                Toast.makeText(getActivity(), "" + response, Toast.LENGTH_LONG).show();
            } else if (status.equals("100")) {
                try{
                    lastResponse = response;
                    if(lastResponse != null && !lastResponse.equals("null") && !lastResponse.equals("") && !lastResponse.equals("[]")){
                        JSONObject json = new JSONObject(lastResponse);
                        String statusCode = json.getString("statuscode");
                        String statusInfo = json.getString("status");
                        // Only a statuscode of exactly "SUCCESS" launches the payment activity;
                        // any other code shows the "status" field as a toast.
                        if (statusCode.equals("SUCCESS")) {
                            ekoEnvironment = json.getString("environment");
                            ekoProduct = json.getString("product");
                            ekoSecretKeyTimestamp= json.getString("secret_key_timestamp");
                            ekoSecretKey = json.getString("secret_key");
                            ekoDeveloperKey = json.getString("developer_key");
                            ekoInitiatorId = json.getString("initiator_id");
                            ekoCallbackUrl = json.getString("callback_url");
                            ekoUserCode = json.getString("user_code");
                            ekoInitiatorLogoUrl = json.getString("initiator_logo_url");
                            ekoPartnerName = json.getString("partner_name");
                            Intent ekoIntent = new Intent(getActivity(), EkoPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("environment",ekoEnvironment);
                            bundle.putString("product",ekoProduct);
                            bundle.putString("secret_key_timestamp",ekoSecretKeyTimestamp);
                            bundle.putString("secret_key",ekoSecretKey);
                            bundle.putString("developer_key",ekoDeveloperKey);
                            bundle.putString("initiator_id",ekoInitiatorId);
                            bundle.putString("callback_url",ekoCallbackUrl);
                            bundle.putString("user_code",ekoUserCode);
                            bundle.putString("initiator_logo_url",ekoInitiatorLogoUrl);
                            bundle.putString("partner_name",ekoPartnerName);
                            ekoIntent.putExtras(bundle);
                            // The fragment's own startActivityForResult is used, so the result
                            // comes back to this fragment's onActivityResult with
                            // ekoPayRequestCode.
                            startActivityForResult(ekoIntent, ekoPayRequestCode);
                        }else{
                            Toast.makeText(getActivity(), "" +statusInfo, Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
                }
            } else if (status.equals("101")) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(response).show();
            } else if (status.equals("FAILED")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("ERROR")) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(response).show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

    }

    /**
     * Both helpers check isShowing first, so repeated hide or show calls, such as onResult hiding
     * a dialog that was never shown, do nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Handles only the payment activity's request code. Whatever the result code, it ends by
     * refreshing the profile, so balances and session data are reloaded after every payment
     * attempt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == ekoPayRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK the result extra is logged only when AppConstants.DEBUG is
                    // set. A null data intent here throws and is recorded by the catch, which then
                    // skips the profile refresh.
                    String result = data.getStringExtra("result");
                    if (AppConstants.DEBUG) {
                        Log.e(TAG, result);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null) {
                        String result = data.getStringExtra("result");
                        if (result != null && !result.equalsIgnoreCase("")) {
                        }
                    }
                }
                fetchUserProfile();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Shows the blocking progress dialog before sending, and onResult hides it whatever status
     * comes back. When offline, the dialog is not shown at all.
     */
    public void requestDmrInfo() {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                DmrInfoLoader.getInstance(getActivity()).sendRequest(responseListener, AppConstants.DMR_INFO_URL, params);
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();

        }

    }

    /**
     * Builds the offers row: cashback (id 1) and refer (id 3) always, and today's offers (id 2)
     * only when the offers flag is "true". These ids are the ones OfferViewHolder.onClick switches
     * on.
     */
    public List<CounterEntry> buildOffersItems() {
        List<CounterEntry> items = new ArrayList<>();

        try {
            items.add(new CounterEntry(1, R.raw.cashback, getResources().getString(R.string.offers_cashback), "1"));
            if (session.getOffersEnabled().equals("true")) {
                items.add(new CounterEntry(2, R.raw.gift, getResources().getString(R.string.offers_today), "2"));
            }
            items.add(new CounterEntry(3, R.raw.referearn, getResources().getString(R.string.offers_Refer), "3"));

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;
    }

    /**
     * Builds the panel tiles for the current role; the role comparisons are exact and exclusive,
     * so at most one block runs. Every dealer role gets 1701 and 1707, and SDealer can also get
     * the MDealer list (1703).
     */
    public List<CounterEntry> buildPanelItems() {
        List<CounterEntry> items = new ArrayList<>();
        try {
            if (session.getRole().equals("SDealer")) {
                items.add(new CounterEntry(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));
                // The credit/debit tile (1702) appears only with the add flag. The reverse flag
                // then chooses between the combined credit-and-debit label and the credit-only
                // label, with the same id and action either way.
                if (session.getAdd().equals("true")) {
                    if (session.getReverse().equals("true")) {
                        items.add(new CounterEntry(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    } else {
                        items.add(new CounterEntry(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }
                if (session.getAllowMdealer().equals("true")) {
                    items.add(new CounterEntry(1703, R.drawable.team, getResources().getString(R.string.MDEALER_LIST), "1703"));
                }
                if (session.getAllowDealer().equals("true")) {
                    items.add(new CounterEntry(1704, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "1704"));
                }
                if (session.getAllowVendor().equals("true")) {
                    items.add(new CounterEntry(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }
                if (session.getRequest().equals("true")) {
                    items.add(new CounterEntry(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }
                items.add(new CounterEntry(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));
            }

            if (session.getRole().equals("MDealer")) {
                items.add(new CounterEntry(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));
                if (session.getAdd().equals("true")) {
                    if (session.getReverse().equals("true")) {
                        items.add(new CounterEntry(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    } else {
                        items.add(new CounterEntry(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }
                if (session.getAllowDealer().equals("true")) {
                    items.add(new CounterEntry(1704, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "1704"));
                }
                if (session.getAllowVendor().equals("true")) {
                    items.add(new CounterEntry(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }
                if (session.getRequest().equals("true")) {
                    items.add(new CounterEntry(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }
                items.add(new CounterEntry(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));
            }

            if (session.getRole().equals("Dealer")) {
                items.add(new CounterEntry(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));
                if (session.getAdd().equals("true")) {
                    if (session.getReverse().equals("true")) {
                        items.add(new CounterEntry(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    } else {
                        items.add(new CounterEntry(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }
                if (session.getAllowVendor().equals("true")) {
                    items.add(new CounterEntry(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }
                if (session.getRequest().equals("true")) {
                    items.add(new CounterEntry(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }
                items.add(new CounterEntry(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;
    }

    /**
     * Add-money tiles depend on the add-money flag and on which gateway the session names. 902 is
     * added before 901 when both match, and the QR scan tile (905) is always added, so this list
     * is never empty when no exception occurs.
     */
    public List<CounterEntry> buildAddMoneyItems() {
        List<CounterEntry> items = new ArrayList<>();
        try {
            if (session.getAddMoney().equals("true") && session.isAddMoneyGateway("clareinfotech")) {
                items.add(new CounterEntry(902, R.drawable.ic_rupees, getResources().getString(R.string.ADD_MONEY), "902"));
            }
            if (session.getAddMoney().equals("true") && session.isAddMoneyGateway("native")) {
                items.add(new CounterEntry(901, R.drawable.ic_bhim_upi, getResources().getString(R.string.ADD_MONEY), "901"));
            }
            items.add(new CounterEntry(905, R.drawable.qr_code_pay, getResources().getString(R.string.QR_SCAN_title), "905"));

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;
    }

    public List<CounterEntry> buildAepsItems() {
        List<CounterEntry> items = new ArrayList<>();
        return items;
    }

    /**
     * Each recharge tile is gated by its own session flag compared against the exact string
     * "true"; a missing or differently spelled flag hides the tile.
     */
    public List<CounterEntry> buildRechargeItems() {

        List<CounterEntry> items = new ArrayList<>();
        try {
            if (session.getPrepaid().equals("true")) {
                items.add(new CounterEntry(100, R.drawable.ic_roffer, getResources().getString(R.string.CashBack_HOME), "100"));
            }
            if (session.getPrepaid().equals("true")) {
                items.add(new CounterEntry(101, R.drawable.ic_prepaid, getResources().getString(R.string.MOBILE_HOME), "101"));
            }
            if (session.getDth().equals("true")) {
                items.add(new CounterEntry(102, R.drawable.ic_dishtv, getResources().getString(R.string.DTH_HOME), "102"));
            }
            if (session.getDataCard().equals("true")) {
                items.add(new CounterEntry(103, R.drawable.ic_datacard_icon, getResources().getString(R.string.DATACARD_HOME), "103"));
            }
            if (session.getEnableFastag().equals("true")) {
                items.add(new CounterEntry(104, R.drawable.ic_fastag, getResources().getString(R.string.fastag_HOME), "104"));
            }
            if (session.getEnableCableTv().equals("true")) {
                items.add(new CounterEntry(105, R.drawable.ic_cabletv, getResources().getString(R.string.cabletv_HOME), "105"));
            }
            if (session.getWalletRecharge().equals("true")) {
                items.add(new CounterEntry(106, R.drawable.ic_wallet, getResources().getString(R.string.WALLET_HOME), "106"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;
    }

    /**
     * Bill tiles 201 to 206, each gated by its own session flag. An empty result makes
     * setupBillGrid hide the whole bill section.
     */
    public List<CounterEntry> buildBillItems() {

        List<CounterEntry> items = new ArrayList<>();
        try {
            if (session.getPostpaid().equals("true")) {
                items.add(new CounterEntry(201, R.drawable.ic_postpaid, getResources().getString(R.string.POSTPAID_HOME), "201"));
            }
            if (session.getLandline().equals("true")) {
                items.add(new CounterEntry(202, R.drawable.ic_telephone, getResources().getString(R.string.LANDLINE_HOME), "202"));
            }
            if (session.getBroadband().equals("true")) {
                items.add(new CounterEntry(203, R.drawable.ic_router, getResources().getString(R.string.BROADBAND_HOME), "203"));
            }
            if (session.getElectricity().equals("true")) {
                items.add(new CounterEntry(204, R.drawable.ic_elect, getResources().getString(R.string.ELECTRICITY_HOME), "204"));
            }
            if (session.getGas().equals("true")) {
                items.add(new CounterEntry(205, R.drawable.ic_gas_icon, getResources().getString(R.string.GAS_HOME), "205"));
            }
            if (session.getWater().equals("true")) {
                items.add(new CounterEntry(206, R.drawable.ic_water, getResources().getString(R.string.WATER_HOME), "206"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;
    }

    /**
     * Only insurance (299) and loan (301) are built here, so of the utility grid's branches only
     * those two can be tapped from this list.
     */
    public List<CounterEntry> buildUtilityItems() {
        List<CounterEntry> items = new ArrayList<>();
        try {
            if (session.getInsurance().equals("true")) {
                items.add(new CounterEntry(299, R.drawable.ic_umbrella, getResources().getString(R.string.INSURANCE_HOME), "299"));
            }
            if (session.getEnableLoan().equals("true")) {
                items.add(new CounterEntry(301, R.drawable.ic_loan, getResources().getString(R.string.loan_HOME), "301"));

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;
    }

    /**
     * DTH connection, PAN card, the 404 booking tile and bus depend on session flags; train,
     * shopping and the micro ATM tile are always added. The last two both carry id 407, so both
     * trigger the same click branch.
     */
    public List<CounterEntry> buildBookingItems() {

        List<CounterEntry> items = new ArrayList<>();
        try {
            if (session.getDthConnection().equals("true")) {
                items.add(new CounterEntry(401, R.drawable.ic_dish_conn, getResources().getString(R.string.DTH_CONN_HOME), "401"));
            }
            if (session.getPanCardActivity().equals("true")) {
                items.add(new CounterEntry(403, R.drawable.ic_pancard, AppConstants.PANCARD_LABEL, "403"));
            }
            if (session.getJioBooking().equals("true")) {
                items.add(new CounterEntry(404, R.drawable.jio_logo, AppConstants.JIO_LABEL, "404"));
            }
            if (session.getBus().equals("true")) {
                items.add(new CounterEntry(405, R.drawable.ic_bus, AppConstants.BUS_LABEL, "405"));
            }
            items.add(new CounterEntry(406, R.drawable.ic_train, AppConstants.TRAIN_LABEL, "406"));
            items.add(new CounterEntry(407, R.drawable.ic_cart, AppConstants.SHOPPING_LABEL, "407"));
            items.add(new CounterEntry(407, R.drawable.ic_micro_atm, "Micro\nATM", "407"));

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;

    }

    /**
     * Money-transfer tiles take their labels from provider names held in the session rather than
     * from string resources.
     */
    public List<CounterEntry> buildDmtItems() {

        List<CounterEntry> items = new ArrayList<>();
        try {
            if (session.getIpay().equals("true")) {
                items.add(new CounterEntry(1101, R.drawable.ic_home_money, session.getIpayDmrName(), "1101"));
            }
            if (session.getImpsEko().equals("true")) {
                items.add(new CounterEntry(1102, R.drawable.ic_money_four, session.getEkoName(), "1102"));
            }
            if (session.getImpsTwo().equals("true")) {
                items.add(new CounterEntry(1103, R.drawable.ic_money_two, session.getClareName(), "1103"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;

    }

    /**
     * The four social tiles are always present, so the social section is shown unless building the
     * list throws.
     */
    public List<CounterEntry> buildSocialItems() {
        List<CounterEntry> items = new ArrayList<>();

        try {
            items.add(new CounterEntry(1201, R.drawable.ic_youtube_round, getResources().getString(R.string.youtube), "1201"));
            items.add(new CounterEntry(1202, R.drawable.ic_telegram_round, getResources().getString(R.string.telegram), "1202"));
            items.add(new CounterEntry(1203, R.drawable.ic_instagram_round, getResources().getString(R.string.instagram), "1203"));
            items.add(new CounterEntry(1204, R.drawable.ic_facebook_round, getResources().getString(R.string.facebook), "1204"));
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return items;
    }

}
