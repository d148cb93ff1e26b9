package config;

import android.app.Activity;

import app.listener.ResponseListener;
import listener.PaymentFlowHandler;

/**
 * App-wide constants: the backend's URLs and form keys, intent extras, service types, statuses and
 * the shared handler slots. The backend's address is the system property "syvador.base.url", by
 * default this machine's loopback.
 */
public class AppConstants {

    public static boolean DEBUG = false;

    // Handler slots: the home screen registers itself, the requests and screens call back through it.
    public static Activity currentActivity;
    public static PaymentFlowHandler flowHandler;
    public static PaymentFlowHandler fragmentListener;
    public static ResponseListener responseListener;

    // Paging of the history and user lists.
    public static final int PAGE_SIZE = 50;
    public static final int PAGE_MIN_SIZE = 1;
    public static boolean hasMoreRecords = false;
    public static boolean LOAD_MORE = false;

    // Backend
    public static final String BASE_URL = System.getProperty("syvador.base.url", "http://127.0.0.1:8080");
    public static final String DEFAULT_FILES_DOMAIN = BASE_URL;
    public static final String LOGIN_URL = BASE_URL + "/login";
    public static final String LOGOUT_URL = BASE_URL + "/logout";
    public static final String BALANCE_URL = BASE_URL + "/balance";
    public static final String REFRESH_URL = BASE_URL + "/providers";
    public static final String LAST_TRANSACTIONS_URL = BASE_URL + "/lasttransactions";
    public static final String TRANSACTIONS_URL = BASE_URL + "/transactions";
    public static final String TOP_BANNER_URL = BASE_URL + "/topbanners";
    public static final String BOTTOM_BANNER_URL = BASE_URL + "/bottombanners";
    public static final String NOTIFICATIONS_URL = BASE_URL + "/notifications";
    public static final String USER_DETAILS_URL = BASE_URL + "/userdetails";
    public static final String STATEMENT_URL = BASE_URL + "/statement";
    public static final String DMR_INFO_URL = BASE_URL + "/dmrinfo";
    public static final String USER_BALANCE_URL = BASE_URL + "/report";
    public static final String BALANCE_REPORT_URL = BASE_URL + "/dmrreport";
    public static final String SEND_TRANSFER_URL = BASE_URL + "/crdr";
    public static final String STATUS_URL = BASE_URL + "/requeststatus";
    public static final String FORGOT_PASSWORD_URL = BASE_URL + "/forgotpassword";
    public static final String ACTION_HISTORY_PAGE = BASE_URL + "/history";
    public static final String ACTION_FETCH_HISTORY = BASE_URL + "/complain";
    public static final String VERIFY_URL_PREFIX = BASE_URL + "/paytmverify?orderid=";
    public static final String VERIFY_ORDER_PARAM = "&status=";
    public static final String REFERRAL_BASE_URL = BASE_URL + "/refer";
    public static final String REFERRAL_QUERY = "?code=";
    public static final String CHAT_URL = "https://api.whatsapp.com/send?phone=TEXT";
    public static final String YOUTUBE_URL = "https://www.youtube.com/";
    public static final String TELEGRAM_URL = "https://telegram.org/";
    public static final String INSTAGRAM_URL = "https://www.instagram.com/";
    public static final String FACEBOOK_URL = "https://www.facebook.com/";
    public static final String IMAGE_EXTENSION = ".png";

    // Form keys and values
    public static final String PARAM_API_TOKEN = "apitoken";
    public static final String PARAM_SOURCE = "source";
    public static final String SOURCE_APP = "android";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_DEVICE_ID = "deviceid";
    public static final String PARAM_REG_ID = "regid";
    public static final String HEADER_KEY = "appkey";
    public static final String HEADER_VALUE = "syvador";
    public static final String PARAM_FORMAT = "format";
    public static final String RESPONSE_FORMAT = "json";
    public static final String PARAM_FROM_DATE = "fromdate";
    public static final String PARAM_TO_DATE = "todate";
    public static final String KEY_COUNT = "count";
    public static final String KEY_PAGE_TYPE = "pagetype";
    public static final String PAGE_TYPE_MORE = "more";
    public static final String KEY_FILTER_TYPE = "filter";
    public static final String KEY_SEARCH = "search";
    public static final String AMOUNT_KEY = "amount";
    public static final String MODE_KEY = "mode";
    public static final String ACTION_KEY = "action";
    public static final String TYPE_KEY = "type";
    public static final String REQUEST_ID_KEY = "requestid";
    public static final String STATUS_KEY = "status";

    // Messages
    public static final String NOT_FOUND_MESSAGE = "Requested page not found!";
    public static final String SERVER_ERROR_MESSAGE = "Server error, please try again later!";
    public static final String SERVICE_UNAVAILABLE_MESSAGE = "Service unavailable, please try again later!";
    public static final String GATEWAY_TIMEOUT_MESSAGE = "Server timed out, please try again later!";
    public static final String DEFAULT_ERROR_MESSAGE = "Something went wrong, please try again!";
    public static final String LOADING_MESSAGE = "Please wait...";

    // Intent extras
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_ICON = "icon";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ROLE = "role";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_UPI_FLAG = "upiflag";
    public static final String EXTRA_TXN_ID = "txnid";
    public static final String EXTRA_OP_TXN_ID = "optxnid";
    public static final String EXTRA_USER_NAME = "username";
    public static final String EXTRA_PROVIDER_CODE = "number";
    public static final String EXTRA_ACCOUNT_NUMBER = "amount";

    // Service (provider) types, as the backend names them
    public static final String TYPE_CASHBACK = "CASHBACK";
    public static final String TYPE_PREPAID = "PREPAID";
    public static final String TYPE_DTH = "DTH";
    public static final String TYPE_DATACARD = "DATACARD";
    public static final String TYPE_FASTAG = "FASTAG";
    public static final String TYPE_CABLE_TV = "CABLETV";
    public static final String TYPE_WALLET = "WALLET";
    public static final String TYPE_POSTPAID = "POSTPAID";
    public static final String TYPE_LANDLINE = "LANDLINE";
    public static final String TYPE_BROADBAND = "BROADBAND";
    public static final String TYPE_ELECTRICITY = "ELECTRICITY";
    public static final String TYPE_GAS = "GAS";
    public static final String TYPE_WATER = "WATER";
    public static final String TYPE_INSURANCE = "INSURANCE";
    public static final String TYPE_OTHER_BILL = "OTHERBILL";
    public static final String TYPE_LOAN = "LOAN";
    public static final String TYPE_CLUBS = "CLUBS";
    public static final String TYPE_CREDIT_CARD = "CREDITCARD";
    public static final String TYPE_EDUCATION_FEES = "EDUCATIONFEES";
    public static final String TYPE_HEALTH_INSURANCE = "HEALTHINSURANCE";
    public static final String TYPE_HOSPITAL = "HOSPITAL";
    public static final String TYPE_HOUSING_SOCIETY = "HOUSINGSOCIETY";
    public static final String TYPE_LIFE_INSURANCE = "LIFEINSURANCE";
    public static final String TYPE_LPG_GAS = "LPGGAS";
    public static final String TYPE_MUNICIPAL_SERVICES = "MUNICIPALSERVICES";
    public static final String TYPE_MUNICIPAL_TAXES = "MUNICIPALTAXES";
    public static final String TYPE_MUTUAL_FUND = "MUTUALFUND";
    public static final String TYPE_SUBSCRIPTION_FEES = "SUBSCRIPTIONFEES";
    public static final String TYPE_DTH_CONNECTION = "DTHCONNECTION";
    public static final String PROVIDER_ROFFER = "ROFFER";
    public static final String PROVIDER_CHALLAN = "CHALLAN";
    public static final String PROVIDER_MONEY = "MONEY";
    public static final String PROVIDER_UTILITIES = "UTILITIES";
    public static final String PROVIDER_FINGERPRINT = "AEPS";

    // Transaction statuses and their colours
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_REFUND = "REFUND";
    public static final String STATUS_FAILED = "FAILED";
    public static final String STATUS_CREDIT = "CREDIT";
    public static final String COLOR_SUCCESS = "#2E7D32";
    public static final String COLOR_PENDING = "#EF6C00";
    public static final String COLOR_REFUND = "#1565C0";
    public static final String COLOR_FAILED = "#C62828";
    public static final String EMPTY_DATE = "null";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String LOGOUT_VALUE = "logout";
    public static final String DEFAULT_VALUE = "0";
    public static final String DEFAULT_LANGUAGE = "en";

    // Labels
    public static final String CURRENCY_PREFIX = "\u20B9 ";
    public static final String AMOUNT_LABEL = "Amount : \u20B9 ";
    public static final String TITLE = "DTH Customer Care";
    public static final String REPORT_TITLE = "Balance Report";
    public static final String TOOLBAR_TITLE = "Add Money";
    public static final String MODE_UPI = "UPI";
    public static final String MAIN_LABEL = "Main Wallet";
    public static final String DMR_LABEL = "DMR Wallet";
    public static final String CASHBACK_TITLE = "Cashback Offers";
    public static final String DYNAMIC_SERVICE = "Google Play";
    public static final String PANCARD_LABEL = "PAN Card";
    public static final String JIO_LABEL = "Jio Phone";
    public static final String BUS_LABEL = "Bus";
    public static final String TRAIN_LABEL = "Train";
    public static final String SHOPPING_LABEL = "Shopping";
}
