/*
 * Holds the app's shared strings and numbers as static finals, plus a few mutable statics that any
 * screen reads and writes. Every backend URL is built once, when the class loads, by appending a
 * path to BASE_URL, so they all move together. Many declarations give one value several names, and
 * every name in such a declaration holds the first name's string. Changing that first value
 * therefore changes all of its aliases at once.
 */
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

    /**
     * Both are the constant false, so any branch guarded by either one never runs unless this line
     * changes.
     */
    public static final boolean DEBUG = false, debug = DEBUG;

    // Handler slots: the home screen registers itself, the requests and screens call back through it.
    public static Activity currentActivity;
    /**
     * Null until something assigns them. Each slot holds one handler, so a later assignment
     * replaces the earlier one, and callers must check for null first.
     */
    public static PaymentFlowHandler flowHandler;
    public static PaymentFlowHandler fragmentListener;
    /**
     * Likewise null until set; it holds whichever listener was assigned last.
     */
    public static ResponseListener responseListener;

    // Paging of the history and user lists.
    public static final int PAGE_SIZE = 50, historyThreshold = PAGE_SIZE;
    /**
     * The smallest count is 1, while the PAGE_SIZE above is 50 and historyThreshold equals it.
     */
    public static final int PAGE_MIN_SIZE = 1;
    /**
     * Both flags start false and are shared by every screen in the process. A screen that sets one
     * leaves it set for the next reader until something resets it.
     */
    public static boolean hasMoreRecords = false;
    public static boolean LOAD_MORE = false;

    // Backend
    public static final String BASE_URL = System.getProperty("syvador.base.url", "http://127.0.0.1:8080");
    /**
     * Equal to BASE_URL, so files come from the same host as the API.
     */
    public static final String DEFAULT_FILES_DOMAIN = BASE_URL;
    /**
     * With no property set, LOGIN_URL is the default base followed by "/login", and ACTION is the
     * same string. The property is read once when the class loads, so setting it later moves no
     * URL.
     */
    public static final String LOGIN_URL = BASE_URL + "/login", ACTION = LOGIN_URL;
    public static final String LOGOUT_URL = BASE_URL + "/logout";
    public static final String OTP_URL = BASE_URL + "/otp";
    /**
     * The splash screen posts its settings request here with source=android.
     */
    public static final String SETTINGS_URL = BASE_URL + "/settings";
    public static final String BALANCE_URL = BASE_URL + "/balance";
    public static final String REFRESH_URL = BASE_URL + "/providers";
    public static final String LAST_TRANSACTIONS_URL = BASE_URL + "/lasttransactions";
    public static final String TRANSACTIONS_URL = BASE_URL + "/transactions";
    public static final String TOP_BANNER_URL = BASE_URL + "/topbanners";
    public static final String BOTTOM_BANNER_URL = BASE_URL + "/bottombanners";
    public static final String NOTIFICATIONS_URL = BASE_URL + "/notifications";
    public static final String NOTICES_READ_URL = BASE_URL + "/noticesread";
    public static final String USER_DETAILS_URL = BASE_URL + "/userdetails";
    public static final String STATEMENT_URL = BASE_URL + "/statement";
    public static final String DMR_INFO_URL = BASE_URL + "/dmrinfo";
    public static final String USER_BALANCE_URL = BASE_URL + "/report";
    public static final String BALANCE_REPORT_URL = BASE_URL + "/dmrreport";
    public static final String SEND_TRANSFER_URL = BASE_URL + "/crdr";
    public static final String STATUS_URL = BASE_URL + "/requeststatus";
    public static final String FORGOT_PASSWORD_URL = BASE_URL + "/forgotpassword";
    public static final String CHANGE_PASSWORD_URL = BASE_URL + "/changepassword";
    public static final String ACTION_HISTORY_PAGE = BASE_URL + "/history", historyUrl = ACTION_HISTORY_PAGE;
    public static final String ACTION_FETCH_HISTORY = BASE_URL + "/complain", refundUrl = ACTION_FETCH_HISTORY;
    /**
     * Concatenation builds the full address. For example, VERIFY_URL_PREFIX + "42" +
     * VERIFY_ORDER_PARAM + "SUCCESS" ends in "/paytmverify?orderid=42&status=SUCCESS". The +
     * operator adds no URL encoding to the appended values.
     */
    public static final String VERIFY_URL_PREFIX = BASE_URL + "/paytmverify?orderid=";
    public static final String VERIFY_ORDER_PARAM = "&status=";
    /**
     * REFERRAL_BASE_URL + REFERRAL_QUERY + a code gives the base followed by "/refer?code=" and
     * that code.
     */
    public static final String REFERRAL_BASE_URL = BASE_URL + "/refer";
    public static final String REFERRAL_QUERY = "?code=";
    /**
     * These five links are fixed and do not start from BASE_URL, so the base-URL property leaves
     * them unchanged.
     */
    public static final String CHAT_URL = "https://api.whatsapp.com/send?phone=TEXT";
    public static final String YOUTUBE_URL = "https://www.youtube.com/";
    public static final String TELEGRAM_URL = "https://telegram.org/";
    public static final String INSTAGRAM_URL = "https://www.instagram.com/";
    public static final String FACEBOOK_URL = "https://www.facebook.com/";
    /**
     * Four names share ".png"; for example, "logo" + IMAGE_EXTENSION is "logo.png".
     */
    public static final String IMAGE_EXTENSION = ".png", ICON_EXTENSION = IMAGE_EXTENSION, IMAGE_SUFFIX = IMAGE_EXTENSION,
            imageExtension = IMAGE_EXTENSION;

    // Form keys and values
    public static final String PARAM_API_TOKEN = "apitoken", TOKEN_KEY = PARAM_API_TOKEN, API_TOKEN_KEY = PARAM_API_TOKEN,
            KEY_TOKEN = PARAM_API_TOKEN, apiTokenKey = PARAM_API_TOKEN;
    /**
     * One "source" key under six names. The splash screen pairs it with SOURCE_APP, which sends
     * source=android in the form.
     */
    public static final String PARAM_SOURCE = "source", KEY_SOURCE = PARAM_SOURCE, PLATFORM_KEY = PARAM_SOURCE, QR_CODE_KEY = PARAM_SOURCE,
            DEVICE_KEY = PARAM_SOURCE, platformKey = PARAM_SOURCE;
    public static final String SOURCE_APP = "android", PLATFORM_ANDROID = SOURCE_APP, QR_CODE_VALUE = SOURCE_APP, DEVICE_VALUE = SOURCE_APP,
            platformValue = SOURCE_APP;
    public static final String PARAM_USERNAME = "username", USERNAME_KEY = PARAM_USERNAME, PARAM_USER_NAME = PARAM_USERNAME;
    public static final String PARAM_PASSWORD = "password", PASSWORD_KEY = PARAM_PASSWORD;
    public static final String PARAM_OLD_PASSWORD = "oldpassword";
    public static final String PARAM_NEW_PASSWORD = "newpassword";
    public static final String PARAM_DEVICE_ID = "deviceid", DEVICE_ID_KEY = PARAM_DEVICE_ID;
    public static final String PARAM_REG_ID = "regid", REG_ID_KEY = PARAM_REG_ID;
    public static final String PARAM_OTP = "otp";
    /**
     * A name and value pair kept together: the name "appkey" with the value "syvador".
     */
    public static final String HEADER_KEY = "appkey";
    public static final String HEADER_VALUE = "syvador";
    public static final String PARAM_FORMAT = "format";
    public static final String RESPONSE_FORMAT = "json", DEFAULT_FORMAT = RESPONSE_FORMAT;
    /**
     * All five names here hold "fromdate", and all five in the next declaration hold "todate". A
     * form built with any of them sends that key.
     */
    public static final String PARAM_FROM_DATE = "fromdate", KEY_START_DATE = PARAM_FROM_DATE, KEY_FROM_DATE = PARAM_FROM_DATE,
            fromDateKey = PARAM_FROM_DATE, amountKey = PARAM_FROM_DATE;
    public static final String PARAM_TO_DATE = "todate", KEY_END_DATE = PARAM_TO_DATE, KEY_TO_DATE = PARAM_TO_DATE,
            toDateKey = PARAM_TO_DATE, txnIdKey = PARAM_TO_DATE;
    public static final String KEY_COUNT = "count", pageSizeKey = KEY_COUNT;
    public static final String KEY_PAGE_TYPE = "pagetype", pageTypeKey = KEY_PAGE_TYPE;
    /**
     * "more" and the later PAGE_TYPE_FIRST "first" are the two values this class defines for the
     * pagetype key.
     */
    public static final String PAGE_TYPE_MORE = "more", historyType = PAGE_TYPE_MORE;
    public static final String KEY_FILTER_TYPE = "filter", kindKey = KEY_FILTER_TYPE;
    public static final String KEY_SEARCH = "search", statusKey = KEY_SEARCH;
    public static final String AMOUNT_KEY = "amount";
    public static final String MODE_KEY = "mode";
    public static final String ACTION_KEY = "action";
    public static final String TYPE_KEY = "type";
    public static final String REQUEST_ID_KEY = "requestid";
    public static final String STATUS_KEY = "status";

    // Messages
    public static final String NOT_FOUND_MESSAGE = "Requested page not found!", MSG_404 = NOT_FOUND_MESSAGE,
            NOT_FOUND_ERROR = NOT_FOUND_MESSAGE, MSG_NOT_FOUND = NOT_FOUND_MESSAGE, notFoundMessage = NOT_FOUND_MESSAGE;
    /**
     * These messages are fixed English text held in code, so they read the same in every device
     * language. The screens' getString texts, by contrast, come from resources.
     */
    public static final String SERVER_ERROR_MESSAGE = "Server error, please try again later!", MSG_500 = SERVER_ERROR_MESSAGE,
            SERVER_ERROR = SERVER_ERROR_MESSAGE, MSG_SERVER_ERROR = SERVER_ERROR_MESSAGE, serverErrorMessage = SERVER_ERROR_MESSAGE;
    public static final String SERVICE_UNAVAILABLE_MESSAGE = "Service unavailable, please try again later!",
            MSG_503 = SERVICE_UNAVAILABLE_MESSAGE, SERVICE_UNAVAILABLE_ERROR = SERVICE_UNAVAILABLE_MESSAGE,
            MSG_SERVICE_UNAVAILABLE = SERVICE_UNAVAILABLE_MESSAGE, UNAVAILABLE_MESSAGE = SERVICE_UNAVAILABLE_MESSAGE,
            serviceUnavailableMessage = SERVICE_UNAVAILABLE_MESSAGE;
    public static final String GATEWAY_TIMEOUT_MESSAGE = "Server timed out, please try again later!", MSG_504 = GATEWAY_TIMEOUT_MESSAGE,
            GATEWAY_TIMEOUT_ERROR = GATEWAY_TIMEOUT_MESSAGE, MSG_GATEWAY_TIMEOUT = GATEWAY_TIMEOUT_MESSAGE,
            TIMEOUT_MESSAGE = GATEWAY_TIMEOUT_MESSAGE, timeoutMessage = GATEWAY_TIMEOUT_MESSAGE;
    public static final String DEFAULT_ERROR_MESSAGE = "Something went wrong, please try again!", MSG_DEFAULT = DEFAULT_ERROR_MESSAGE,
            DEFAULT_ERROR = DEFAULT_ERROR_MESSAGE, MSG_DEFAULT_ERROR = DEFAULT_ERROR_MESSAGE, GENERIC_ERROR_MESSAGE = DEFAULT_ERROR_MESSAGE,
            defaultErrorMessage = DEFAULT_ERROR_MESSAGE;
    public static final String LOADING_MESSAGE = "Please wait...", MESSAGE_LOADING = LOADING_MESSAGE, PLEASE_WAIT = LOADING_MESSAGE,
            progressMessage = LOADING_MESSAGE;

    // Intent extras
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    /**
     * Names declared together share one extra key, so an intent can carry only one of them.
     * Putting EXTRA_RECORD_ID overwrites EXTRA_CODE, and likewise for the pairs below.
     */
    public static final String EXTRA_CODE = "code", EXTRA_RECORD_ID = EXTRA_CODE;
    public static final String EXTRA_ICON = "icon", EXTRA_RECHARGE_TYPE = EXTRA_ICON;
    public static final String EXTRA_NAME = "name", EXTRA_MOBILE_NUMBER = EXTRA_NAME;
    public static final String EXTRA_ROLE = "role";
    /**
     * The UPI screen puts EXTRA_SOURCE as MODE_UPI and EXTRA_UPI_FLAG as "1" on its intent to
     * AddBalanceActivity.
     */
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_UPI_FLAG = "upiflag";
    /**
     * The refund screen reads both transaction ids from these extras. EXTRA_TXN_ID has the same
     * text as the form key TXN_ID_KEY, but one lives in the intent and the other in the form.
     */
    public static final String EXTRA_TXN_ID = "txnid";
    public static final String EXTRA_OP_TXN_ID = "optxnid";
    /**
     * Same text as PARAM_USERNAME. Intent extras and form params are separate maps, so the shared
     * text does not clash.
     */
    public static final String EXTRA_USER_NAME = "username";
    public static final String EXTRA_PROVIDER_CODE = "number";
    public static final String EXTRA_ACCOUNT_NUMBER = "amount";

    // Service (provider) types, as the backend names them
    public static final String TYPE_CASHBACK = "CASHBACK";
    /**
     * Each PROVIDER_ alias holds its TYPE_ name's upper-case text, so equals treats the two as
     * one. String.equals is case-sensitive, so "Prepaid" would not match.
     */
    public static final String TYPE_PREPAID = "PREPAID", PROVIDER_PREPAID = TYPE_PREPAID;
    public static final String TYPE_DTH = "DTH", PROVIDER_DTH = TYPE_DTH;
    public static final String TYPE_DATACARD = "DATACARD", PROVIDER_DATACARD = TYPE_DATACARD;
    public static final String TYPE_FASTAG = "FASTAG", PROVIDER_FASTAG = TYPE_FASTAG;
    public static final String TYPE_CABLE_TV = "CABLETV", PROVIDER_CABLETV = TYPE_CABLE_TV;
    public static final String TYPE_WALLET = "WALLET", PROVIDER_WALLET = TYPE_WALLET;
    public static final String TYPE_POSTPAID = "POSTPAID", PROVIDER_POSTPAID = TYPE_POSTPAID;
    public static final String TYPE_LANDLINE = "LANDLINE", PROVIDER_LANDLINE = TYPE_LANDLINE;
    public static final String TYPE_BROADBAND = "BROADBAND", PROVIDER_BROADBAND = TYPE_BROADBAND;
    public static final String TYPE_ELECTRICITY = "ELECTRICITY", PROVIDER_ELECTRICITY = TYPE_ELECTRICITY;
    public static final String TYPE_GAS = "GAS", PROVIDER_GAS = TYPE_GAS;
    public static final String TYPE_WATER = "WATER", PROVIDER_WATER = TYPE_WATER;
    public static final String TYPE_INSURANCE = "INSURANCE", PROVIDER_INSURANCE = TYPE_INSURANCE;
    public static final String TYPE_OTHER_BILL = "OTHERBILL";
    public static final String TYPE_LOAN = "LOAN", PROVIDER_LOAN = TYPE_LOAN;
    public static final String TYPE_CLUBS = "CLUBS", PROVIDER_CLUB = TYPE_CLUBS;
    public static final String TYPE_CREDIT_CARD = "CREDITCARD", PROVIDER_CREDIT_CARD = TYPE_CREDIT_CARD;
    public static final String TYPE_EDUCATION_FEES = "EDUCATIONFEES", PROVIDER_EDUCATION_FEES = TYPE_EDUCATION_FEES;
    public static final String TYPE_HEALTH_INSURANCE = "HEALTHINSURANCE", PROVIDER_HEALTH_INSURANCE = TYPE_HEALTH_INSURANCE;
    public static final String TYPE_HOSPITAL = "HOSPITAL", PROVIDER_HOSPITAL = TYPE_HOSPITAL;
    public static final String TYPE_HOUSING_SOCIETY = "HOUSINGSOCIETY", PROVIDER_HOUSING = TYPE_HOUSING_SOCIETY;
    public static final String TYPE_LIFE_INSURANCE = "LIFEINSURANCE", PROVIDER_LIFE_INSURANCE = TYPE_LIFE_INSURANCE;
    public static final String TYPE_LPG_GAS = "LPGGAS", PROVIDER_LPG_GAS = TYPE_LPG_GAS;
    public static final String TYPE_MUNICIPAL_SERVICES = "MUNICIPALSERVICES", PROVIDER_MUNICIPAL_SERVICES = TYPE_MUNICIPAL_SERVICES;
    public static final String TYPE_MUNICIPAL_TAXES = "MUNICIPALTAXES", PROVIDER_MUNICIPAL_TAXES = TYPE_MUNICIPAL_TAXES;
    public static final String TYPE_MUTUAL_FUND = "MUTUALFUND", PROVIDER_MUTUAL_FUND = TYPE_MUTUAL_FUND;
    public static final String TYPE_SUBSCRIPTION_FEES = "SUBSCRIPTIONFEES", PROVIDER_SUBSCRIPTION_FEES = TYPE_SUBSCRIPTION_FEES;
    public static final String TYPE_DTH_CONNECTION = "DTHCONNECTION", PROVIDER_DTH_CONNECTION = TYPE_DTH_CONNECTION;
    public static final String PROVIDER_ROFFER = "ROFFER";
    public static final String PROVIDER_CHALLAN = "CHALLAN";
    public static final String PROVIDER_MONEY = "MONEY";
    public static final String PROVIDER_UTILITIES = "UTILITIES";
    public static final String PROVIDER_FINGERPRINT = "AEPS";

    // Transaction statuses and their colours
    public static final String STATUS_SUCCESS = "SUCCESS", TYPE_CREDIT = STATUS_SUCCESS, statusSuccess = STATUS_SUCCESS;
    public static final String STATUS_PENDING = "PENDING", TYPE_DEBIT = STATUS_PENDING, statusPending = STATUS_PENDING, statusRefund = STATUS_PENDING;
    public static final String STATUS_REFUND = "REFUND", TYPE_REFUND = STATUS_REFUND, statusDebit = STATUS_REFUND;
    public static final String STATUS_FAILED = "FAILED", TYPE_TRANSFER = STATUS_FAILED, statusFailed = STATUS_FAILED;
    public static final String STATUS_CREDIT = "CREDIT", TYPE_ADJUSTMENT = STATUS_CREDIT;
    /**
     * Each colour is #RRGGBB text with no alpha part.
     */
    public static final String COLOR_SUCCESS = "#2E7D32", COLOR_CREDIT = COLOR_SUCCESS, colorSuccess = COLOR_SUCCESS;
    public static final String COLOR_PENDING = "#EF6C00", COLOR_DEBIT = COLOR_PENDING, colorPending = COLOR_PENDING;
    public static final String COLOR_REFUND = "#1565C0", colorRefund = COLOR_REFUND;
    public static final String COLOR_FAILED = "#C62828", COLOR_TRANSFER = COLOR_FAILED, colorFailed = COLOR_FAILED;
    /**
     * This is the four-letter string "null", not Java null, so it is found with equals and never
     * with == null.
     */
    public static final String EMPTY_DATE = "null", DEFAULT_DATE = EMPTY_DATE, emptyDate = EMPTY_DATE;
    /**
     * A java.text date pattern: MM is the month, while lowercase mm would mean minutes.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * The splash screen compares the stored login state to this same text. It also treats an API
     * token of "0", the text of DEFAULT_VALUE, as signed out.
     */
    public static final String LOGOUT_VALUE = "logout";
    public static final String DEFAULT_VALUE = "0";
    public static final String DEFAULT_LANGUAGE = "en";

    // Labels
    public static final String CURRENCY_PREFIX = "\u20B9 ", CURRENCY = CURRENCY_PREFIX;
    /**
     * Like CURRENCY_PREFIX above, this ends in the rupee sign and a space, so an amount appended
     * right after reads correctly.
     */
    public static final String AMOUNT_LABEL = "Amount : \u20B9 ";
    public static final String TITLE = "DTH Customer Care";
    public static final String REPORT_TITLE = "Balance Report";
    /**
     * The UPI add-money screen uses this as its toolbar title.
     */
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

    // Recharges and bills
    public static final String RECHARGE_URL = BASE_URL + "/recharge";
    public static final String FETCH_BILL_URL = BASE_URL + "/fetchbill";
    public static final String PARAM_PROVIDER_CODE = "providercode";
    public static final String PARAM_NUMBER = "mn";
    public static final String PARAM_FIELD = "field";

    // Add money
    public static final String MODE_PG = "PG";
    /**
     * The ZXing barcode scanner's intent action and result extra. The text must match the
     * scanner's exactly, or the scan will not start and its result will not be found.
     */
    public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    public static final String SCAN_RESULT = "SCAN_RESULT";

    // Dealer panel
    public static final String USER_LIST_URL = BASE_URL + "/users";
    public static final String CREATE_USER_URL = BASE_URL + "/createuser";
    public static final String PAYMENT_REQUEST_URL = BASE_URL + "/paymentrequest";
    public static final String PAYMENT_REQUESTS_URL = BASE_URL + "/paymentrequests";
    public static final String DOWN_HISTORY_URL = BASE_URL + "/downhistory";
    public static final String ROLE_KEY = "role";
    public static final String NAME_KEY = "name";
    public static final String OUTLET_NAME_KEY = "outletname";
    public static final String EMAIL_KEY = "email";
    public static final String BANK_KEY = "bank";
    public static final String ACCOUNT_NUMBER_KEY = "accountnumber";
    public static final String ACTION_ADD = "Add";
    public static final String ACTION_REVERSE = "Reverse";

    // Reports
    public static final String FUND_TRANSFER_URL = BASE_URL + "/fundtransfer";
    public static final String FUND_RECEIVED_URL = BASE_URL + "/fundreceived";
    public static final String SEARCH_TRANSACTIONS_URL = BASE_URL + "/searchtransactions";
    /**
     * The counterpart of PAGE_TYPE_MORE for the same pagetype key.
     */
    public static final String PAGE_TYPE_FIRST = "first";

    // Money transfer and AEPS
    public static final String DMT_URL = BASE_URL + "/dmt";
    public static final String DMT_REPORT_URL = BASE_URL + "/dmtreport";
    /**
     * The refund screen posts its txnid form here.
     */
    public static final String DMT_REFUND_URL = BASE_URL + "/dmtrefund";
    /**
     * The AEPS report screen loads its list from here.
     */
    public static final String AEPS_REPORT_URL = BASE_URL + "/aepsreport";
    public static final String IFSC_KEY = "ifsc";
    public static final String TXN_ID_KEY = "txnid";
}
