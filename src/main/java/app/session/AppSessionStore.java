/*
 * Keeps the signed-in user's session, feature flags, KYC data and server settings for a payment
 * and recharge app in one SharedPreferences file, and mirrors many of them in public static fields
 * that other code reads directly. Save methods and setters assign the static fields, then write
 * each value with its own edit() and apply(). Getters reread the preference, usually refresh the
 * matching static field, and fall back to a fixed default. saveLoginSession is the bulk write
 * after login. saveProviderData and saveWalletData store raw JSON and parse it at once into model
 * lists that are published through ComponentRegistry. Every preferences field refers to the same
 * default file, so the key name, not the field used, decides which value a getter sees.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import payment.Field10Option;
import payment.Field1Option;
import payment.Field2Option;
import payment.Field3Option;
import payment.Field4Option;
import payment.Field5Option;
import payment.Field6Option;
import payment.Field7Option;
import payment.Field8Option;
import payment.Field9Option;
import app.payment.FormRecord;
import app.payment.OptionPair;
import payment.ProviderWallet;
import app.payment.TaggedValue;

import app.util.ComponentRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.AppConstants;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.google.gson.Gson;

/**
 * Instances hold little state of their own: what matters lives in the static fields and the
 * preferences file, so two instances built from different contexts share every value. An instance
 * must be constructed before any method is called, because every getter and setter dereferences a
 * preferences field that only the constructor assigns.
 */
public class AppSessionStore {

    /**
     * Static string cache for recharge history, wallet actions, support settings and GST rules.
     * None of these has an initial value, so each stays null until a save method or matching
     * getter runs, and code that reads a field directly must tolerate null.
     */
    public static String lastRechargeMobile, lastRechargeAmount, lastRechargeTime, lastRechargeStatus, modeJson, addEnabled, reverseEnabled, payEnabled,
            requestEnabled, dmrBalance, customerNo, website, contact, email, settingsAddress, hours, backText, backPath, checkGst, forceGst,
            gstReadOnly, allowGstSkip, isUsername, spName;

    /**
     * Dealer permissions, downline packages, ipay account details and customer details.
     * saveIpayDetails is the only shown writer of the ipay detail fields, and saveCustomerDetails
     * or the customer setters write the customer fields. The getters for ipay values read
     * preferences and leave these statics untouched.
     */
    public static String allowDealer, allowMasterDealer, allowSuperDealer, masterDistPackage, distributorPackage, retailerPackage, ipay,
            ipayCustomer, ipayId, ipayName, ipayMobile, ipayAddress, ipayPincode, ipayCity, ipayState, ipayKycStatus, ipayKycDocs,
            ipayConsumedLimit, ipayRemainingLimit, ipayVerified, customerBalance, customerName, customerState, customerIdType, customerId,
            customerStateDesc;

    /**
     * Fields that have initial values here, such as pgMinAmount "100" and pgMaxAmount "2000", are
     * what direct readers see before saveLoginSession first runs in the process. getPgMinAmount
     * and getPgMaxAmount use the same numbers as their preference defaults, so the two paths agree
     * on a fresh install.
     */
    public static String gstFilePath, enableMplan, saleTarget, totalSales, remainingTarget, totalSuccess, totalFailed, totalPending, totalRefund,
            pgMinAmount = "100", pgMaxAmount = "2000", pgEnabled = "false", pgMainEnabled = "false", pgDmrEnabled = "false", aepsEnabled = "false",
            aepsSettlementEnabled = "false", ekoSettlementEnabled = "false", razorpayKey = "0", razorpayDmrKey = "0", enableUpiNative = "0", scanToPay = "0",
            showQrCode = "false", pgUpiMin = "100", pgUpiMax = "2000", offersEnabled, offerTitle;

    /**
     * Bulk pay, file hosting, AEPS and referral settings. filesDomain starts empty, and
     * getFilesDomain turns an empty stored value into AppConstants.DEFAULT_FILES_DOMAIN, so the
     * static field and the getter can disagree until login stores a real domain.
     */
    public static String bulkPayToken = "0", filesDomain = "", fingPayLoginPin = "", enableIpayAeps = "", enableFingPayAeps = "",
            enableVoiceNotification = "", referalCode = "0", referalMessage = "0", ekoKycApproved = "0", authToken, apiKey;

    /**
     * Tag for debug logging, and the message hasAllUrls sends to Crashlytics before it records an
     * exception.
     */
    public static String logTag = "AppSessionStore";

    /**
     * Preference keys for the raw provider and wallet JSON. saveProviderData and saveWalletData
     * write under them, and getProviderData reads the provider copy back, so the JSON can be
     * parsed again without a new download.
     */
    public static String providerDataKey = "PROVIDERDATA", walletDataKey = "WALLETDATA";

    /**
     * Identity, device and login fields. Getters refresh them from keys such as "USER_LOGIN",
     * "USER_API_TOKEN" and "DEVICEID", so a direct read is only as current as the last getter or
     * save call.
     */
    public static String showBackground, backgroundImagePath, regId, deviceLocation, deviceId, userLogin, userName, userPassword, userBalance, lastLogin, lastActivity,
            userEmail, pincode, address, stateLogin, adShow, adUnitId, apiToken;

    /**
     * Service toggles start as the string "true", so features count as enabled until
     * saveLoginSession overwrites them. All flags here are strings such as "true" or "false", not
     * booleans, and callers compare the text.
     */
    public static String firstName, lastName, outlet, dbo, role, appNotice, prepaidEnabled = "true", postpaidEnabled = "true", dthEnabled = "true",
            dataCardEnabled = "true", electricityEnabled = "true", gasEnabled = "true", broadbandEnabled = "true", insuranceEnabled = "true",
            impsEnabled = "true", dthConnection = "true", busBooking = "true", landline = "true", waterBill = "true", trafficChallan = "true",
            walletRecharge = "true", impsTwo = "true", impsEko = "true", separateDmrBalance = "true", icon, lastRechargeProvider;

    /**
     * Money transfer labels, support contacts, identity documents, sender details and the gender
     * value. The three transfer label fields are set by saveSettings, while their getters read
     * settingsPrefs and apply their own fallback.
     */
    public static String ekoName, clareName, ipayDmrName, supportCall, whatsappNumber, walletBalance, remitLimitAvailable, members, aadhaarNumber,
            panCard, gstin, aadhaarVerified, panCardVerified, gstinVerified, aadhaarFilePath, panCardFilePath, aadhaarPanValidation,
            panCardValidation, showCustomerMobileInElectricity, rbl, rblSession, rblCustomer, senderName, senderLimit, gender, allowVendor;

    /**
     * Set by saveCustomerDetails and setEkoLimit. getEkoLimit refreshes ekoLimit from "EKOLIMIT"
     * and defaults to "0.0".
     */
    public static String currency, customerMobile, ekoLimit;

    /**
     * Preference key names for the KYC values. saveLoginSession writes with them and the getKyc*
     * getters read with them, so a key changed here changes both sides together.
     */
    public static String kycEnabledKey = "KYC_ENABLEKYC", kycStatusKey = "KYC_KYCSTATUS", kycRemarkKey = "KYC_KYCREMARK",
            kycAadhaarNumberKey = "KYC_AADHAARNUMBER", kycPanKey = "KYC_PANCARD", kycGstKey = "KYC_GSTIN",
            kycAadhaarFrontKey = "KYC_AADHAARFILEPATHFRONT", kycAadhaarBackKey = "KYC_AADHAARFILEPATHBACK",
            kycPanFileKey = "KYC_PANCARDFILEPATH", kycProfilePictureKey = "YC_PROFILEPICTUREPATH",
            kycShopPictureKey = "KYC_SHOPPICTUREPATH", kycGstFileKey = "KYC_GSTFILEPATH";

    /**
     * Static copies of the KYC values. saveLoginSession assigns them, but the getKyc* getters read
     * preferences directly and never refresh these fields.
     */
    public static String kycEnabled, kycStatus, kycRemark, kycAadhaarNumber, kycPan, kycGst, kycAadhaarFront, kycAadhaarBack, kycPanFile,
            kycProfilePicture, kycShopPicture;

    /**
     * Bill category toggles and service settings from login. The enable* fields are null until
     * saveLoginSession runs. The getters shown for loan, fastag and cable TV read preferences and
     * default to "false". panCard and jioBooking fields carry their own initial values.
     */
    public static String offerContent, enableLoan, enableFastag, enableCableTv, enableClubs, enableCreditCard, enableEducationFees,
            enableHealthInsurance, enableHospital, enableHousing, enableLifeInsurance, enableLpgGas, enableMunicipalServices,
            enableMunicipalTaxes, enableMutualFund, enableSubscriptionFees, panCardActivity = "true", panCardOp = "", panCardAmount = "",
            utiUsername = "", utiPassword = "", jioBooking = "true", jioBookingOp = "", jioBookingAmount = "",
            razorpayUpiIntent = "0", upiNativeApi = "0";

    /**
     * Option lists for the form fields filled by loadProviders. Each list gathers the options of
     * one field number across every provider, and the provider code stored on each option tells
     * them apart.
     */
    public List<Field5Option> field5Options;
    public List<Field6Option> field6Options;
    public List<Field7Option> field7Options;
    public List<Field8Option> field8Options;
    public List<Field9Option> field9Options;
    public List<Field10Option> field10Options;
    /**
     * Wallets parsed by parseWallets. The list is rebuilt as empty on every call, and it is handed
     * to ComponentRegistry.keyList only after a SUCCESS response.
     */
    public List<ProviderWallet> wallets;
    /**
     * Shared editor slot reused by every write. Each write takes a fresh editor, puts one value
     * and applies it, so this field holds only the editor used last and carries no pending changes
     * between methods.
     */
    public SharedPreferences.Editor editor;
    /**
     * Provider form records from loadProviders, also published as ComponentRegistry.categoryList.
     * It stays null until the first provider JSON that is not empty parses.
     */
    public List<FormRecord> providers;
    public List<Field1Option> field1Options;
    public List<Field2Option> field2Options;
    public List<Field3Option> field3Options;
    public List<Field4Option> field4Options;
    /**
     * Context given to the constructor, replaced by the one passed to saveLoginSession. The
     * preferences fields are bound once in the constructor and are not rebound when this changes.
     */
    public Context context;

    /**
     * Many names for one object: the constructor sets each of these to the context's default
     * SharedPreferences, so a write through any of them lands in the same file. Keys must
     * therefore be unique across all of them. For example, "BALANCE" written through
     * customerDetailsPrefs is the same entry balancePrefs reads.
     */
    public SharedPreferences defaultPrefs, iconPrefs, imgPrefs, regPrefs, imagePrefs, devicePrefs, deviceIdPrefs, userLoginPrefs, userNamePrefs,
            userPassPrefs, userBalancePrefs, userEmailPrefs, adShowPrefs, adUnitPrefs, apiTokenPrefs, firstNamePrefs, lastNamePrefs, dboPrefs,
            rolePrefs, noticePrefs, prepaidPrefs, postpaidPrefs, dthPrefs, dataCardPrefs, electricityPrefs, gasPrefs, insurancePrefs, impsPrefs,
            dthConnPrefs, busBookingPrefs, impsTwoPrefs, impsEkoPrefs, separateDmrPrefs, providerPrefs, mobilePrefs, amountPrefs, timePrefs,
            rechargeStatusPrefs, generalPrefs, dmrBalancePrefs, modePrefs, addPrefs, reversePrefs, payPrefs, requestPrefs, customerPrefs,
            settingsPrefs, balancePrefs, remitLimitPrefs, membersPrefs, aadhaarPrefs, panCardPrefs, gstinPrefs, aadhaarVerifiedPrefs,
            panVerifiedPrefs, gstinVerifiedPrefs, aadhaarPathPrefs, panPathPrefs, aadhaarPanValidPrefs, panValidPrefs, showPrefs, merchantPrefs,
            masterDistPrefs, distributorPrefs, retailerPrefs, vendorPrefs, dealerPrefs, mdealerPrefs, sdealerPrefs, ipayPrefs,
            customerDetailsPrefs;

    /**
     * Binds the store to a context. Nothing is read from preferences here, so the static fields
     * keep whatever earlier instances or saves put in them until a getter or save method runs.
     */
    public AppSessionStore(Context context) {

        this.context = context;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton. Initialisation runs only once, from whichever
        // instance gets here first, and later instances reuse that default configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
        }

        // PreferenceManager returns the app's default preferences file for this context, and every
        // assignment below receives that same file.
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        iconPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        imgPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        regPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        imagePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        devicePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        deviceIdPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        userLoginPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        userNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        userPassPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        userBalancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        userEmailPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        adShowPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        adUnitPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        apiTokenPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        firstNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        lastNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dboPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        rolePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        noticePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        prepaidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        postpaidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dthPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dataCardPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        electricityPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        gasPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        insurancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        impsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dthConnPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        busBookingPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        impsTwoPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        impsEkoPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        separateDmrPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        providerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        mobilePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        amountPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        timePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        rechargeStatusPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        generalPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dmrBalancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        modePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        addPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        reversePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        payPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        requestPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        customerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        balancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        remitLimitPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        membersPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panCardPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        gstinPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        gstinVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarPathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panPathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        aadhaarPanValidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        panValidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        showPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        merchantPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        masterDistPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        distributorPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        retailerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        vendorPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dealerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        mdealerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        sdealerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        ipayPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        customerDetailsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);

    }

    /**
     * Refreshes the static ipay field from "IPAY" so direct readers see the stored flag. Returns
     * "false" when no login has stored it yet.
     */
    public String getIpay() {
        ipay = ipayPrefs.getString("IPAY", "false");
        return ipay;
    }

    /**
     * The default is the literal text "CUSTOMER_ID", not an empty string, so callers cannot detect
     * an unset id by checking for "". saveCustomerDetails and setCustomerId both write this key.
     */
    public String getCustomerId() {
        customerId = customerDetailsPrefs.getString("CUSTOMER_ID", "CUSTOMER_ID");
        return customerId;
    }

    /**
     * Reads the "SHOW" key that saveLoginSession writes. The default "true" means the customer
     * mobile counts as shown until login stores another value.
     */
    public String getShowCustomerMobileInElectricity() {
        showCustomerMobileInElectricity = showPrefs.getString("SHOW", "true");
        return showCustomerMobileInElectricity;
    }

    /**
     * Keeps the static deviceLocation and the "DEVICELOC" preference in step. getDeviceLocation
     * returns "" until this has been called once.
     */
    public void setDeviceLocation(String deviceloc) {
        deviceLocation = deviceloc;
        editor = devicePrefs.edit();
        editor.putString("DEVICELOC", deviceLocation);
        editor.apply();
        if (AppConstants.DEBUG) Log.d(logTag, "User location modified!");
    }

    /**
     * Defaults to "true", the same as the initial value of the static impsTwo, so the field and
     * the getter agree before login.
     */
    public String getImpsTwo() {
        impsTwo = impsTwoPrefs.getString("IMPS_TWO", "true");
        return impsTwo;
    }

    /**
     * Reads the same "enablepg" key that saveLoginSession fills from its isPgEnabled argument. It
     * returns the gateway flag without touching the static pgEnabled, and defaults to "false".
     */
    public String getAddMoney() {
        return defaultPrefs.getString("enablepg", "false");
    }

    /**
     * Written only by saveOffers. Returns "false" until offers have been saved.
     */
    public String getOffersEnabled() {
        offersEnabled = defaultPrefs.getString("OFFERSENABLE", "false");
        return offersEnabled;
    }

    /**
     * Returns "NO" as a marker when no background path was saved. "IMG" holds the path, while the
     * separate key "IMAGE" holds the show-background flag.
     */
    public String getBackgroundImagePath() {
        backgroundImagePath = imgPrefs.getString("IMG", "NO");
        return backgroundImagePath;
    }

    /**
     * Stores the whole login response. It first copies every argument into its static field, then
     * writes each value to preferences with its own edit and apply, then logs in debug builds. The
     * arguments are all positional strings, so a caller that shifts one by a place stores values
     * under the wrong keys without any error. lastName and dbo must not be null, because the
     * method calls equals on them. Passing null for a value that is written to preferences removes
     * that key, so its getter then returns its default.
     */
    public void saveLoginSession(Context context, String userLogin, String userName,
                                 String userPassword, String userBalance, String lastLogin,
                                 String lastActivity, String userEmail, String adShow,
                                 String adUnitId, String apiToken, String image, String firstName,
                                 String lastName, String pincode, String address, String district,
                                 String outlet, String prepaidEnabled, String postpaidEnabled,
                                 String dthEnabled, String dataCardEnabled, String electricityEnabled,
                                 String gasEnabled, String broadbandEnabled, String insuranceEnabled,
                                 String imps, String dthConnection, String busBooking,
                                 String landline, String waterBill, String trafficChallan,
                                 String walletRecharge, String dbo, String role, String lastRechargeProvider,
                                 String lastRechargeMobile, String lastRechargeAmount, String lastRechargeTime, String lastRechargeStatus,
                                 String add, String reverse, String pay, String request, String showBackground,
                                 String backgroundImagePath, String impsTwo, String separateDmrBalance, String dmrBalance,
                                 String icon, String members, String aadhaarNumber, String panCard,
                                 String gstin, String aadhaarVerified, String panCardVerified, String gstinVerified,
                                 String aadhaarFilePath, String panFilePath, String aadhaarAndPanValidation,
                                 String panCardValidation, String showCustomerMobileInElectricity, String enableTranservDmr,
                                 String masterDistPackage, String distributorPackage, String retailerPackage,
                                 String allowVendor, String allowDealer, String allowMasterDealer, String allowSuperDealer,
                                 String ipay, String impsEko, String kycAadhaarNumber, String kycPan,
                                 String kycGst, String kycAadhaarFront, String kycAadhaarBack, String kycPanFile,
                                 String kycProfilePicture, String kycShopPicture, String gstFilePath,
                                 String isEnabledKyc, String kycStatus, String kycRemark,
                                 String enableMplan, String saleTarget, String totalSales,
                                 String remainingTarget, String totalSuccess, String totalFailed,
                                 String totalPending, String totalRefund, String pgMinAmount,
                                 String pgMaxAmount, String isPgEnabled, String aepsEnabled,
                                 String isEnabledAepsSettlement, String isEnabledEkoSettlement,
                                 String pgMainEnabled, String pgDmrEnabled, String razorpayKey, String razorpayDmrKey,
                                 String enableUpiNative, String scanToPay, String showQrCode, String pgUpiMinAmount,
                                 String pgUpiMaxAmount, String enableLoan, String enableFastag, String enableCableTv,
                                 String enableClubs, String enableCreditCard, String enableEducationFees,
                                 String enableHealthInsurance, String enableHospital, String enableHousing,
                                 String enableLifeInsurance, String enableLpgGas, String enableMunicipalservices,
                                 String enableMunicipalTaxes, String enableMutualFund, String enableSubscriptionFees,
                                 String panCardActivity, String jioBooking, String utiUsername, String utiPassword,
                                 String panCardOp, String panCardAmount, String jioBookingOp, String jioBookingAmount,
                                 String enableRazorpayUpi, String upiNativeApi, String bulkPayToken, String filesDomain,
                                 String fingPayLoginPin, String enableIpayAeps, String enableFingPayAeps,
                                 String enableVoiceNotification, String referalCode, String referalMessage, String stateLogin,
                                 String ekoKycApproved) {

        // Replaces the stored context with this one. The preferences fields were bound in the
        // constructor and still point at the same file.
        this.context = context;
        AppSessionStore.userLogin = userLogin;
        AppSessionStore.userName = userName;
        AppSessionStore.userPassword = userPassword;
        AppSessionStore.userBalance = userBalance;
        AppSessionStore.dmrBalance = dmrBalance;
        AppSessionStore.lastLogin = lastLogin;
        AppSessionStore.lastActivity = lastActivity;
        AppSessionStore.userEmail = userEmail;
        AppSessionStore.adShow = adShow;
        AppSessionStore.adUnitId = adUnitId;
        AppSessionStore.apiToken = apiToken;
        AppSessionStore.firstName = firstName;
        AppSessionStore.outlet = outlet;
        AppSessionStore.pincode = pincode;
        AppSessionStore.address = address;
        AppSessionStore.stateLogin = stateLogin;
        // The server can send the text "null". It becomes an empty string, and that cleaned static
        // value is what gets written under "LAST" further down. For example, lastName "null"
        // stores "", so getLastName then returns "" rather than its "ABCD" default.
        if (lastName.equals("null"))
            AppSessionStore.lastName = "";
        else
            AppSessionStore.lastName = lastName;
        // Same "null" cleanup for dbo. The cleaned static value is the one written under "DBO", so
        // getDbo returns "" instead of its placeholder.
        if (dbo.equals("null"))
            AppSessionStore.dbo = "";
        else
            AppSessionStore.dbo = dbo;

        AppSessionStore.role = role;
        // Wallet action flags, saved later under "ADD", "Reverse", "PAY" and "REQUEST". The
        // mixed-case "Reverse" key must match getReverse exactly, since preference keys are case
        // sensitive.
        addEnabled = add;
        reverseEnabled = reverse;
        payEnabled = pay;
        requestEnabled = request;

        AppSessionStore.prepaidEnabled = prepaidEnabled;
        AppSessionStore.postpaidEnabled = postpaidEnabled;
        AppSessionStore.dthEnabled = dthEnabled;
        AppSessionStore.dataCardEnabled = dataCardEnabled;
        AppSessionStore.electricityEnabled = electricityEnabled;
        AppSessionStore.gasEnabled = gasEnabled;
        AppSessionStore.broadbandEnabled = broadbandEnabled;
        // impsEnabled takes the fixed value "false" here instead of an argument, so "IMPS" is
        // written as "false" on every login.
        impsEnabled = "false";
        AppSessionStore.insuranceEnabled = insuranceEnabled;

        AppSessionStore.dthConnection = dthConnection;
        AppSessionStore.busBooking = busBooking;
        AppSessionStore.landline = landline;
        AppSessionStore.waterBill = waterBill;
        AppSessionStore.trafficChallan = trafficChallan;
        AppSessionStore.walletRecharge = walletRecharge;

        AppSessionStore.impsTwo = impsTwo;
        // rbl likewise takes the fixed value "false", which is written to "RBL" through
        // merchantPrefs.
        rbl = "false";
        AppSessionStore.impsEko = impsEko;
        AppSessionStore.separateDmrBalance = separateDmrBalance;
        AppSessionStore.ipay = ipay;

        // The KYC values are mirrored here and written further down under the kyc*Key constants.
        // The getKyc* getters read those keys, not these statics.
        kycEnabled = isEnabledKyc;
        AppSessionStore.kycStatus = kycStatus;
        AppSessionStore.kycRemark = kycRemark;
        AppSessionStore.kycAadhaarNumber = kycAadhaarNumber;
        AppSessionStore.kycPan = kycPan;
        AppSessionStore.kycGst = kycGst;
        AppSessionStore.kycAadhaarFront = kycAadhaarFront;
        AppSessionStore.kycAadhaarBack = kycAadhaarBack;
        AppSessionStore.kycPanFile = kycPanFile;
        AppSessionStore.kycProfilePicture = kycProfilePicture;
        AppSessionStore.kycShopPicture = kycShopPicture;
        AppSessionStore.gstFilePath = gstFilePath;

        AppSessionStore.lastRechargeProvider = lastRechargeProvider;
        AppSessionStore.lastRechargeMobile = lastRechargeMobile;
        AppSessionStore.lastRechargeAmount = lastRechargeAmount;
        AppSessionStore.lastRechargeTime = lastRechargeTime;
        AppSessionStore.lastRechargeStatus = lastRechargeStatus;

        AppSessionStore.showBackground = showBackground;
        AppSessionStore.backgroundImagePath = backgroundImagePath;
        AppSessionStore.icon = icon;
        AppSessionStore.members = members;
        AppSessionStore.aadhaarNumber = aadhaarNumber;
        AppSessionStore.panCard = panCard;
        AppSessionStore.gstin = gstin;
        AppSessionStore.aadhaarVerified = aadhaarVerified;
        AppSessionStore.panCardVerified = panCardVerified;
        AppSessionStore.gstinVerified = gstinVerified;
        AppSessionStore.aadhaarFilePath = aadhaarFilePath;
        // These two fields come from parameters with other names and are stored under
        // "PANCARDFILEPATH" and "AADHAARANDPANVALIDATION". getPanCardFilePath and
        // getAadhaarPanValidation read them back.
        panCardFilePath = panFilePath;
        aadhaarPanValidation = aadhaarAndPanValidation;
        AppSessionStore.panCardValidation = panCardValidation;
        AppSessionStore.showCustomerMobileInElectricity = showCustomerMobileInElectricity;

        AppSessionStore.masterDistPackage = masterDistPackage;
        AppSessionStore.distributorPackage = distributorPackage;
        AppSessionStore.retailerPackage = retailerPackage;
        AppSessionStore.allowVendor = allowVendor;
        AppSessionStore.allowDealer = allowDealer;
        AppSessionStore.allowMasterDealer = allowMasterDealer;
        AppSessionStore.allowSuperDealer = allowSuperDealer;

        AppSessionStore.saleTarget = saleTarget;
        AppSessionStore.totalSales = totalSales;
        AppSessionStore.remainingTarget = remainingTarget;
        AppSessionStore.enableMplan = enableMplan;

        AppSessionStore.totalSuccess = totalSuccess;
        AppSessionStore.totalFailed = totalFailed;
        AppSessionStore.totalPending = totalPending;
        AppSessionStore.totalRefund = totalRefund;

        // The payment gateway switch arrives as isPgEnabled and is saved under "enablepg", the key
        // that getAddMoney reads.
        pgEnabled = isPgEnabled;
        AppSessionStore.pgMinAmount = pgMinAmount;
        AppSessionStore.pgMaxAmount = pgMaxAmount;
        AppSessionStore.pgMainEnabled = pgMainEnabled;
        AppSessionStore.pgDmrEnabled = pgDmrEnabled;
        AppSessionStore.aepsEnabled = aepsEnabled;
        aepsSettlementEnabled = isEnabledAepsSettlement;
        ekoSettlementEnabled = isEnabledEkoSettlement;

        AppSessionStore.razorpayKey = razorpayKey;
        AppSessionStore.razorpayDmrKey = razorpayDmrKey;
        AppSessionStore.enableUpiNative = enableUpiNative;
        AppSessionStore.scanToPay = scanToPay;
        AppSessionStore.showQrCode = showQrCode;

        // UPI gateway limits come in as pgUpiMinAmount and pgUpiMaxAmount and are saved as
        // "PGUPI_MIN" and "PGUPI_MAX". Their getters fall back to "100" and "20000".
        pgUpiMin = pgUpiMinAmount;
        pgUpiMax = pgUpiMaxAmount;

        AppSessionStore.enableLoan = enableLoan;
        AppSessionStore.enableFastag = enableFastag;
        AppSessionStore.enableCableTv = enableCableTv;
        AppSessionStore.enableClubs = enableClubs;
        AppSessionStore.enableCreditCard = enableCreditCard;
        AppSessionStore.enableEducationFees = enableEducationFees;
        AppSessionStore.enableHealthInsurance = enableHealthInsurance;
        AppSessionStore.enableHospital = enableHospital;
        AppSessionStore.enableHousing = enableHousing;
        AppSessionStore.enableLifeInsurance = enableLifeInsurance;
        AppSessionStore.enableLpgGas = enableLpgGas;
        enableMunicipalServices = enableMunicipalservices;
        AppSessionStore.enableMunicipalTaxes = enableMunicipalTaxes;
        AppSessionStore.enableMutualFund = enableMutualFund;
        AppSessionStore.enableSubscriptionFees = enableSubscriptionFees;

        AppSessionStore.panCardActivity = panCardActivity;
        AppSessionStore.panCardOp = panCardOp;
        AppSessionStore.panCardAmount = panCardAmount;
        AppSessionStore.utiUsername = utiUsername;
        AppSessionStore.utiPassword = utiPassword;
        AppSessionStore.jioBooking = jioBooking;
        AppSessionStore.jioBookingOp = jioBookingOp;
        AppSessionStore.jioBookingAmount = jioBookingAmount;
        // razorpayUpiIntent is fed from enableRazorpayUpi and persisted as
        // "ENABLERAZORPAYUPIINTENT".
        razorpayUpiIntent = enableRazorpayUpi;
        AppSessionStore.bulkPayToken = bulkPayToken;
        AppSessionStore.filesDomain = filesDomain;
        AppSessionStore.fingPayLoginPin = fingPayLoginPin;
        AppSessionStore.enableIpayAeps = enableIpayAeps;
        AppSessionStore.enableFingPayAeps = enableFingPayAeps;
        AppSessionStore.upiNativeApi = upiNativeApi;
        AppSessionStore.enableVoiceNotification = enableVoiceNotification;
        AppSessionStore.referalCode = referalCode;
        AppSessionStore.referalMessage = referalMessage;
        AppSessionStore.ekoKycApproved = ekoKycApproved;

        // Writing starts here. Each value gets its own edit and apply, which updates the in-memory
        // copy at once and writes to disk in the background, so getters called straight after this
        // method already see the new values.
        editor = defaultPrefs.edit();
        editor.putString("ISEKOKYCAPPROVED", ekoKycApproved);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("REFERALCODE", referalCode);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("REFERALMSG", referalMessage);
        editor.apply();

        // The voice notification flag is stored under "ENABLEQRLINKING". setVoice and getVoice use
        // a separate "Voice" key, so the two values are independent.
        editor = defaultPrefs.edit();
        editor.putString("ENABLEQRLINKING", enableVoiceNotification);
        editor.apply();

        // "UPINATIVEAPI" holds a pipe-separated list that isAddMoneyGateway splits and matches
        // against bank names. getUpiNativeApi defaults to "0" when the value was null.
        editor = defaultPrefs.edit();
        editor.putString("UPINATIVEAPI", upiNativeApi);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ENABLEIPAYAEPS", enableIpayAeps);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ENABLEFINGPAYAEPS", enableFingPayAeps);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("FINGPAY_MERCHANTLOGINPIN", fingPayLoginPin);
        editor.apply();

        // An empty filesDomain is stored as it is. getFilesDomain substitutes
        // AppConstants.DEFAULT_FILES_DOMAIN when it reads an empty value, which in turn feeds
        // provider icon URLs in loadProviders.
        editor = defaultPrefs.edit();
        editor.putString("FILESDOMAIN", filesDomain);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("BULKPAYTOKEN", bulkPayToken);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ENABLERAZORPAYUPIINTENT", razorpayUpiIntent);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("PANCARD_ACTIVITY", panCardActivity);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("PANCARD_OP", panCardOp);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("PANCARD_AMT", panCardAmount);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("PANCARD_UTIU", utiUsername);
        editor.apply();

        // The UTI password is kept under "PANCARD_AMT_EXTRA", the key getUtiPassword reads back.
        // The username goes under "PANCARD_UTIU" just above.
        editor = defaultPrefs.edit();
        editor.putString("PANCARD_AMT_EXTRA", utiPassword);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("JIOBOOKING", jioBooking);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("JIOBOOKING_OP", jioBookingOp);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("JIOBOOKING_AMT", jioBookingAmount);
        editor.apply();

        // Bill category toggles use lowercase keys. getEnableLoan, getEnableFastag and
        // getEnableCableTv default to "false" when the value was null and the key was removed.
        editor = defaultPrefs.edit();
        editor.putString("enableloan", enableLoan);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablefastag", enableFastag);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablecabletv", enableCableTv);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enableclubsandassociations", enableClubs);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablecreditcard", enableCreditCard);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enableeducationfees", enableEducationFees);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablehealthinsurance", enableHealthInsurance);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablehospital", enableHospital);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablehousingsociety", enableHousing);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablelifeinsurance", enableLifeInsurance);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablelpggas", enableLpgGas);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablemunicipalservices", enableMunicipalServices);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablemunicipaltaxes", enableMunicipalTaxes);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablemutualfund", enableMutualFund);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablesubscriptionfees", enableSubscriptionFees);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("PGUPI_MIN", pgUpiMin);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("PGUPI_MAX", pgUpiMax);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("showqrcode", showQrCode);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("NATIVE", enableUpiNative);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("SCANTOPAY", scanToPay);
        editor.apply();

        // The gateway keys go under lowercase "key" and "keydmr". Preference keys are case
        // sensitive, so they never collide with the uppercase "KEY" that setApiKey writes.
        editor = defaultPrefs.edit();
        editor.putString("key", razorpayKey);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("keydmr", razorpayDmrKey);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enableaeps", aepsEnabled);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ENABLEAEPSSETTLEMENT", aepsSettlementEnabled);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ENABLEEKOSETTLEMENT", ekoSettlementEnabled);
        editor.apply();

        // Minimum and maximum gateway amounts are stored as strings, not numbers. getPgMinAmount
        // and getPgMaxAmount fall back to "100" and "2000" when they are absent.
        editor = defaultPrefs.edit();
        editor.putString("pgminamt", pgMinAmount);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("pgmaxamt", pgMaxAmount);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablepg", pgEnabled);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ENABLEPGMAIN", pgMainEnabled);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ENABLEPGDMR", pgDmrEnabled);
        editor.apply();

        // Transaction totals. Their getters default to "0.0" when a value was null and therefore
        // removed.
        editor = defaultPrefs.edit();
        editor.putString("totalsuccess", totalSuccess);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("totalfailed", totalFailed);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("totalpending", totalPending);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("totalrefund", totalRefund);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("enablemplan", enableMplan);
        editor.apply();

        // Role permissions and downline packages each go through their own prefs field, but all of
        // those fields point to the same file. Their getters default to "false" for permissions
        // and "" for packages.
        editor = vendorPrefs.edit();
        editor.putString("ALLOWVENDOR", allowVendor);
        editor.apply();

        editor = dealerPrefs.edit();
        editor.putString("ALLOWDEALER", allowDealer);
        editor.apply();

        editor = mdealerPrefs.edit();
        editor.putString("ALLOWMDEALER", allowMasterDealer);
        editor.apply();

        editor = sdealerPrefs.edit();
        editor.putString("ALLOWSDEALER", allowSuperDealer);
        editor.apply();

        editor = masterDistPrefs.edit();
        editor.putString("DOWNLINE_MASTERDISTPACKAGE", masterDistPackage);
        editor.apply();

        editor = distributorPrefs.edit();
        editor.putString("DOWNLINE_DISTRIBUTORPACKAGE", distributorPackage);
        editor.apply();

        editor = retailerPrefs.edit();
        editor.putString("DOWNLINE_RETAILERPACKAGE", retailerPackage);
        editor.apply();

        // "SHOW" is what getShowCustomerMobileInElectricity reads.
        editor = showPrefs.edit();
        editor.putString("SHOW", showCustomerMobileInElectricity);
        editor.apply();

        editor = aadhaarPanValidPrefs.edit();
        editor.putString("AADHAARANDPANVALIDATION", aadhaarPanValidation);
        editor.apply();

        editor = panValidPrefs.edit();
        editor.putString("PANCARDVALIDATION", panCardValidation);
        editor.apply();

        editor = aadhaarPathPrefs.edit();
        editor.putString("AADHAARFILEPATH", aadhaarFilePath);
        editor.apply();

        editor = panPathPrefs.edit();
        editor.putString("PANCARDFILEPATH", panCardFilePath);
        editor.apply();

        editor = aadhaarVerifiedPrefs.edit();
        editor.putString("ISAADHARVERIFIED", aadhaarVerified);
        editor.apply();

        editor = panVerifiedPrefs.edit();
        editor.putString("ISPANCARDVERIFIED", panCardVerified);
        editor.apply();

        editor = gstinVerifiedPrefs.edit();
        editor.putString("ISGSTINVERIFIED", gstinVerified);
        editor.apply();

        editor = aadhaarPrefs.edit();
        editor.putString("AADHAAR_NUMBER", aadhaarNumber);
        editor.apply();

        editor = panCardPrefs.edit();
        editor.putString("PANCARD", panCard);
        editor.apply();

        editor = gstinPrefs.edit();
        editor.putString("GSTIN", gstin);
        editor.apply();

        editor = membersPrefs.edit();
        editor.putString("MEMBERS", members);
        editor.apply();

        editor = iconPrefs.edit();
        editor.putString("ICON", icon);
        editor.apply();

        // "IMAGE" receives the show-background flag, read by getShowBackground, and "IMG" receives
        // the image path, read by getBackgroundImagePath.
        editor = imagePrefs.edit();
        editor.putString("IMAGE", AppSessionStore.showBackground);
        editor.apply();

        editor = imgPrefs.edit();
        editor.putString("IMG", backgroundImagePath);
        editor.apply();

        // Login state under "USER_LOGIN". getUserLogin returns "logout" when the key is absent,
        // which is the value seen before any login has been saved.
        editor = userLoginPrefs.edit();
        editor.putString("USER_LOGIN", userLogin);
        editor.apply();

        editor = userNamePrefs.edit();
        editor.putString("USER_NAME", userName);
        editor.apply();

        // The password is written exactly as received. setUserPassword later overwrites the same
        // key, and getUserPassword returns "password" when it is absent.
        editor = userPassPrefs.edit();
        editor.putString("USER_PASS", userPassword);
        editor.apply();

        editor = userBalancePrefs.edit();
        editor.putString("USER_BALANCE", userBalance);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("USER_LAST_LOGIN", lastLogin);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("USER_LAST_ACTIVITY", lastActivity);
        editor.apply();

        editor = userEmailPrefs.edit();
        editor.putString("USER_EMAIL", userEmail);
        editor.apply();

        editor = adShowPrefs.edit();
        editor.putString("AD_SHOW", adShow);
        editor.apply();

        editor = adUnitPrefs.edit();
        editor.putString("AD_UNIT_ID", adUnitId);
        editor.apply();

        editor = apiTokenPrefs.edit();
        editor.putString("USER_API_TOKEN", apiToken);
        editor.apply();

        editor = firstNamePrefs.edit();
        editor.putString("FIRST", firstName);
        editor.apply();

        // "LAST" and "DBO" are written from the static fields, so the "null" cleanup above is what
        // gets saved. Most other values are written straight from the parameters.
        editor = lastNamePrefs.edit();
        editor.putString("LAST", AppSessionStore.lastName);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("OUTLET", outlet);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("PINCODE", pincode);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ADDRESS", address);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("STATELOGIN", stateLogin);
        editor.apply();

        editor = dboPrefs.edit();
        editor.putString("DBO", AppSessionStore.dbo);
        editor.apply();

        editor = rolePrefs.edit();
        editor.putString("ROLE", role);
        editor.apply();

        editor = addPrefs.edit();
        editor.putString("ADD", addEnabled);
        editor.apply();

        editor = payPrefs.edit();
        editor.putString("PAY", payEnabled);
        editor.apply();

        editor = requestPrefs.edit();
        editor.putString("REQUEST", requestEnabled);
        editor.apply();

        editor = reversePrefs.edit();
        editor.putString("Reverse", reverseEnabled);
        editor.apply();

        editor = prepaidPrefs.edit();
        editor.putString("PREPAID", prepaidEnabled);
        editor.apply();

        editor = postpaidPrefs.edit();
        editor.putString("POSTPAID", postpaidEnabled);
        editor.apply();

        editor = dthPrefs.edit();
        editor.putString("DTH", dthEnabled);
        editor.apply();

        editor = dataCardPrefs.edit();
        editor.putString("DATACARD", dataCardEnabled);
        editor.apply();

        editor = electricityPrefs.edit();
        editor.putString("ELECTRICITY", electricityEnabled);
        editor.apply();

        editor = gasPrefs.edit();
        editor.putString("GAS", gasEnabled);
        editor.apply();

        // "BROADBAND" is written through defaultPrefs while getBroadband reads it through
        // gasPrefs. Both name the same file, so the value comes back unchanged.
        editor = defaultPrefs.edit();
        editor.putString("BROADBAND", broadbandEnabled);
        editor.apply();

        // The key is spelled "INSURENCE", and getInsurance uses the same spelling. Changing one
        // spelling without the other would make the getter fall back to "true".
        editor = insurancePrefs.edit();
        editor.putString("INSURENCE", insuranceEnabled);
        editor.apply();

        editor = impsPrefs.edit();
        editor.putString("IMPS", impsEnabled);
        editor.apply();

        editor = impsTwoPrefs.edit();
        editor.putString("IMPS_TWO", impsTwo);
        editor.apply();

        // Writes the fixed "false" assigned to rbl above.
        editor = merchantPrefs.edit();
        editor.putString("RBL", rbl);
        editor.apply();

        editor = impsEkoPrefs.edit();
        editor.putString("IMPS_EKO", impsEko);
        editor.apply();

        // setDmrBalance also writes "DMRUSER_BALANCE", so whichever of the two runs last sets the
        // stored DMR balance.
        editor = dmrBalancePrefs.edit();
        editor.putString("DMRUSER_BALANCE", dmrBalance);
        editor.apply();

        editor = separateDmrPrefs.edit();
        editor.putString("SEPARATEDMRBALANCE", separateDmrBalance);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY", ipay);
        editor.apply();

        editor = dthConnPrefs.edit();
        editor.putString("DTHCONNECTION", dthConnection);
        editor.apply();

        editor = busBookingPrefs.edit();
        editor.putString("BUSBOOKING", busBooking);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("LANDLINE", landline);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("WATERBILL", waterBill);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("TRAFFICCHALLAN", trafficChallan);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("WALLETRECHARGE", walletRecharge);
        editor.apply();

        editor = providerPrefs.edit();
        editor.putString("PROVIDER", lastRechargeProvider);
        editor.apply();

        editor = mobilePrefs.edit();
        editor.putString("MOBILENUMBER", lastRechargeMobile);
        editor.apply();

        editor = amountPrefs.edit();
        editor.putString("AMOUNT", lastRechargeAmount);
        editor.apply();

        editor = timePrefs.edit();
        editor.putString("TIME", lastRechargeTime);
        editor.apply();

        editor = rechargeStatusPrefs.edit();
        editor.putString("RECHARGESTATUS", lastRechargeStatus);
        editor.apply();


        // KYC values are keyed by the shared constants, so this writer and the getKyc* readers
        // stay in step.
        editor = defaultPrefs.edit();
        editor.putString(kycEnabledKey, kycEnabled);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycStatusKey, kycStatus);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycRemarkKey, kycRemark);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycAadhaarNumberKey, kycAadhaarNumber);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycPanKey, kycPan);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycGstKey, kycGst);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycAadhaarFrontKey, kycAadhaarFront);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycAadhaarBackKey, kycAadhaarBack);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycPanFileKey, kycPanFile);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycProfilePictureKey, kycProfilePicture);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycShopPictureKey, kycShopPicture);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString(kycGstFileKey, gstFilePath);
        editor.apply();

        // Sales target figures. Their getters default to a formatted zero string when the key is
        // absent.
        editor = defaultPrefs.edit();
        editor.putString("SALETARGET", saleTarget);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("TOTALSALES", totalSales);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("REMAININGTARGET", remainingTarget);
        editor.apply();

        // The confirmation log appears only in debug builds.
        if (AppConstants.DEBUG)
            Log.d(logTag, "User login session modified!");


    }

    /**
     * Reads "IMPS_EKO", defaulting to "true", and refreshes the static impsEko.
     */
    public String getImpsEko() {
        impsEko = impsEkoPrefs.getString("IMPS_EKO", "true");
        return impsEko;
    }

    /**
     * Reads "SEPARATEDMRBALANCE", written at login. The default "true" matches the static field's
     * initial value.
     */
    public String getSeparateDmrBalance() {
        separateDmrBalance = separateDmrPrefs.getString("SEPARATEDMRBALANCE", "true");
        return separateDmrBalance;
    }

    /**
     * Reads "IMAGE", the show-background flag, with the default "false". The background path lives
     * under "IMG".
     */
    public String getShowBackground() {
        showBackground = imagePrefs.getString("IMAGE", "false");
        return showBackground;
    }

    /**
     * Serialises the whole list with Gson into one JSON string under "MODE" and keeps that text in
     * the static modeJson. getModeList turns it back into objects, and an empty list is stored as
     * "[]" and reads back as an empty list.
     */
    public void saveModeList(List<OptionPair> modes) {
        editor = modePrefs.edit();
        modeJson = new Gson().toJson(modes);
        editor.putString("MODE", modeJson);
        editor.apply();
        if (AppConstants.DEBUG)
            Log.d(logTag, "User mode session modified!");
    }

    /**
     * Reads the "INSURENCE" key written at login, defaulting to "true".
     */
    public String getInsurance() {
        insuranceEnabled = insurancePrefs.getString("INSURENCE", "true");
        return insuranceEnabled;
    }

    /**
     * Reads "GSTIN" and returns "" when it has never been stored.
     */
    public String getGstin() {
        gstin = gstinPrefs.getString("GSTIN", "");
        return gstin;
    }

    /**
     * Returns a fixed JSON array, with nothing read from preferences. Each object has operator,
     * code, custinfo and plan string fields. The custinfo and plan values can repeat across
     * operators, so a lookup by them may match several entries.
     */
    public String getDthOperatorsJson() {
        return "[{\"operator\":\"Airtel DTH\",\"code\":\"22\",\"custinfo\":\"Airteldth\",\"plan\":\"Airtel dth\"},{\"operator\":\"Dish TV \",\"code\":\"17\",\"custinfo\":\"Dishtv\",\"plan\":\"Dish TV\"},{\"operator\":\"Zing TV\",\"code\":\"18\",\"custinfo\":\"Dishtv\",\"plan\":\"Dish TV\"},{\"operator\":\"Tata Sky\",\"code\":\"19\",\"custinfo\":\"TataSky\",\"plan\":\"Tata Sky\"},{\"operator\":\"Videocon D2h\",\"code\":\"21\",\"custinfo\":\"Videocon\",\"plan\":\"Videocon\"},{\"operator\":\"Sun Direct\",\"code\":\"20\",\"custinfo\":\"Sundirect\",\"plan\":\"Sun Direct\"}]";
    }

    /**
     * Stores the notice list as Gson JSON under "USER_APP_NOTICE". getAppNotice later overwrites
     * the same key with HTML built from ComponentRegistry.notices, so this JSON does not survive a
     * call to getAppNotice.
     */
    public void saveNotices(List<TaggedValue> notices) {

        editor = noticePrefs.edit();
        appNotice = new Gson().toJson(notices);
        editor.putString("USER_APP_NOTICE", appNotice);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "User Notices session modified!");
    }

    /**
     * Returns "true" when the login response never stored a "JIOBOOKING" value.
     */
    public String getJioBooking() {
        return defaultPrefs.getString("JIOBOOKING", "true");
    }

    /**
     * Reads the flag written by setIpayCustomer and refreshes the static field. Returns "0" when
     * it is unset.
     */
    public String getIpayCustomer() {
        ipayCustomer = ipayPrefs.getString("IPAYCUSTOMER", "0");
        return ipayCustomer;
    }

    /**
     * Returns a fixed JSON array of objects with operator, code, simple and roffer string fields.
     * The same operator name appears under several codes, and some roffer values are empty
     * strings, so callers that look up by name or by roffer must expect several entries or blanks.
     */
    public String getMobileOperatorsJson() {
        return "[{\"operator\":\"Airtel\",\"code\":\"1\",\"simple\":\"Airtel\",\"roffer\":\"Airtel\"},{\"operator\":\"Airtel\",\"code\":\"13\",\"simple\":\"Airtel\",\"roffer\":\"Airtel\"},{\"operator\":\"Aircel\",\"code\":\"11\",\"simple\":\"Aircel\",\"roffer\":\"\"},{\"operator\":\"Bsnl\",\"code\":\"2\",\"simple\":\"Bsnl\",\"roffer\":\"BSNL\"},{\"operator\":\"BSNL Special\",\"code\":\"32\",\"simple\":\"Bsnl\",\"roffer\":\"BSNL\"},{\"operator\":\"Tata Indicom\",\"code\":\"63\",\"simple\":\"Tata Indicom\",\"roffer\":\"Tata CDMA\"},{\"operator\":\"Tata\",\"code\":\"6\",\"simple\":\"Tata Indicom\",\"roffer\":\"Tata CDMA\"},{\"operator\":\"Uninor\",\"code\":\"12\",\"simple\":\"Telenore\",\"roffer\":\"Telenor\"},{\"operator\":\"Uninor Special \",\"code\":\"46\",\"simple\":\"Telenore\",\"roffer\":\"Telenor\"},{\"operator\":\"Vodafone\",\"code\":\"5\",\"simple\":\"Vodafone\",\"roffer\":\"Vodafone\"},{\"operator\":\"Vodafone\",\"code\":\"54\",\"simple\":\"Vodafone\",\"roffer\":\"Vodafone\"},{\"operator\":\"Jio\",\"code\":\"167\",\"simple\":\"Jio\",\"roffer\":\"\"},{\"operator\":\"Jio\",\"code\":\"57\",\"simple\":\"Jio\",\"roffer\":\"\"},{\"operator\":\"Jio\",\"code\":\"55\",\"simple\":\"Jio\",\"roffer\":\"\"},{\"operator\":\"Idea\",\"code\":\"4\",\"simple\":\"Idea\",\"roffer\":\"Idea\"},{\"operator\":\"Idea\",\"code\":\"31\",\"simple\":\"Idea\",\"roffer\":\"Idea\"},{\"operator\":\"MTS\",\"code\":\"16\",\"simple\":\"MTS\",\"roffer\":\"\"},{\"operator\":\"MTNL\",\"code\":\"8\",\"simple\":\"MTNL\",\"roffer\":\"\"}]";
    }

    /**
     * getLanguage falls back to AppConstants.DEFAULT_LANGUAGE until this has stored a value under
     * "lang".
     */
    public void setLanguage(String lang) {
        editor = defaultPrefs.edit();
        editor.putString("lang", lang);
        editor.apply();
    }

    /**
     * Returns "" until login has stored a Jio booking amount.
     */
    public String getJioBookingAmount() {
        return defaultPrefs.getString("JIOBOOKING_AMT", "");
    }

    /**
     * Reads "ISAADHARVERIFIED", a spelling that saveLoginSession uses too. Returns "" when it is
     * unset.
     */
    public String getAadhaarVerified() {
        aadhaarVerified = aadhaarVerifiedPrefs.getString("ISAADHARVERIFIED", "");
        return aadhaarVerified;
    }

    /**
     * Set only by setMplanCircle. While it is empty, hasAllUrls returns false.
     */
    public String getMplanCircle() {
        return defaultPrefs.getString("MPLAN_CIRCLE", "");
    }

    /**
     * Assigns the three offer statics and writes them under "OFFERSENABLE", "TITLE" and "CONTENT".
     * getOffersEnabled, getOfferTitle and getOfferContent read those keys back.
     */
    public void saveOffers(String enabled, String title, String content) {
        offersEnabled = enabled;
        offerTitle = title;
        offerContent = content;

        editor = defaultPrefs.edit();
        editor.putString("OFFERSENABLE", offersEnabled);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("TITLE", offerTitle);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("CONTENT", offerContent);
        editor.apply();
    }

    /**
     * Returns "" until login has stored a Jio booking operator.
     */
    public String getJioBookingOp() {
        return defaultPrefs.getString("JIOBOOKING_OP", "");
    }

    /**
     * Reads "ISGSTINVERIFIED" and returns "" when it is unset.
     */
    public String getGstinVerified() {
        gstinVerified = gstinVerifiedPrefs.getString("ISGSTINVERIFIED", "");
        return gstinVerified;
    }

    /**
     * Returns the whole URL JSON that saveMplanUrls stored, not a single URL. The individual URLs
     * live under the URL_* keys.
     */
    public String getMplanUrl() {
        return defaultPrefs.getString("MPLAN_URL", "");
    }

    /**
     * Writes the raw provider JSON before parsing it, so the stored copy is kept even if
     * loadProviders fails on it, and getProviderData can return it later.
     */
    public void saveProviderData(String value) {
        editor = defaultPrefs.edit();
        editor.putString(providerDataKey, value);
        editor.apply();
        loadProviders(value);
    }

    /**
     * Returns "true" when login never stored a landline flag.
     */
    public String getLandline() {
        return defaultPrefs.getString("LANDLINE", "true");
    }

    /**
     * Reads "ISPANCARDVERIFIED" and refreshes the static panCardVerified. Returns "" when it is
     * unset.
     */
    public String getPanVerified() {
        panCardVerified = panVerifiedPrefs.getString("ISPANCARDVERIFIED", "");
        return panCardVerified;
    }

    /**
     * Returns true only when all 18 keys are present and not empty. saveMplanUrls supplies the 14
     * URL_* keys and MPLAN_URL, while MPLAN_CIRCLE, MPLAN_OP and MPLAN_DTH_OP come from their own
     * setters, so all four save calls must have run. The checks stop at the first empty key.
     */
    public boolean hasAllUrls() {
        try {
            if (defaultPrefs.getString("URL_ROFFER", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_SIMPLE", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_DTHINFO", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_DTH", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_DTHCHANNEL", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_DTHHEAVY", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_DTHROFFER", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_JIONAMECHECK", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_JIOOTP", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_JIOCHECK", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_BSNL", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_BSNLPOST", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_BSNLPP", "").equals(""))
                return false;
            if (defaultPrefs.getString("URL_VALIDITYCHECK", "").equals(""))
                return false;
            if (defaultPrefs.getString("MPLAN_URL", "").equals(""))
                return false;
            if (defaultPrefs.getString("MPLAN_CIRCLE", "").equals(""))
                return false;
            if (defaultPrefs.getString("MPLAN_OP", "").equals(""))
                return false;
            return !defaultPrefs.getString("MPLAN_DTH_OP", "").equals("");
        } catch (Exception e) {
            // Any failure while reading counts as not ready. The tag is logged to Crashlytics and
            // the exception recorded before the method returns false.
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getDcUpi, getCcWallet and getNetbanking default to "0" until this method has stored the
     * three payment option flags.
     */
    public void savePaymentOptions(String dcUpi, String ccWallet, String netbanking) {
        editor = defaultPrefs.edit();
        editor.putString("dcupi", dcUpi);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ccwallet", ccWallet);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("netbanking", netbanking);
        editor.apply();
    }

    /**
     * Returns "true" when login never stored the PAN card activity flag.
     */
    public String getPanCardActivity() {
        return defaultPrefs.getString("PANCARD_ACTIVITY", "true");
    }

    /**
     * Reads "PANCARD" and refreshes the static panCard. Returns "" when it is unset.
     */
    public String getPanCard() {
        panCard = panCardPrefs.getString("PANCARD", "");
        return panCard;
    }

    public String getUrlDth() {
        return defaultPrefs.getString("URL_DTH", "");
    }

    /**
     * Stored under the single-letter key "P". getPin returns "" until this has run.
     */
    public void setPin(String value) {
        editor = defaultPrefs.edit();
        editor.putString("P", value);
        editor.apply();
    }

    /**
     * Returns "" until login has stored an amount.
     */
    public String getPanCardAmount() {
        return defaultPrefs.getString("PANCARD_AMT", "");
    }

    /**
     * Reads "PANCARDFILEPATH", written at login from the panFilePath argument.
     */
    public String getPanCardFilePath() {
        panCardFilePath = panPathPrefs.getString("PANCARDFILEPATH", "");
        return panCardFilePath;
    }

    public String getUrlDthHeavy() {
        return defaultPrefs.getString("URL_DTHHEAVY", "");
    }

    /**
     * saveIpayDetails writes the same "IPAY_ID" key, so whichever runs last wins. Unlike that
     * method, this setter does not update the static ipayId.
     */
    public void setIpayId(String value) {
        editor = ipayPrefs.edit();
        editor.putString("IPAY_ID", value);
        editor.apply();
    }

    /**
     * Reads the UTI password that saveLoginSession stored under "PANCARD_AMT_EXTRA".
     */
    public String getUtiPassword() {
        return defaultPrefs.getString("PANCARD_AMT_EXTRA", "");
    }

    /**
     * Default "2000", matching the static pgMaxAmount initial value.
     */
    public String getPgMaxAmount() {
        return defaultPrefs.getString("pgmaxamt", "2000");
    }

    public String getUrlDthInfo() {
        return defaultPrefs.getString("URL_DTHINFO", "");
    }

    /**
     * saveIpayDetails writes the same "IPAY_IS_VERIFIED" key. This setter leaves the static
     * ipayVerified unchanged.
     */
    public void setIpayVerified(String value) {
        editor = ipayPrefs.edit();
        editor.putString("IPAY_IS_VERIFIED", value);
        editor.apply();
    }

    public String getUtiUsername() {
        return defaultPrefs.getString("PANCARD_UTIU", "");
    }

    public String getPanCardOp() {
        return defaultPrefs.getString("PANCARD_OP", "");
    }

    /**
     * Default "100", matching the static pgMinAmount initial value.
     */
    public String getPgMinAmount() {
        return defaultPrefs.getString("pgminamt", "100");
    }

    public String getUrlRoffer() {
        return defaultPrefs.getString("URL_ROFFER", "");
    }

    /**
     * Same order as saveProviderData: the raw JSON is stored under walletDataKey first, then
     * parsed, so a parse failure still keeps the stored text.
     */
    public void saveWalletData(String value) {
        editor = defaultPrefs.edit();
        editor.putString(walletDataKey, value);
        editor.apply();
        parseWallets(value);
    }

    /**
     * Pin flag under "ENP", written by setPinEnabled. It defaults to "true", so the pin counts as
     * enabled on a fresh install.
     */
    public String getPinEnabled() {
        return defaultPrefs.getString("ENP", "true");
    }

    /**
     * Reads "RBLCUSTOMER" through merchantPrefs and refreshes the static field. Returns "0" when
     * it is unset.
     */
    public String getRblCustomer() {
        rblCustomer = merchantPrefs.getString("RBLCUSTOMER", "0");
        return rblCustomer;
    }

    public String getUrlSimple() {
        return defaultPrefs.getString("URL_SIMPLE", "");
    }

    public void setQrCode(String qr) {
        editor = defaultPrefs.edit();
        editor.putString("QR", qr);
        editor.apply();
    }

    public String getPostpaid() {
        postpaidEnabled = postpaidPrefs.getString("POSTPAID", "true");
        return postpaidEnabled;
    }

    /**
     * Returns "MALE" until setGender has stored a value.
     */
    public String getGender() {
        gender = merchantPrefs.getString("GENDER", "MALE");
        return gender;
    }

    /**
     * Reads the "ADDRESS" written at login. The static settingsAddress, under "SETTINGS_ADDRESS",
     * is a separate value.
     */
    public String getAddress() {
        address = defaultPrefs.getString("ADDRESS", "");
        return address;
    }

    /**
     * Keeps the static gender and the "GENDER" preference in step.
     */
    public void setGender(String mgender) {

        gender = mgender;
        editor = merchantPrefs.edit();
        editor.putString("GENDER", gender);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "Customer  modified!");
    }

    public String getPrepaid() {
        prepaidEnabled = prepaidPrefs.getString("PREPAID", "true");
        return prepaidEnabled;
    }

    /**
     * Written by saveSender. Returns "0.0" when no sender has been saved.
     */
    public String getSenderLimit() {
        senderLimit = merchantPrefs.getString("SENDERLIMIT", "0.0");
        return senderLimit;
    }

    /**
     * Both saveLoginSession and saveLoginOtpSession write "USER_API_TOKEN". The default "00" is
     * returned before either has run.
     */
    public String getApiToken() {
        apiToken = apiTokenPrefs.getString("USER_API_TOKEN", "00");
        return apiToken;
    }

    /**
     * Stores sender name and limit as two separate applies. getSenderName and getSenderLimit read
     * them back with the defaults "" and "0.0".
     */
    public void saveSender(String sname, String slimit) {

        senderName = sname;
        senderLimit = slimit;
        editor = merchantPrefs.edit();
        editor.putString("SENDERNAME", senderName);
        editor.apply();

        editor = merchantPrefs.edit();
        editor.putString("SENDERLIMIT", senderLimit);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "Customer name modified!");
    }

    public String getWalletRecharge() {
        return defaultPrefs.getString("WALLETRECHARGE", "true");
    }

    public String getSenderName() {
        senderName = merchantPrefs.getString("SENDERNAME", "");
        return senderName;
    }

    /**
     * Rebuilds the notice banner as HTML from ComponentRegistry.notices on every call, stores it
     * and returns it. ComponentRegistry.notices must be set, since its size is read without a null
     * check. Each kept notice adds three non-breaking-space entities, an opening font tag, its
     * message and a closing tag after the earlier ones. For example, notices of type "1" with
     * message "A" and type "7" with message "B" produce only the "A" block. An empty list stores
     * and returns "".
     */
    public String getAppNotice() {
        String html = "";
        // Each notice is coloured by its type code: 0 blue, 1 green, 2 red, 3 yellow; other types are skipped
        for (int i = 0; i < ComponentRegistry.notices.size(); i++) {
            // The builder and tag are chosen per branch. A type other than the four handled ones
            // takes the continue before either is set.
            StringBuilder builder;
            String fontTag;
            if (ComponentRegistry.notices.get(i).getType().equals("0")) {
                builder = new StringBuilder();
                builder.append(html);
                fontTag = "&nbsp&nbsp&nbsp<font color='#0500C3'>";
            } else if (ComponentRegistry.notices.get(i).getType().equals("1")) {
                builder = new StringBuilder();
                builder.append(html);
                fontTag = "&nbsp&nbsp&nbsp<font color='#00C305'>";
            } else if (ComponentRegistry.notices.get(i).getType().equals("2")) {
                builder = new StringBuilder();
                builder.append(html);
                fontTag = "&nbsp&nbsp&nbsp<font color='red'>";
            } else {
                if (!ComponentRegistry.notices.get(i).getType().equals("3")) {
                    continue;
                }
                builder = new StringBuilder();
                builder.append(html);
                fontTag = "&nbsp&nbsp&nbsp<font color='#E3EA00'>";
            }
            // The builder already holds the earlier html, so this appends the new block and
            // replaces html with the longer string.
            html = builder.append(fontTag).append(ComponentRegistry.notices.get(i).getMessage()).append("</font>").toString();
        }
        // Saving here overwrites whatever saveNotices stored under the same key.
        editor = noticePrefs.edit();
        editor.putString("USER_APP_NOTICE", html);
        editor.apply();
        // Reading back straight after apply returns the value just put, because apply updates the
        // in-memory copy at once. The long default text is returned only if the key is missing at
        // this point.
        appNotice = noticePrefs.getString("USER_APP_NOTICE", "Admin Notice to App User : Hello, Friends.....");
        return appNotice;
    }

    /**
     * Keeps the static rblSession and the "RBLSESSION" preference in step. getRblSession returns
     * "0" until this has run.
     */
    public void setRblSession(String session) {
        rblSession = session;
        editor = merchantPrefs.edit();
        editor.putString("RBLSESSION", rblSession);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "User rbl session update!");
    }

    /**
     * Returns "true" when login never stored a water bill flag.
     */
    public String getWater() {
        return defaultPrefs.getString("WATERBILL", "true");
    }

    public String getRblSession() {
        rblSession = merchantPrefs.getString("RBLSESSION", "0");
        return rblSession;
    }

    /**
     * Returns "0.0" before any balance is stored. saveLoginSession and setUserBalance both write
     * "USER_BALANCE".
     */
    public String getUserBalance() {
        userBalance = userBalancePrefs.getString("USER_BALANCE", "0.0");
        return userBalance;
    }

    /**
     * Keeps the static regId and the "REG" preference in step. getRegId returns "" until this has
     * run.
     */
    public void setRegId(String value) {
        regId = value;
        editor = regPrefs.edit();
        editor.putString("REG", regId);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "REG Id modified!");
    }

    /**
     * Reads the "enableaeps" key written at login, defaulting to "false".
     */
    public String getAepsEnabled() {
        return defaultPrefs.getString("enableaeps", "false");
    }

    /**
     * Defaults to a formatted zero string when the login response did not include a remaining
     * target.
     */
    public String getRemainingTarget() {
        remainingTarget = defaultPrefs.getString("REMAININGTARGET", "\u20b9 0.00");
        return remainingTarget;
    }

    /**
     * Falls back to a fixed placeholder when unset. saveLoginSession writes "" instead of the text
     * "null", so after a login with no value this returns "".
     */
    public String getDbo() {
        dbo = dboPrefs.getString("DBO", "01-01-2000");
        return dbo;
    }

    /**
     * Mirrors the ipay account details into the statics and writes each one to its IPAY_* key with
     * a separate apply. The IPAY getters return "0" for any key that was stored as null and so
     * removed.
     */
    public void saveIpayDetails(String id, String name, String mobile, String address, String pincode, String city,
                                String state, String kycStatus, String kycDocs, String consumedLimit,
                                String remainingLimit, String verified) {
        ipayId = id;
        ipayName = name;
        ipayMobile = mobile;
        ipayAddress = address;
        ipayPincode = pincode;
        ipayCity = city;
        ipayState = state;
        ipayKycStatus = kycStatus;
        ipayKycDocs = kycDocs;
        ipayConsumedLimit = consumedLimit;
        ipayRemainingLimit = remainingLimit;
        ipayVerified = verified;

        editor = ipayPrefs.edit();
        editor.putString("IPAY_ID", ipayId);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_NAME", ipayName);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_MOBILE", ipayMobile);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_ADDRESS", ipayAddress);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_PINCODE", ipayPincode);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_CITY", ipayCity);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_STATE", ipayState);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_KYCSTATUS", ipayKycStatus);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_KYCDOCS", ipayKycDocs);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_CONSUMEDLIMIT", ipayConsumedLimit);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_REMAININGLIMIT", ipayRemainingLimit);
        editor.apply();

        editor = ipayPrefs.edit();
        editor.putString("IPAY_IS_VERIFIED", ipayVerified);
        editor.apply();
    }

    /**
     * Returns the value setId stored under "ID", or "" when it is unset.
     */
    public String getId() {
        return defaultPrefs.getString("ID", "");
    }

    /**
     * Defaults to a formatted zero string when the key is absent.
     */
    public String getSaleTarget() {
        saleTarget = defaultPrefs.getString("SALETARGET", "\u20b9 0.00");
        return saleTarget;
    }

    /**
     * Reads "DISTRICT". saveLoginSession receives a district argument but writes no "DISTRICT"
     * key, so this returns "" unless another writer sets it.
     */
    public String getDistrict() {
        return defaultPrefs.getString("DISTRICT", "");
    }

    /**
     * Assigns branding, contact and GST policy settings to the statics, then writes each one.
     * "SUPPORTCALL" goes through defaultPrefs and the rest through settingsPrefs, the same file
     * either way. The three transfer names are read back by getters that turn a stored empty name
     * into a label with an embedded newline.
     */
    public void saveSettings(String site, String supportContact, String mail, String address, String time, String showBack, String backImagePath, String gstncheck, String forcegst, String readOnly, String skipgst, String username, String providername, String ekoName, String clareName, String ipayDmrName, String helpline, String whatsappnumber) {

        website = site;
        contact = supportContact;
        email = mail;
        settingsAddress = address;
        hours = time;
        backText = showBack;
        backPath = backImagePath;
        checkGst = gstncheck;
        forceGst = forcegst;
        gstReadOnly = readOnly;
        allowGstSkip = skipgst;
        isUsername = username;
        spName = providername;
        AppSessionStore.ekoName = ekoName;
        AppSessionStore.clareName = clareName;
        AppSessionStore.ipayDmrName = ipayDmrName;

        supportCall = helpline;
        whatsappNumber = whatsappnumber;

        editor = defaultPrefs.edit();
        editor.putString("SUPPORTCALL", supportCall);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("WHATSAPPNUMBER", whatsappNumber);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("WEBSITE", website);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("CONTACT", contact);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("EMAIL", email);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("SETTINGS_ADDRESS", settingsAddress);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("HRS", hours);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("BACK", backText);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("BACKPATH", backPath);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("CHECKGST", checkGst);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("FORCEGST", forceGst);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("GSTREADONLY", gstReadOnly);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("ALLOWGSTSKIP", allowGstSkip);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("ISUSERNAME", isUsername);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("SPNAME", spName);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("EKONAME", ekoName);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("CLARENAME", clareName);
        editor.apply();

        editor = settingsPrefs.edit();
        editor.putString("IPAYDMRNAME", ipayDmrName);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "User settings session modified!");
    }

    /**
     * Icon path prefix that loadProviders puts between the files domain and the provider name when
     * it builds icon URLs. When unset it returns "NO", and that text would then appear in those
     * URLs.
     */
    public String getIcon() {
        icon = iconPrefs.getString("ICON", "NO");
        return icon;
    }

    /**
     * Reads "ALLOWGSTSKIP" from saveSettings. Returns "" when it is unset.
     */
    public String getAllowGstSkip() {
        allowGstSkip = settingsPrefs.getString("ALLOWGSTSKIP", "");
        return allowGstSkip;
    }

    /**
     * Returns a placeholder address until login stores "USER_EMAIL".
     */
    public String getUserEmail() {
        userEmail = userEmailPrefs.getString("USER_EMAIL", "user@example.com");
        return userEmail;
    }

    /**
     * Stores the raw balance under "ST_BAL" and its display text under "ST_BAL_STR". getStBalStr
     * reads the display text back.
     */
    public void saveStBalance(String stUserBal, String stUserBalStr) {
        editor = defaultPrefs.edit();
        editor.putString("ST_BAL", stUserBal);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("ST_BAL_STR", stUserBalStr);
        editor.apply();
    }

    /**
     * Read straight from preferences, so the static kycAadhaarBack is not refreshed.
     */
    public String getKycAadhaarBackPath() {
        return defaultPrefs.getString(kycAadhaarBackKey, "");
    }

    /**
     * Reads "CHECKGST" from saveSettings. Returns "" when it is unset.
     */
    public String getCheckGst() {
        checkGst = settingsPrefs.getString("CHECKGST", "");
        return checkGst;
    }

    /**
     * Returns "ABCD" when no first name is stored.
     */
    public String getFirstName() {
        firstName = firstNamePrefs.getString("FIRST", "ABCD");
        return firstName;
    }

    /**
     * One of the four setters whose keys hasAllUrls requires, together with setMplanOp,
     * setMplanCircle and saveMplanUrls.
     */
    public void setMplanDthOp(String op) {
        editor = defaultPrefs.edit();
        editor.putString("MPLAN_DTH_OP", op);
        editor.apply();
    }

    public String getKycAadhaarFrontPath() {
        return defaultPrefs.getString(kycAadhaarFrontKey, "");
    }

    /**
     * A key that is absent from preferences yields "IMPS", while a key saved as an empty string
     * yields the text "Money\nTransfer" with its newline. For example, calling saveSettings with
     * clareName "" makes this return "Money\nTransfer".
     */
    public String getClareName() {
        if (settingsPrefs.getString("CLARENAME", "IMPS").length() > 0)
            return settingsPrefs.getString("CLARENAME", "IMPS");
        return "Money\nTransfer";
    }

    /**
     * Returns "ABCD" when no last name was ever stored. After a login where lastName was "null",
     * it returns "".
     */
    public String getLastName() {
        lastName = lastNamePrefs.getString("LAST", "ABCD");
        return lastName;
    }

    /**
     * Required by hasAllUrls through the "MPLAN_OP" key.
     */
    public void setMplanOp(String op) {
        editor = defaultPrefs.edit();
        editor.putString("MPLAN_OP", op);
        editor.apply();
    }

    /**
     * Read straight from preferences, so the static kycAadhaarNumber is not refreshed.
     */
    public String getKycAadhaarNumber() {
        return defaultPrefs.getString(kycAadhaarNumberKey, "");
    }

    /**
     * Same fallback rule as getClareName, using "EKONAME": absent gives "IMPS", stored empty gives
     * the text with a newline.
     */
    public String getEkoName() {
        if (settingsPrefs.getString("EKONAME", "IMPS").length() > 0)
            return settingsPrefs.getString("EKONAME", "IMPS");
        return "Money\nTransfer";
    }

    /**
     * Returns "logout" when no login state has been saved. Both login save methods write
     * "USER_LOGIN".
     */
    public String getUserLogin() {
        userLogin = userLoginPrefs.getString("USER_LOGIN", "logout");
        return userLogin;
    }

    /**
     * Required by hasAllUrls through the "MPLAN_CIRCLE" key, and read back by getMplanCircle.
     */
    public void setMplanCircle(String mc) {
        editor = defaultPrefs.edit();
        editor.putString("MPLAN_CIRCLE", mc);
        editor.apply();
    }

    /**
     * Reads the value saved under kycEnabledKey. Returns "" when login did not store it.
     */
    public String getKycEnabled() {
        return defaultPrefs.getString(kycEnabledKey, "");
    }

    /**
     * Reads "FORCEGST" from saveSettings. Returns "" when it is unset.
     */
    public String getForceGst() {
        forceGst = settingsPrefs.getString("FORCEGST", "");
        return forceGst;
    }

    /**
     * Returns "username" as a placeholder when nothing is stored.
     */
    public String getUserName() {
        userName = userNamePrefs.getString("USER_NAME", "username");
        return userName;
    }

    /**
     * Copies 14 URL fields out of the server JSON into separate keys, then stores the whole JSON
     * under "MPLAN_URL". The inputs "null", "" and "{}" are skipped. A null urlJson throws on
     * equals and is caught. getString throws on a missing field, and each earlier put has already
     * been applied, so a JSON that lacks a later field leaves the earlier keys saved. The
     * exception is only printed.
     */
    public void saveMplanUrls(String urlJson) {
        try {
            if (!urlJson.equals("null") && !urlJson.equals("") && !urlJson.equals("{}")) {
                JSONObject object = new JSONObject(urlJson);

                editor = defaultPrefs.edit();
                editor.putString("URL_ROFFER", object.getString("URL_ROFFER"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_SIMPLE", object.getString("URL_SIMPLE"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_DTHINFO", object.getString("URL_DTHINFO"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_DTH", object.getString("URL_DTH"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_DTHCHANNEL", object.getString("URL_DTHCHANNEL"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_DTHHEAVY", object.getString("URL_DTHHEAVY"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_DTHROFFER", object.getString("URL_DTHROFFER"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_JIONAMECHECK", object.getString("URL_JIONAMECHECK"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_JIOOTP", object.getString("URL_JIOOTP"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_JIOCHECK", object.getString("URL_JIOCHECK"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_BSNL", object.getString("URL_BSNL"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_BSNLPOST", object.getString("URL_BSNLPOST"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_BSNLPP", object.getString("URL_BSNLPP"));
                editor.apply();

                editor = defaultPrefs.edit();
                editor.putString("URL_VALIDITYCHECK", object.getString("URL_VALIDITYCHECK"));
                editor.apply();

                // "MPLAN_URL" is written last, so it changes only after every URL field was found
                // in the JSON.
                editor = defaultPrefs.edit();
                editor.putString("MPLAN_URL", urlJson);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getKycGstFilePath() {
        return defaultPrefs.getString(kycGstFileKey, "");
    }

    /**
     * Same fallback rule as getClareName, using "IPAYDMRNAME".
     */
    public String getIpayDmrName() {
        if (settingsPrefs.getString("IPAYDMRNAME", "IMPS").length() > 0)
            return settingsPrefs.getString("IPAYDMRNAME", "IMPS");
        return "Money\nTransfer";
    }

    /**
     * Reads the "OUTLET" key written at login and returns "" when it is unset.
     */
    public String getOutlet() {
        outlet = defaultPrefs.getString("OUTLET", "");
        return outlet;
    }

    /**
     * Stored under "Voice", a separate key from the "ENABLEQRLINKING" flag that saveLoginSession
     * writes from enableVoiceNotification.
     */
    public void setVoice(String value) {
        editor = defaultPrefs.edit();
        editor.putString("Voice", value);
        editor.apply();
    }

    /**
     * Read straight from preferences under kycGstKey, so the static kycGst is not refreshed.
     */
    public String getKycGstin() {
        return defaultPrefs.getString(kycGstKey, "");
    }

    public String getIsUsername() {
        isUsername = settingsPrefs.getString("ISUSERNAME", "");
        return isUsername;
    }

    /**
     * Returns "password" as a placeholder when no password is stored.
     */
    public String getUserPassword() {
        userPassword = userPassPrefs.getString("USER_PASS", "password");
        return userPassword;
    }

    /**
     * Overwrites "USER_PASS" without touching the static userPassword, so direct readers of that
     * field see the old value until getUserPassword runs.
     */
    public void setUserPassword(String value) {
        editor = userPassPrefs.edit();
        editor.putString("USER_PASS", value);
        editor.apply();
    }

    /**
     * Checks whether a bank name appears in the pipe-separated "UPINATIVEAPI" list using an exact,
     * case-sensitive match. For example, with "B1|B2" stored, the bank "B2" gives true and "b2"
     * gives false. With the default "0", only the bank string "0" matches.
     */
    public boolean isAddMoneyGateway(String bank) {
        String[] parts;
        if (getUpiNativeApi().length() > 0) {
            // split takes a regular expression, so the pipe is escaped. An unescaped pipe would
            // match the empty string and split between every character.
            parts = getUpiNativeApi().split("\\|");
            for (String part : parts) {
                if (part.equals(bank)) {
                    if (AppConstants.DEBUG)
                        System.out.println(part);
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Parses the wallet response into ProviderWallet objects and publishes them to
     * ComponentRegistry.keyList. The instance list is always reset first, so a failed or rejected
     * response leaves wallets empty while the registry keeps its previous list. A null argument
     * throws on equals inside the try and is caught.
     */
    public void parseWallets(String data) {
        String emptyArray = "[]";
        String statusCode = "";
        try {
            wallets = new ArrayList<>();
            // Payloads of "null", "", "{}" or "[]" skip parsing. wallets is still a fresh empty
            // list and the registry is left as it was.
            if (!data.equals("null") && !data.equals("") && !data.equals("{}") && !data.equals("[]")) {
                JSONObject object = new JSONObject(data);
                if (object.has("statuscode")) {
                    statusCode = object.getString("statuscode");
                }
                if (object.has("status")) {
                    object.getString("status");
                }
                // Only a statuscode of exactly "SUCCESS" publishes wallets. Any other code, or a
                // missing one that leaves statusCode as "", leaves the registry untouched.
                if (statusCode.equals("SUCCESS")) {
                    // When "data" is absent, an empty array is parsed. getString turns a nested
                    // array into its JSON text, so JSONArray can parse the value whether the
                    // server sent it as text or as an array.
                    String walletData = object.has("data") ? object.getString("data") : emptyArray;
                    JSONArray array = new JSONArray(walletData);
                    for (int i = 0; i < array.length(); i++) {
                        // Every wallet needs id, providertype, usemainwallet and timestamp. One
                        // missing key throws, ends the loop, and skips publishing, so the registry
                        // keeps its old list.
                        JSONObject jsonObject = array.getJSONObject(i);
                        ProviderWallet wallet = new ProviderWallet();
                        wallet.setId(jsonObject.getString("id"));
                        wallet.setProviderType(jsonObject.getString("providertype"));
                        wallet.setUseMainWallet(jsonObject.getString("usemainwallet"));
                        wallet.setTimestamp(jsonObject.getString("timestamp"));
                        wallets.add(wallet);
                    }
                    // The registry receives this instance's list object, not a copy, so a later
                    // parseWallets on the same instance replaces the field but not the published
                    // list.
                    ComponentRegistry.keyList = wallets;
                }
            }
        } catch (Exception e) {
            // Parse failures are sent to Crashlytics and logged only in debug builds. Callers get
            // no signal beyond the registry staying unchanged.
            FirebaseCrashlytics.getInstance().recordException(e);
            if (AppConstants.DEBUG) {
                Log.e(logTag, e.toString());
            }
        }
    }

    public String getKycPan() {
        return defaultPrefs.getString(kycPanKey, "");
    }

    public String getSettingsAddress() {
        settingsAddress = settingsPrefs.getString("SETTINGS_ADDRESS", "");
        return settingsAddress;
    }

    /**
     * Reads "PINCODE" from login and returns "" when it is unset.
     */
    public String getPincode() {
        pincode = defaultPrefs.getString("PINCODE", "");
        return pincode;
    }

    /**
     * Source list for isAddMoneyGateway. The default "0" applies until login stores a value.
     */
    public String getUpiNativeApi() {
        return defaultPrefs.getString("UPINATIVEAPI", "0");
    }

    /**
     * Defaults to "20000" when login did not store a UPI maximum.
     */
    public String getPgUpiMax() {
        return defaultPrefs.getString("PGUPI_MAX", "20000");
    }

    public String getKycPanFilePath() {
        return defaultPrefs.getString(kycPanFileKey, "");
    }

    /**
     * Reads "SUPPORTCALL", which saveSettings writes through defaultPrefs rather than
     * settingsPrefs.
     */
    public String getSupportCall() {
        supportCall = defaultPrefs.getString("SUPPORTCALL", "");
        return supportCall;
    }

    /**
     * Falls back to the same placeholder string that getDbo uses when no role is stored.
     */
    public String getRole() {
        role = rolePrefs.getString("ROLE", "01-01-2000");
        return role;
    }

    /**
     * Defaults to "100" when login did not store a UPI minimum.
     */
    public String getPgUpiMin() {
        return defaultPrefs.getString("PGUPI_MIN", "100");
    }

    public String getKycProfilePicturePath() {
        return defaultPrefs.getString(kycProfilePictureKey, "");
    }

    /**
     * Reads "CONTACT" from saveSettings and returns "" when it is unset.
     */
    public String getContact() {
        contact = settingsPrefs.getString("CONTACT", "");
        return contact;
    }

    public String getStateLogin() {
        stateLogin = defaultPrefs.getString("STATELOGIN", "");
        return stateLogin;
    }

    /**
     * Parses the provider JSON array into FormRecord objects and ten flat option lists, one per
     * form field number. The lists are rebuilt only when data is not "null", "" or "[]", and
     * otherwise the previous lists stay. The registry fields are assigned only after the whole
     * array parses, so one bad entry leaves ComponentRegistry as it was while this instance's
     * fields hold the partial result.
     */
    public void loadProviders(String data) {
        try {
            if (!data.equals("null") && !data.equals("") && !data.equals("[]")) {
                providers = new ArrayList<>();
                field1Options = new ArrayList<>();
                field2Options = new ArrayList<>();
                field3Options = new ArrayList<>();
                field4Options = new ArrayList<>();
                field5Options = new ArrayList<>();
                field6Options = new ArrayList<>();
                field7Options = new ArrayList<>();
                field8Options = new ArrayList<>();
                field9Options = new ArrayList<>();
                field10Options = new ArrayList<>();
                JSONArray array = new JSONArray(data);
                // Every key read with getString, getInt or getBoolean is required. A single
                // missing or unconvertible key in any provider throws and stops the whole load.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    FormRecord record = new FormRecord();
                    record.setId(jsonObject.getString("id"));
                    record.setProviderCode(jsonObject.getString("providercode"));
                    record.setProviderName(jsonObject.getString("providername"));
                    // The icon URL is plain concatenation of files domain, icon prefix, provider
                    // name and AppConstants.IMAGE_EXTENSION. For example, domain "D/", prefix "I/"
                    // and name "X" give "D/I/X" followed by the extension. Spaces or symbols in
                    // the name stay as they are.
                    record.setProviderIcon(getFilesDomain() + getIcon() + jsonObject.getString("providername") + AppConstants.IMAGE_EXTENSION);
                    record.setProviderSmsCode(jsonObject.getString("providersmscode"));
                    record.setIsEnabled(jsonObject.getString("isenabled"));
                    record.setProviderType(jsonObject.getString("providertype"));
                    record.setMnLabel(jsonObject.getString("mnlabel"));
                    // The length bounds must convert to int, or getInt throws and stops the load.
                    record.setMnLengthMin(jsonObject.getInt("mnlengthmin"));
                    record.setMnLengthMax(jsonObject.getInt("mnlengthmax"));
                    record.setMnDataType(jsonObject.getString("mndatatype"));
                    record.setShowField1(jsonObject.getString("showfield1"));
                    record.setField1Label(jsonObject.getString("field1label"));
                    record.setField1Type(jsonObject.getString("field1type"));
                    // The field content is a JSON array sent as a string. An empty string means
                    // the field has no options, and any other text must parse as an array of
                    // objects with name and value.
                    String field1Content = jsonObject.getString("field1content");
                    if (!field1Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field1Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field1Option option = new Field1Option();
                            // Each option is tagged with its provider's code. That code is the
                            // only link from a flat option list back to its FormRecord.
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field1Options.add(option);
                        }
                    }
                    record.setField1DataType(jsonObject.getString("field1datatype"));
                    // Mandatory flags must be booleans or the strings "true" or "false", or
                    // getBoolean throws.
                    record.setField1IsMandatory(jsonObject.getBoolean("field1ismandatory"));
                    // Fields 2 through 10 repeat the same steps as field 1, each filling its own
                    // option list and reading the same kinds of keys with the field number in
                    // their names.
                    record.setShowField2(jsonObject.getString("showfield2"));
                    record.setField2Label(jsonObject.getString("field2label"));
                    record.setField2Type(jsonObject.getString("field2type"));
                    String field2Content = jsonObject.getString("field2content");
                    if (!field2Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field2Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field2Option option = new Field2Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field2Options.add(option);
                        }
                    }
                    record.setField2DataType(jsonObject.getString("field2datatype"));
                    record.setField2IsMandatory(jsonObject.getBoolean("field2ismandatory"));
                    record.setShowField3(jsonObject.getString("showfield3"));
                    record.setField3Label(jsonObject.getString("field3label"));
                    record.setField3Type(jsonObject.getString("field3type"));
                    String field3Content = jsonObject.getString("field3content");
                    if (!field3Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field3Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field3Option option = new Field3Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field3Options.add(option);
                        }
                    }
                    record.setField3DataType(jsonObject.getString("field3datatype"));
                    record.setField3IsMandatory(jsonObject.getBoolean("field3ismandatory"));
                    record.setShowField4(jsonObject.getString("showfield4"));
                    record.setField4Label(jsonObject.getString("field4label"));
                    record.setField4Type(jsonObject.getString("field4type"));
                    String field4Content = jsonObject.getString("field4content");
                    if (!field4Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field4Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field4Option option = new Field4Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field4Options.add(option);
                        }
                    }
                    record.setField4DataType(jsonObject.getString("field4datatype"));
                    record.setField4IsMandatory(jsonObject.getBoolean("field4ismandatory"));
                    record.setShowField5(jsonObject.getString("showfield5"));
                    record.setField5Label(jsonObject.getString("field5label"));
                    record.setField5Type(jsonObject.getString("field5type"));
                    String field5Content = jsonObject.getString("field5content");
                    if (!field5Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field5Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field5Option option = new Field5Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field5Options.add(option);
                        }
                    }
                    record.setField5DataType(jsonObject.getString("field5datatype"));
                    record.setField5IsMandatory(jsonObject.getBoolean("field5ismandatory"));
                    record.setShowField6(jsonObject.getString("showfield6"));
                    record.setField6Label(jsonObject.getString("field6label"));
                    record.setField6Type(jsonObject.getString("field6type"));
                    String field6Content = jsonObject.getString("field6content");
                    if (!field6Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field6Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field6Option option = new Field6Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field6Options.add(option);
                        }
                    }
                    record.setField6DataType(jsonObject.getString("field6datatype"));
                    record.setField6IsMandatory(jsonObject.getBoolean("field6ismandatory"));
                    record.setShowField7(jsonObject.getString("showfield7"));
                    record.setField7Label(jsonObject.getString("field7label"));
                    record.setField7Type(jsonObject.getString("field7type"));
                    String field7Content = jsonObject.getString("field7content");
                    if (!field7Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field7Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field7Option option = new Field7Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field7Options.add(option);
                        }
                    }
                    record.setField7DataType(jsonObject.getString("field7datatype"));
                    record.setField7IsMandatory(jsonObject.getBoolean("field7ismandatory"));
                    record.setShowField8(jsonObject.getString("showfield8"));
                    record.setField8Label(jsonObject.getString("field8label"));
                    record.setField8Type(jsonObject.getString("field8type"));
                    String field8Content = jsonObject.getString("field8content");
                    if (!field8Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field8Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field8Option option = new Field8Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field8Options.add(option);
                        }
                    }
                    record.setField8DataType(jsonObject.getString("field8datatype"));
                    record.setField8IsMandatory(jsonObject.getBoolean("field8ismandatory"));
                    record.setShowField9(jsonObject.getString("showfield9"));
                    record.setField9Label(jsonObject.getString("field9label"));
                    record.setField9Type(jsonObject.getString("field9type"));
                    String field9Content = jsonObject.getString("field9content");
                    if (!field9Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field9Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field9Option option = new Field9Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field9Options.add(option);
                        }
                    }
                    record.setField9DataType(jsonObject.getString("field9datatype"));
                    record.setField9IsMandatory(jsonObject.getBoolean("field9ismandatory"));
                    record.setShowField10(jsonObject.getString("showfield10"));
                    record.setField10Label(jsonObject.getString("field10label"));
                    record.setField10Type(jsonObject.getString("field10type"));
                    String field10Content = jsonObject.getString("field10content");
                    if (!field10Content.equalsIgnoreCase("")) {
                        JSONArray contentArray = new JSONArray(field10Content);
                        for (int j = 0; j < contentArray.length(); j++) {
                            JSONObject content = contentArray.getJSONObject(j);
                            Field10Option option = new Field10Option();
                            option.setProviderCode(jsonObject.getString("providercode"));
                            option.setName(content.getString("name"));
                            option.setValue(content.getString("value"));
                            field10Options.add(option);
                        }
                    }
                    record.setField10DataType(jsonObject.getString("field10datatype"));
                    record.setField10IsMandatory(jsonObject.getBoolean("field10ismandatory"));
                    record.setAmountLabel(jsonObject.getString("amtlabel"));
                    record.setAmountType(jsonObject.getString("amttype"));
                    record.setAmountContent(jsonObject.getString("amtcontent"));
                    // Amount limits must convert to int. A decimal limit is truncated by getInt
                    // rather than rejected.
                    record.setMinAmount(jsonObject.getInt("minamt"));
                    record.setMaxAmount(jsonObject.getInt("maxamt"));
                    record.setIsFixedPrice(jsonObject.getString("isfixedprice"));
                    record.setPrice(jsonObject.getString("price"));
                    record.setNote(jsonObject.getString("note"));
                    // enablefetchbill must be a boolean or its string form, like the mandatory
                    // flags.
                    record.setEnableFetchBill(jsonObject.getBoolean("enablefetchbill"));
                    record.setCommission(jsonObject.getString("commission"));
                    providers.add(record);
                }
                // Publishing happens only after every provider has parsed. The registry receives
                // the same list objects this instance holds.
                ComponentRegistry.categoryList = providers;
                ComponentRegistry.field1Options = field1Options;
                ComponentRegistry.field2Options = field2Options;
                ComponentRegistry.field3Options = field3Options;
                ComponentRegistry.field4Options = field4Options;
                ComponentRegistry.field5Options = field5Options;
                ComponentRegistry.field6Options = field6Options;
                ComponentRegistry.field7Options = field7Options;
                ComponentRegistry.field8Options = field8Options;
                ComponentRegistry.field9Options = field9Options;
                ComponentRegistry.field10Options = field10Options;
            }
        } catch (Exception e) {
            // Failures go to Crashlytics and appear in the log only in debug builds, so a bad
            // provider JSON fails silently in release.
            FirebaseCrashlytics.getInstance().recordException(e);
            if (AppConstants.DEBUG) {
                Log.e(logTag, e.toString());
            }
        }
    }

    public String getKycRemark() {
        return defaultPrefs.getString(kycRemarkKey, "");
    }

    public String getEmail() {
        email = settingsPrefs.getString("EMAIL", "");
        return email;
    }

    /**
     * Falls back to a fixed placeholder timestamp when no recharge time is stored.
     */
    public String getLastRechargeTime() {
        lastRechargeTime = timePrefs.getString("TIME", "2016-08-19T10:28:46.67");
        return lastRechargeTime;
    }

    /**
     * Reads "enablecabletv" from login, defaulting to "false".
     */
    public String getEnableCableTv() {
        return defaultPrefs.getString("enablecabletv", "false");
    }

    public String getKycShopPicturePath() {
        return defaultPrefs.getString(kycShopPictureKey, "");
    }

    public String getHours() {
        hours = settingsPrefs.getString("HRS", "");
        return hours;
    }

    /**
     * Reads the flag that setVoice stores, defaulting to "false".
     */
    public String getVoice() {
        return defaultPrefs.getString("Voice", "false");
    }

    /**
     * Reads "enablefastag" from login, defaulting to "false".
     */
    public String getEnableFastag() {
        return defaultPrefs.getString("enablefastag", "false");
    }

    public String getKycStatus() {
        return defaultPrefs.getString(kycStatusKey, "");
    }

    /**
     * Reads "WEBSITE" from saveSettings and returns "" when it is unset.
     */
    public String getWebsite() {
        website = settingsPrefs.getString("WEBSITE", "");
        return website;
    }

    public String getCcWallet() {
        return defaultPrefs.getString("ccwallet", "0");
    }

    /**
     * Reads "enableloan" from login, defaulting to "false".
     */
    public String getEnableLoan() {
        return defaultPrefs.getString("enableloan", "false");
    }

    /**
     * Returns null, not an empty list, when no mode list was ever saved, so callers must check for
     * null. Otherwise the Gson array is copied into a new ArrayList, which, unlike the
     * Arrays.asList view, can grow.
     */
    public ArrayList<OptionPair> getModeList() {
        ArrayList<OptionPair> modes = new ArrayList<OptionPair>();
        if (modePrefs.contains("MODE")) {
            String jsonString = modePrefs.getString("MODE", null);
            List<OptionPair> savedModes = Arrays.asList(
                    new Gson().fromJson(jsonString, OptionPair[].class));
            modes = new ArrayList<OptionPair>(savedModes);
            return modes;
        }
        return null;
    }

    /**
     * Reads "WHATSAPPNUMBER" from saveSettings and returns "" when it is unset.
     */
    public String getWhatsappNumber() {
        whatsappNumber = settingsPrefs.getString("WHATSAPPNUMBER", "");
        return whatsappNumber;
    }

    public String getDcUpi() {
        return defaultPrefs.getString("dcupi", "0");
    }

    public String getEnableUpiNative() {
        return defaultPrefs.getString("NATIVE", "0");
    }

    /**
     * Returns AppConstants.DEFAULT_LANGUAGE until setLanguage stores a value.
     */
    public String getLanguage() {
        return defaultPrefs.getString("lang", AppConstants.DEFAULT_LANGUAGE);
    }

    public String getOfferTitle() {
        offerTitle = defaultPrefs.getString("TITLE", "");
        return offerTitle;
    }

    /**
     * Reads the uppercase "KEY" set by setApiKey. It is a separate entry from the lowercase "key"
     * that holds the gateway key.
     */
    public String getApiKey() {
        apiKey = defaultPrefs.getString("KEY", "");
        return apiKey;
    }

    /**
     * Always returns "false", with nothing read from preferences.
     */
    public String getDisabledFlag() {
        return "false";
    }

    /**
     * Returns the raw JSON that saveProviderData stored, or "" before the first save. It can be
     * passed to loadProviders again.
     */
    public String getProviderData() {
        return defaultPrefs.getString(providerDataKey, "");
    }

    public String getTotalSales() {
        totalSales = defaultPrefs.getString("TOTALSALES", "\u20b9 0.00");
        return totalSales;
    }

    public String getNetbanking() {
        return defaultPrefs.getString("netbanking", "0");
    }

    /**
     * Falls back to AppConstants.DEFAULT_FILES_DOMAIN when the stored domain is missing or empty.
     * loadProviders uses this value as the start of every provider icon URL.
     */
    public String getFilesDomain() {
        if (defaultPrefs.getString("FILESDOMAIN", "").isEmpty() || defaultPrefs.getString("FILESDOMAIN", "").equals("")) {
            return AppConstants.DEFAULT_FILES_DOMAIN;
        }
        return defaultPrefs.getString("FILESDOMAIN", "");
    }

    /**
     * Returns "" until setPin has stored a value under "P".
     */
    public String getPin() {
        return defaultPrefs.getString("P", "");
    }

    /**
     * "BALANCE" is also the key that saveCustomerDetails writes through customerDetailsPrefs. Both
     * fields name one file, so this returns the customer balance that was saved last.
     */
    public String getWalletBalance() {
        walletBalance = balancePrefs.getString("BALANCE", "0.0");
        return walletBalance;
    }

    /**
     * Reads the value login stored under "ISEKOKYCAPPROVED", defaulting to "0".
     */
    public String getEkoKycApproved() {
        return defaultPrefs.getString("ISEKOKYCAPPROVED", "0");
    }

    /**
     * Reads "ADD" from login, defaulting to "true".
     */
    public String getAdd() {
        addEnabled = addPrefs.getString("ADD", "true");
        return addEnabled;
    }

    public String getTotalFailed() {
        totalFailed = defaultPrefs.getString("totalfailed", "0.0");
        return totalFailed;
    }

    /**
     * Reads "REMITLIMITAVAILABLE" and returns "0.0" when it is unset.
     */
    public String getRemitLimitAvailable() {
        remitLimitAvailable = remitLimitPrefs.getString("REMITLIMITAVAILABLE", "0.0");
        return remitLimitAvailable;
    }

    /**
     * Maps a provider type constant to a drawable by exact string comparison, checked in order.
     * LPG gas reuses the gas icon. Unknown types fall through to ic_picture, and so does null,
     * because its equals call throws and the empty catch swallows it.
     */
    public int getProviderIcon(String providerType) {
        try {
            if (providerType.equals(AppConstants.PROVIDER_ROFFER)) {
                return com.syvador.R.drawable.ic_roffer;
            }
            if (providerType.equals(AppConstants.PROVIDER_PREPAID)) {
                return com.syvador.R.drawable.ic_prepaid;
            }
            if (providerType.equals(AppConstants.PROVIDER_DTH)) {
                return com.syvador.R.drawable.ic_dishtv;
            }
            if (providerType.equals(AppConstants.PROVIDER_DATACARD)) {
                return com.syvador.R.drawable.ic_datacard_icon;
            }
            if (providerType.equals(AppConstants.PROVIDER_FASTAG)) {
                return com.syvador.R.drawable.ic_fastag;
            }
            if (providerType.equals(AppConstants.PROVIDER_CABLETV)) {
                return com.syvador.R.drawable.ic_cabletv;
            }
            if (providerType.equals(AppConstants.PROVIDER_WALLET)) {
                return com.syvador.R.drawable.ic_wallet;
            }
            if (providerType.equals(AppConstants.PROVIDER_POSTPAID)) {
                return com.syvador.R.drawable.ic_postpaid;
            }
            if (providerType.equals(AppConstants.PROVIDER_LANDLINE)) {
                return com.syvador.R.drawable.ic_telephone;
            }
            if (providerType.equals(AppConstants.PROVIDER_BROADBAND)) {
                return com.syvador.R.drawable.ic_router;
            }
            if (providerType.equals(AppConstants.PROVIDER_ELECTRICITY)) {
                return com.syvador.R.drawable.ic_elect;
            }
            if (providerType.equals(AppConstants.PROVIDER_GAS)) {
                return com.syvador.R.drawable.ic_gas_icon;
            }
            if (providerType.equals(AppConstants.PROVIDER_WATER)) {
                return com.syvador.R.drawable.ic_water;
            }
            if (providerType.equals(AppConstants.PROVIDER_CHALLAN)) {
                return com.syvador.R.drawable.ic_challan;
            }
            if (providerType.equals(AppConstants.PROVIDER_LOAN)) {
                return com.syvador.R.drawable.ic_loan;
            }
            if (providerType.equals(AppConstants.PROVIDER_CLUB)) {
                return com.syvador.R.drawable.ic_club;
            }
            if (providerType.equals(AppConstants.PROVIDER_CREDIT_CARD)) {
                return com.syvador.R.drawable.ic_crdr;
            }
            if (providerType.equals(AppConstants.PROVIDER_EDUCATION_FEES)) {
                return com.syvador.R.drawable.ic_edufees;
            }
            if (providerType.equals(AppConstants.PROVIDER_HEALTH_INSURANCE)) {
                return com.syvador.R.drawable.ic_healthinsurance;
            }
            if (providerType.equals(AppConstants.PROVIDER_HOSPITAL)) {
                return com.syvador.R.drawable.ic_hospital;
            }
            if (providerType.equals(AppConstants.PROVIDER_HOUSING)) {
                return com.syvador.R.drawable.ic_housing;
            }
            if (providerType.equals(AppConstants.PROVIDER_LIFE_INSURANCE)) {
                return com.syvador.R.drawable.ic_life_insu;
            }
            if (providerType.equals(AppConstants.PROVIDER_LPG_GAS)) {
                return com.syvador.R.drawable.ic_gas_icon;
            }
            if (providerType.equals(AppConstants.PROVIDER_MUNICIPAL_SERVICES)) {
                return com.syvador.R.drawable.ic_municipalservices;
            }
            if (providerType.equals(AppConstants.PROVIDER_MUNICIPAL_TAXES)) {
                return com.syvador.R.drawable.ic_municipaltaxes;
            }
            if (providerType.equals(AppConstants.PROVIDER_MUTUAL_FUND)) {
                return com.syvador.R.drawable.ic_mutualfund;
            }
            if (providerType.equals(AppConstants.PROVIDER_SUBSCRIPTION_FEES)) {
                return com.syvador.R.drawable.ic_subfees;
            }
            if (providerType.equals(AppConstants.PROVIDER_INSURANCE)) {
                return com.syvador.R.drawable.ic_umbrella;
            }
            if (providerType.equals(AppConstants.PROVIDER_DTH_CONNECTION)) {
                return com.syvador.R.drawable.ic_dish_conn;
            }
            if (providerType.equals(AppConstants.PROVIDER_MONEY)) {
                return com.syvador.R.drawable.ic_home_money;
            }
            if (providerType.equals(AppConstants.PROVIDER_UTILITIES)) {
                return com.syvador.R.drawable.ic_utilities;
            }
            if (providerType.equals(AppConstants.PROVIDER_FINGERPRINT)) {
                return com.syvador.R.drawable.ic_fingerprint_scan;
            }
        } catch (Exception e) {
        }
        // Fallback drawable for any type not matched above.
        return com.syvador.R.drawable.ic_picture;
    }

    /**
     * Reads "PAY" from login, defaulting to "true".
     */
    public String getPay() {
        payEnabled = payPrefs.getString("PAY", "true");
        return payEnabled;
    }

    public String getTotalPending() {
        totalPending = defaultPrefs.getString("totalpending", "0.0");
        return totalPending;
    }

    /**
     * Reads the ipay limit written by saveIpayDetails and returns "0" when it is unset.
     */
    public String getIpayConsumedLimit() {
        return ipayPrefs.getString("IPAY_CONSUMEDLIMIT", "0");
    }

    /**
     * Defaults to "false" even though the static referalCode starts as "0", so a direct read of
     * the field and the getter can differ before login.
     */
    public String getReferalCode() {
        return defaultPrefs.getString("REFERALCODE", "false");
    }

    /**
     * Reads the mixed-case "Reverse" key and defaults to "false", unlike the other wallet action
     * flags, which default to "true".
     */
    public String getReverse() {
        reverseEnabled = reversePrefs.getString("Reverse", "false");
        return reverseEnabled;
    }

    public String getTotalRefund() {
        totalRefund = defaultPrefs.getString("totalrefund", "0.0");
        return totalRefund;
    }

    public String getIpayId() {
        return ipayPrefs.getString("IPAY_ID", "0");
    }

    /**
     * Returns a fixed greeting when login stored no referral message.
     */
    public String getReferalMessage() {
        return defaultPrefs.getString("REFERALMSG", "hello!!");
    }

    /**
     * Reads "REQUEST" from login, defaulting to "true".
     */
    public String getRequest() {
        requestEnabled = requestPrefs.getString("REQUEST", "true");
        return requestEnabled;
    }

    public String getTotalSuccess() {
        totalSuccess = defaultPrefs.getString("totalsuccess", "0.0");
        return totalSuccess;
    }

    public String getIpayVerified() {
        return ipayPrefs.getString("IPAY_IS_VERIFIED", "0");
    }

    /**
     * Lighter login path that stores only the login state, the API token and the device id. Every
     * other session value keeps whatever an earlier saveLoginSession left.
     */
    public void saveLoginOtpSession(String login, String token, String deviceIds) {

        userLogin = login;
        apiToken = token;
        deviceId = deviceIds;

        editor = userLoginPrefs.edit();
        editor.putString("USER_LOGIN", userLogin);
        editor.apply();

        editor = apiTokenPrefs.edit();
        editor.putString("USER_API_TOKEN", apiToken);
        editor.apply();

        editor = deviceIdPrefs.edit();
        editor.putString("DEVICEID", deviceId);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "User login otp session modified!");
    }

    /**
     * Returns "0.0" when no DMR balance is stored, and refreshes the static dmrBalance.
     */
    public String getDmrBalance() {
        dmrBalance = dmrBalancePrefs.getString("DMRUSER_BALANCE", "0.0");
        return dmrBalance;
    }

    /**
     * Writes the same key that saveLoginSession fills from its dmrBalance argument. There is no
     * null or "null" guard here, unlike setUserBalance.
     */
    public void setDmrBalance(String balance) {
        dmrBalance = balance;
        editor = dmrBalancePrefs.edit();
        editor.putString("DMRUSER_BALANCE", dmrBalance);
        editor.apply();
    }

    public String getAadhaarFilePath() {
        aadhaarFilePath = aadhaarPathPrefs.getString("AADHAARFILEPATH", "");
        return aadhaarFilePath;
    }

    public String getIpayKycDocs() {
        return ipayPrefs.getString("IPAY_KYCDOCS", "0");
    }

    /**
     * Stores the token under "AUTH" in the default file and in the static authToken.
     */
    public void setAuthToken(String value) {
        authToken = value;
        editor = defaultPrefs.edit();
        editor.putString("AUTH", authToken);
        editor.apply();
    }

    /**
     * Returns "0" when no device id is stored. Both setDeviceId and saveLoginOtpSession write
     * "DEVICEID".
     */
    public String getDeviceId() {
        deviceId = deviceIdPrefs.getString("DEVICEID", "0");
        return deviceId;
    }

    public String getAadhaarNumber() {
        aadhaarNumber = aadhaarPrefs.getString("AADHAAR_NUMBER", "");
        return aadhaarNumber;
    }

    public String getIpayKycStatus() {
        return ipayPrefs.getString("IPAY_KYCSTATUS", "0");
    }

    /**
     * Ignores null, the text "null" and empty strings, so a bad server balance keeps the last good
     * one. For example, "null" leaves "USER_BALANCE" as it was, while "25.50" replaces it.
     */
    public void setUserBalance(String balance) {

        if (balance != null && !balance.equals("null") && balance.length() != 0) {
            userBalance = balance;
            editor = userBalancePrefs.edit();
            editor.putString("USER_BALANCE", userBalance);
            editor.apply();

            if (AppConstants.DEBUG)
                Log.d(logTag, "User Balance update modified!");
        }
    }

    /**
     * Returns "" until setDeviceLocation has run.
     */
    public String getDeviceLocation() {
        deviceLocation = devicePrefs.getString("DEVICELOC", "");
        return deviceLocation;
    }

    public String getAadhaarPanValidation() {
        aadhaarPanValidation = aadhaarPanValidPrefs.getString("AADHAARANDPANVALIDATION", "");
        return aadhaarPanValidation;
    }

    public String getIpayName() {
        return ipayPrefs.getString("IPAY_NAME", "0");
    }

    /**
     * Keeps the static customerNo and the "CUSTOMER" preference in step. getCustomerNo returns a
     * fixed placeholder number until this has run.
     */
    public void setCustomerNo(String customerNosv) {

        customerNo = customerNosv;
        editor = customerPrefs.edit();
        editor.putString("CUSTOMER", customerNo);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "Customer no modified!");
    }

    /**
     * Written by setEkoLimit, with the default "0.0".
     */
    public String getEkoLimit() {
        ekoLimit = customerDetailsPrefs.getString("EKOLIMIT", "0.0");
        return ekoLimit;
    }

    /**
     * Reads "ALLOWDEALER" from login, defaulting to "false".
     */
    public String getAllowDealer() {
        allowDealer = dealerPrefs.getString("ALLOWDEALER", "false");
        return allowDealer;
    }

    public String getIpayPincode() {
        return ipayPrefs.getString("IPAY_PINCODE", "0");
    }

    /**
     * Writes the customer snapshot under generic keys such as "BALANCE", "NAME", "STATE" and
     * "MOBILE". All preference fields share one file, so "BALANCE" here is the same entry that
     * getWalletBalance reads.
     */
    public void saveCustomerDetails(String balance, String name, String state, String idType, String id, String stateDesc, String currency, String mobile) {
        customerBalance = balance;
        customerName = name;
        customerState = state;
        customerIdType = idType;
        customerId = id;
        customerStateDesc = stateDesc;
        AppSessionStore.currency = currency;
        customerMobile = mobile;

        editor = customerDetailsPrefs.edit();
        editor.putString("BALANCE", customerBalance);
        editor.apply();

        editor = customerDetailsPrefs.edit();
        editor.putString("NAME", customerName);
        editor.apply();

        editor = customerDetailsPrefs.edit();
        editor.putString("CUSTOMER_ID_TYPE", customerIdType);
        editor.apply();


        editor = customerDetailsPrefs.edit();
        editor.putString("CUSTOMER_ID", customerId);
        editor.apply();

        editor = customerDetailsPrefs.edit();
        editor.putString("STATE", customerState);
        editor.apply();

        editor = customerDetailsPrefs.edit();
        editor.putString("STATE_DESC", customerStateDesc);
        editor.apply();

        editor = customerDetailsPrefs.edit();
        editor.putString("CURRENCY", AppSessionStore.currency);
        editor.apply();

        editor = customerDetailsPrefs.edit();
        editor.putString("CURRENCY", AppSessionStore.currency);
        editor.apply();

        editor = customerDetailsPrefs.edit();
        editor.putString("MOBILE", customerMobile);
        editor.apply();


        if (AppConstants.DEBUG)
            Log.d(logTag, "Customer update settings session modified!");
    }

    /**
     * Returns the display text stored by saveEkoBalance, or "" when it is unset.
     */
    public String getEkoBalStr() {
        return defaultPrefs.getString("EKOST_BAL_STR", "");
    }

    /**
     * Reads "ALLOWMDEALER" from login, defaulting to "false".
     */
    public String getAllowMdealer() {
        allowMasterDealer = mdealerPrefs.getString("ALLOWMDEALER", "false");
        return allowMasterDealer;
    }

    public String getIpayRemainingLimit() {
        return ipayPrefs.getString("IPAY_REMAININGLIMIT", "0");
    }

    /**
     * Keeps the static deviceId and the "DEVICEID" preference in step. saveLoginOtpSession writes
     * the same key.
     */
    public void setDeviceId(String deviceIds) {
        deviceId = deviceIds;
        editor = deviceIdPrefs.edit();
        editor.putString("DEVICEID", deviceId);
        editor.apply();
        if (AppConstants.DEBUG) Log.d(logTag, "User Device Id modified!");
    }

    /**
     * Reads "BROADBAND" through gasPrefs. That is the same file defaultPrefs wrote at login, so
     * the stored value comes back, with the default "true".
     */
    public String getBroadband() {
        return gasPrefs.getString("BROADBAND", "true");
    }

    /**
     * Reads "ALLOWSDEALER" from login, defaulting to "false".
     */
    public String getAllowSdealer() {
        allowSuperDealer = sdealerPrefs.getString("ALLOWSDEALER", "false");
        return allowSuperDealer;
    }

    public String getEnablePgDmr() {
        return defaultPrefs.getString("ENABLEPGDMR", "false");
    }

    /**
     * Keeps the static ekoLimit and the "EKOLIMIT" preference in step.
     */
    public void setEkoLimit(String limit) {
        ekoLimit = limit;
        editor = customerDetailsPrefs.edit();
        editor.putString("EKOLIMIT", ekoLimit);
        editor.apply();
    }

    public String getBus() {
        busBooking = busBookingPrefs.getString("BUSBOOKING", "true");
        return busBooking;
    }

    /**
     * Reads "ALLOWVENDOR" from login, defaulting to "false".
     */
    public String getAllowVendor() {
        allowVendor = vendorPrefs.getString("ALLOWVENDOR", "false");
        return allowVendor;
    }

    public String getEnablePgMain() {
        return defaultPrefs.getString("ENABLEPGMAIN", "false");
    }

    /**
     * Stores the raw balance under "EKOST_BAL" and its display text under "EKOST_BAL_STR".
     * getEkoBalStr reads the display text back.
     */
    public void saveEkoBalance(String ekoUserBal, String ekoUserBalStr) {
        editor = defaultPrefs.edit();
        editor.putString("EKOST_BAL", ekoUserBal);
        editor.apply();

        editor = defaultPrefs.edit();
        editor.putString("EKOST_BAL_STR", ekoUserBalStr);
        editor.apply();
    }

    /**
     * Reads "DATACARD" from login, defaulting to "true".
     */
    public String getDataCard() {
        dataCardEnabled = dataCardPrefs.getString("DATACARD", "true");
        return dataCardEnabled;
    }

    public String getOfferContent() {
        offerContent = defaultPrefs.getString("CONTENT", "");
        return offerContent;
    }

    /**
     * Reads the lowercase "key" written at login, with "0" returned when it is unset.
     */
    public String getRazorpayKey() {
        return defaultPrefs.getString("key", "0");
    }

    /**
     * Writes the same "CUSTOMER_ID" key as saveCustomerDetails, so whichever runs last wins.
     */
    public void setCustomerId(String customerid) {

        customerId = customerid;
        editor = customerDetailsPrefs.edit();
        editor.putString("CUSTOMER_ID", customerId);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "Customer id modified!");
    }

    /**
     * Reads "DTH" from login, defaulting to "true".
     */
    public String getDth() {
        dthEnabled = dthPrefs.getString("DTH", "true");
        return dthEnabled;
    }

    public String getCustomerNo() {
        customerNo = customerPrefs.getString("CUSTOMER", "1234567890");
        return customerNo;
    }

    /**
     * Reads "keydmr" written at login, with "0" returned when it is unset.
     */
    public String getRazorpayDmrKey() {
        return defaultPrefs.getString("keydmr", "0");
    }

    /**
     * Writes the "ENP" flag that getPinEnabled reads.
     */
    public void setPinEnabled(String value) {
        editor = defaultPrefs.edit();
        editor.putString("ENP", value);
        editor.apply();
    }

    /**
     * Reads "DTHCONNECTION" from login, defaulting to "true".
     */
    public String getDthConnection() {
        dthConnection = dthConnPrefs.getString("DTHCONNECTION", "true");
        return dthConnection;
    }

    /**
     * Reads the downline package id from login and returns "" when it is unset.
     */
    public String getDistributorPackage() {
        distributorPackage = distributorPrefs.getString("DOWNLINE_DISTRIBUTORPACKAGE", "");
        return distributorPackage;
    }

    /**
     * Returns "" until setQrCode has stored a value under "QR".
     */
    public String getQrCode() {
        return defaultPrefs.getString("QR", "");
    }

    /**
     * Stores under "ID" in the default file without touching any static field. getId reads the
     * value back.
     */
    public void setId(String value) {
        editor = defaultPrefs.edit();
        editor.putString("ID", value);
        editor.apply();

        if (AppConstants.DEBUG)
            Log.d(logTag, "Id modified!");
    }

    /**
     * Reads "ELECTRICITY" from login, defaulting to "true".
     */
    public String getElectricity() {
        electricityEnabled = electricityPrefs.getString("ELECTRICITY", "true");
        return electricityEnabled;
    }

    public String getMasterDistPackage() {
        masterDistPackage = masterDistPrefs.getString("DOWNLINE_MASTERDISTPACKAGE", "");
        return masterDistPackage;
    }

    /**
     * Returns "" until setRegId has stored a value.
     */
    public String getRegId() {
        regId = regPrefs.getString("REG", "");
        return regId;
    }

    /**
     * Keeps the static ipayCustomer and the "IPAYCUSTOMER" preference in step.
     */
    public void setIpayCustomer(String customer) {
        ipayCustomer = customer;
        editor = ipayPrefs.edit();
        editor.putString("IPAYCUSTOMER", ipayCustomer);
        editor.apply();
    }

    /**
     * Reads "GAS" from login, defaulting to "true". The same prefs field is also used to read
     * "BROADBAND".
     */
    public String getGas() {
        gasEnabled = gasPrefs.getString("GAS", "true");
        return gasEnabled;
    }

    public String getRetailerPackage() {
        retailerPackage = retailerPrefs.getString("DOWNLINE_RETAILERPACKAGE", "");
        return retailerPackage;
    }

    /**
     * Returns the display text stored by saveStBalance, or "" when it is unset.
     */
    public String getStBalStr() {
        return defaultPrefs.getString("ST_BAL_STR", "");
    }

    /**
     * Stores under uppercase "KEY". This is a separate entry from the lowercase "key" that
     * saveLoginSession uses for the gateway key.
     */
    public void setApiKey(String value) {
        apiKey = value;
        editor = defaultPrefs.edit();
        editor.putString("KEY", apiKey);
        editor.apply();
    }
}
