/*
 * Sends a login POST through a shared Volley queue and turns the JSON reply into a saved session
 * plus a two-string result for a ResponseListener. sendLoginRequest stores the listener, mobile
 * number, device id and login/logout action in fields, then queues a MapPostRequest whose success
 * and error callbacks both come back to this same object. onResponse branches on the reply's
 * statuscode: SUCCESS and LOGINOTP read more than a hundred fields and write them through the
 * static AppSessionStore while publishing notices, and FAILED and unrecognised codes only notify
 * the listener. onErrorResponse maps HTTP status codes to fixed messages and records each failure
 * in Firebase Crashlytics. Because one shared instance holds the per-request state, getInstance
 * must run before any reply is handled and requests are best sent one at a time.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.payment.TaggedValue;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 Sending login request
*/
public class LoginManager implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Log tag for this class.
     */
    public static final String TAG = LoginManager.class.getSimpleName();
    /**
     * The single shared instance, built lazily by getInstance; callback, mobileNumber, action and
     * the other per-request fields all live on it, so every caller of getInstance shares the same
     * in-flight state.
     */
    public static LoginManager instance = null;
    /**
     * Static and assigned only inside getInstance, when the instance is first built; an object
     * made with the public constructor alone leaves this null, and onResponse would then throw at
     * its save step and end in its catch block with the fixed error text.
     */
    public static AppSessionStore sessionStore = null;
    /**
     * Handed to saveLoginSession as its second argument in the SUCCESS branch; sendLoginRequest
     * sets it to "login" or "logout" from isLogin, and the "logout" default holds only until the
     * first send.
     */
    public String action = "logout";
    /**
     * Listener from the most recent sendLoginRequest; every result of onResponse and
     * onErrorResponse goes here, so a reply to an earlier request that lands after a newer send is
     * reported to the newer listener.
     */
    public ResponseListener callback;
    /**
     * Copied from the latest sendLoginRequest and written into the saved session exactly as given;
     * nothing in this class checks its format.
     */
    public String mobileNumber;
    /**
     * Same lifetime as mobileNumber: overwritten on each send and passed to saveLoginSession right
     * after it in both saving branches.
     */
    public String deviceId;
    /**
     * Kept per request, but in this class it only decides the action string; onResponse reads
     * action, not this flag.
     */
    public boolean isLogin = false;
    /**
     * Prefix of every Crashlytics report made here; it holds the login URL after the first send
     * and the text "blank" before it.
     */
    public String lastRequestInfo = "blank";
    public RequestQueue requestQueue;
    /**
     * The context from the first getInstance call; it is also passed as the first argument of
     * saveLoginSession on every save.
     */
    public Context context;
    /**
     * Replaced by a new empty list at the start of each onResponse and filled from the reply's
     * notices array; that same list object is then assigned to ComponentRegistry.notices and
     * passed to saveNotices.
     */
    public List<TaggedValue> notices;

    /**
     * Sets up the context and queue only; the sessionStore that onResponse needs is created by
     * getInstance, not here.
     */
    public LoginManager(Context context) {
        this.context = context;

        // Fetched once at construction; every request built by sendLoginRequest is added to this
        // queue.
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /*
     Singleton Class
     */
    public static LoginManager getInstance(Context context) {
        // Only the first call builds the instance and the session store; the context passed then
        // is kept for good and contexts passed later are ignored.
        if (instance == null) {
            instance = new LoginManager(context);
            // The session store is built from the same first context and shared through a static
            // field with every later onResponse.
            sessionStore = new AppSessionStore(context);
        }
        return instance;
    }

    /**
     * Volley error callback for the request queued in sendLoginRequest: it sends ("ERROR",
     * message) to callback, picking the message from the HTTP status when a reply body exists, and
     * then records the failure in Crashlytics whichever branch ran.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse response = error.networkResponse;
            // Without a reply or body the listener gets the generic message.
            if (response != null && response.data != null) {
                // Only four status codes get their own text; any other code, for example 401 or
                // 502, falls to the default branch and the listener sees DEFAULT_ERROR_MESSAGE.
                switch (response.statusCode) {
                    case 404:
                        callback.onResult("ERROR", AppConstants.NOT_FOUND_MESSAGE);
                        break;
                    case 500:
                        callback.onResult("ERROR", AppConstants.SERVER_ERROR_MESSAGE);
                        break;
                    case 503:
                        callback.onResult("ERROR", AppConstants.SERVICE_UNAVAILABLE_MESSAGE);
                        break;
                    case 504:
                        callback.onResult("ERROR", AppConstants.GATEWAY_TIMEOUT_MESSAGE);
                        break;
                    default:
                        callback.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
                }
                // Logged only in debug builds and only on this branch, so failures without a reply
                // body leave no log line here.
                if (AppConstants.DEBUG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());

            } else {
                callback.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while picking the message still ends with the generic error text for
            // the listener, so the caller is not left waiting.
            callback.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
        }
        // Runs after the listener was notified on every path, recording the request URL together
        // with the Volley error's text as a non-fatal Crashlytics exception.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestInfo + " " + error.toString()));
    }

    /**
     * Volley success callback that parses the body and picks the listener's result: ("ELSE", fixed
     * text) for an empty-looking body, the server's statuscode and status for SUCCESS, LOGINOTP
     * and FAILED, ("ERROR", status) for other codes, and ("ERROR", fixed text) when anything
     * inside the try throws.
     */
    @Override
    public void onResponse(String response) {
        String statuscode = "";
        String status = "";
        try {
            // Reset before any check so notices from an earlier reply never carry into this one,
            // even when this reply is empty or fails to parse.
            notices = new ArrayList<>();
            // Only these three exact strings count as empty; a body such as "{}" or " " goes on to
            // parsing and, with no statuscode to read, ends in the catch block with the generic
            // error instead.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                // This path saves nothing, publishes no notices and records nothing in
                // Crashlytics; the listener receives the code "ELSE".
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                // Throws for anything that is not a JSON object, including a non-empty array such
                // as "[1]", which lands in the catch block rather than the empty-reply branch
                // above.
                JSONObject jsonObject = new JSONObject(response);

            /*
            SUCCESS        : LOGIN SUCCESSFUL
            FAILED         : LOGIN FAILED
            LOGINOTP       : LOGIN PENDING OTP VERIFICATION
            */
                statuscode = jsonObject.getString("statuscode");
                // Both keys are read with getString, so a reply missing status goes to the catch
                // block even when its statuscode is FAILED; status itself is never inspected and
                // is only passed on as the listener's second argument.
                status = jsonObject.getString("status");
                if (statuscode.equals("SUCCESS")) {
                    // Each getString below throws JSONException when its key is absent, so one
                    // missing field aborts the whole branch before anything is saved; a JSON null
                    // does not throw but reads back as the text "null" and is stored as that text.
                    String balance = jsonObject.getString("balance");
                    String dmrBalance = jsonObject.getString("dmrbalance");
                    String lastLogin = jsonObject.getString("lastlogin");
                    String lastActivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showAd = jsonObject.getString("showad");
                    String addUnitId = jsonObject.getString("addunitid");
                    String enableMobile = jsonObject.getString("enablemobile");
                    String enableDth = jsonObject.getString("enabledth");
                    String enableDataCard = jsonObject.getString("enabledatacard");
                    String enablePostpaid = jsonObject.getString("enablepostpaid");
                    String enableElectricity = jsonObject.getString("enableelectricity");
                    String enableGas = jsonObject.getString("enablegas");
                    String enableBroadband = jsonObject.getString("enablebroadband");
                    String enableInsurance = jsonObject.getString("enableinsurance");
                    String enableMoneyTransferImps = jsonObject.getString("enablemoneytransferimps");
                    String enableDthConnection = jsonObject.getString("enabledthconnection");
                    String enableBusBooking = jsonObject.getString("enablebusbooking");
                    String enableLandline = jsonObject.getString("enablelandline");
                    String enableWaterBill = jsonObject.getString("enablewaterbill");
                    String enableTrafficChallan = jsonObject.getString("enabletrafficchallan");
                    String enableWalletRecharge = jsonObject.getString("enablewalletrecharge");
                    String enablePanCardApplication = jsonObject.getString("enablepancardapplication");
                    String enableJioPhoneBooking = jsonObject.getString("enablejiophonebooking");
                    String enableLoan = jsonObject.getString("enableloan");
                    String enableFastag = jsonObject.getString("enablefastag");
                    String enableCableTv = jsonObject.getString("enablecabletv");
                    // The server key "enableclubsandassociations" is longer than the local name;
                    // locals can be renamed freely, but every quoted key must match what the
                    // server sends character for character.
                    String enableClubs = jsonObject.getString("enableclubsandassociations");
                    String enableCreditCard = jsonObject.getString("enablecreditcard");
                    String enableEducationFees = jsonObject.getString("enableeducationfees");
                    String enableHealthInsurance = jsonObject.getString("enablehealthinsurance");
                    String enableHospital = jsonObject.getString("enablehospital");
                    String enableHousingSociety = jsonObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jsonObject.getString("enablelifeinsurance");
                    String enableLpgGas = jsonObject.getString("enablelpggas");
                    String enableMunicipalServices = jsonObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jsonObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jsonObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jsonObject.getString("enablesubscriptionfees");
                    String firstName = jsonObject.getString("firstname");
                    String lastName = jsonObject.getString("lastname");
                    String outletName = jsonObject.getString("outletname");
                    String pincode = jsonObject.getString("pincode");
                    String address = jsonObject.getString("address");
                    String district = jsonObject.getString("district");
                    String state = jsonObject.getString("state");
                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");
                    String allowAddBalance = jsonObject.getString("allowaddbalance");
                    String allowReverseBalance = jsonObject.getString("allowreversebalance");
                    String allowRequestPayment = jsonObject.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = jsonObject.getString("allowupdatepaymentrequests");
                    String otpStatus = jsonObject.getString("otpstatus");
                    // Only this branch takes the token from the reply; the LOGINOTP branch stores
                    // the fixed text "0" in the same argument position.
                    String apiToken = jsonObject.getString("apiToken");
                    String showBackground = jsonObject.getString("showbackground");
                    String backgroundImagePath = jsonObject.getString("backgroundimagepath");
                    String enableClareImps = jsonObject.getString("enableclareimps");
                    String separateDmrBalance = jsonObject.getString("separatedmrbalance");
                    String iconPath = jsonObject.getString("iconpath");
                    String enableMembers = jsonObject.getString("enablemembers");
                    String aadhaarNumber = jsonObject.getString("aadhaarnumber");
                    String panCard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    // The key is spelled "isaadharverified", unlike the local name, and
                    // "validateaadharandpan" below follows the same spelling; correcting either
                    // key would make getString throw on every reply.
                    String isAadhaarVerified = jsonObject.getString("isaadharverified");
                    String isPanCardVerified = jsonObject.getString("ispancardverified");
                    String isGstinVerified = jsonObject.getString("isgstinverified");
                    String aadhaarFilePath = jsonObject.getString("aadhaarfilepath");
                    String panCardFilePath = jsonObject.getString("pancardfilepath");
                    String validateAadhaarAndPan = jsonObject.getString("validateaadharandpan");
                    String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enableTranservDmr = jsonObject.getString("enabletranservedmr");
                    String downlineMasterDistPackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = jsonObject.getString("downlineretailerpackage");
                    String enableEkoImps = jsonObject.getString("enableekoimps");
                    String allowCreateVendor = jsonObject.getString("allowcreatevendor");
                    String allowCreateDealer = jsonObject.getString("allowcreatedealer");
                    String allowCreateMDealer = jsonObject.getString("allowcreatemdealer");
                    String allowCreateSDealer = jsonObject.getString("allowcreatesdealer");
                    String saleTarget = jsonObject.getString("saletarget");
                    String totalSales = jsonObject.getString("totalsales");
                    String remainingTarget = jsonObject.getString("remainingtarget");
                    String totalSuccess = jsonObject.getString("totalsuccess");
                    String totalFailed = jsonObject.getString("totalfailed");
                    String totalPending = jsonObject.getString("totalpending");
                    String totalRefund = jsonObject.getString("totalrefund");
                    String enableInstantPayDmr = jsonObject.getString("enableinstantpaydmr");
                    String enableMplan = jsonObject.getString("enablemplan");
                    String enablePg = jsonObject.getString("enablepg");
                    // The payment minimum and maximum amounts stay strings; nothing in this class
                    // parses, compares or range-checks them before they are saved.
                    String pgMinAmt = jsonObject.getString("pgminamt");
                    String pgMaxAmt = jsonObject.getString("pgmaxamt");
                    String enablePgMain = jsonObject.getString("enablepgmain");
                    String enablePgDmr = jsonObject.getString("enablepgdmr");
                    String razorpayKey = jsonObject.getString("razorpay_key");
                    String razorpayKeyDmr = jsonObject.getString("razorpay_key_dmr");
                    String enableAeps = jsonObject.getString("enableaeps");
                    String enableAepsSettlement = jsonObject.getString("enableaepssettlement");
                    String enableEkoSettlement = jsonObject.getString("enableekosettlement");
                    String enableUpiNative = jsonObject.getString("enableupinative");
                    String enableRazorpayUpiIntent = jsonObject.getString("enablerazorpayupiintent");
                    String enableScanToPay = jsonObject.getString("enablescantopay");
                    String upiNativeApi = jsonObject.getString("upinativeapi");
                    String showQrCode = jsonObject.getString("showqrcode");
                    String pgUpiNativeMinAmt = jsonObject.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = jsonObject.getString("pgupinativemaxamt");
                    String utiUsername = jsonObject.getString("utiusername");
                    String utiPassword = jsonObject.getString("utipassword");
                    String panCardBookingOpcode = jsonObject.getString("pancardbookingopcode");
                    String panCardBookingAmount = jsonObject.getString("pancardbookingamount");
                    String jioPhoneBookingOpcode = jsonObject.getString("jiophonebookingopcode");
                    String jioPhoneBookingAmount = jsonObject.getString("jiophonebookingamount");
                    String bulkPayToken = jsonObject.getString("bulkpaytoken");
                    String filesDomain = jsonObject.getString("filesdomain");
                    String fingpayMerchantLoginPin = jsonObject.getString("fingpay_merchantLoginPin");
                    String enableIpayAeps = jsonObject.getString("enableipayaeps");
                    String enableFingpayAeps = jsonObject.getString("enablefingpayaeps");
                    String enableVoiceNotification = jsonObject.getString("enablevoicenotification");
                    String referralCode = jsonObject.getString("referralcode");
                    String referralMessage = jsonObject.getString("referralmessage");
                    String isEkoKycApproved = jsonObject.getString("isekokycapproved");

                    // KYC verification
                    String enableKyc = jsonObject.getString("enablekyc");
                    // Defaults kept when the reply has no usable kyc object; they are saved as
                    // empty strings, so readers of the session cannot tell a missing kyc block
                    // from one holding empty values.
                    String kycAadhaarNumber = "";
                    String kycPanCard = "";
                    String kycGstin = "";
                    // kycstatus and kycremark come from the top level, not from the kyc object, so
                    // they are required even when kyc is absent or null.
                    String kycStatus = jsonObject.getString("kycstatus");
                    String kycRemark = jsonObject.getString("kycremark");
                    String kycAadhaarFilePath = "";
                    String kycAadhaarFile2Path = "";
                    String kycPanCardFilePath = "";
                    String kycProfilePicturePath = "";
                    String kycShopPicturePath = "";
                    String kycGstFilePath = "";
                    // An absent key and a JSON null both skip the block: has() covers absence and
                    // getString turns a null into the text "null"; any other non-object value
                    // passes this test and then makes getJSONObject throw.
                    if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                        JSONObject kycObject = jsonObject.getJSONObject("kyc");
                        kycAadhaarNumber = kycObject.getString("aadhaarnumber");
                        kycPanCard = kycObject.getString("pancard");
                        kycGstin = kycObject.getString("gstin");
                        kycAadhaarFilePath = kycObject.getString("aadhaarfilepath");
                        kycAadhaarFile2Path = kycObject.getString("aadhaarfile2path");
                        kycPanCardFilePath = kycObject.getString("pancardfilepath");
                        kycProfilePicturePath = kycObject.getString("profilepicturepath");
                        kycShopPicturePath = kycObject.getString("shoppicturepath");
                        kycGstFilePath = kycObject.getString("gstfilepath");
                    }

                    // Unlike kyc, notices has no presence check, so a missing or null notices key
                    // throws and aborts the save; an empty array just leaves the list empty, which
                    // is still published and saved.
                    JSONArray noticeArray = jsonObject.getJSONArray("notices");
                    for (int i = 0; i < noticeArray.length(); i++) {
                        // Each element must be an object carrying both message and type; one bad
                        // element throws and discards the whole reply, including notices already
                        // added.
                        JSONObject noticeObject = noticeArray.getJSONObject(i);
                        TaggedValue taggedValue = new TaggedValue();
                        taggedValue.setMessage(noticeObject.getString("message"));
                        taggedValue.setType(noticeObject.getString("type"));
                        notices.add(taggedValue);
                    }

                    // Defaults for a JSON-null lastrecharge: the amount becomes "0.0" and the time
                    // the text "null", matching what a null field would read back as.
                    String lastRechargeProvider = "";
                    String lastRechargeMobile = "";
                    String lastRechargeStatus = "";
                    String lastRechargeAmount = "0.0";
                    String lastRechargeTime = "null";

                    // There is no has() guard here, so the lastrecharge key must exist even when
                    // its value is null; if it is missing the branch throws before saving.
                    if (!jsonObject.getString("lastrecharge").equals("null")) {
                        JSONObject lastRecharge = jsonObject.getJSONObject("lastrecharge");
                        lastRechargeProvider = lastRecharge.getString("providername");
                        // The server's short keys "mn" and "amt" fill the mobile and amount
                        // values, and the order of reads here does not matter because nothing is
                        // saved until all succeed.
                        lastRechargeMobile = lastRecharge.getString("mn");
                        lastRechargeAmount = lastRecharge.getString("amt");
                        lastRechargeTime = lastRecharge.getString("timestamp");
                        lastRechargeStatus = lastRecharge.getString("status");
                    }

                    // Saving, publishing notices and notifying the listener all happen inside this
                    // test, which needs otpstatus to be exactly the lowercase text "false".
                    if (otpStatus.equals("false")) {
                        // Every argument is a String passed by position, so the order must match
                        // saveLoginSession's parameter list exactly; swapping two neighbours still
                        // compiles and silently saves values under the wrong names. The action
                        // field chosen by sendLoginRequest is the second argument.
                        sessionStore.saveLoginSession(
                                context,
                                action,
                                mobileNumber,
                                deviceId,
                                balance,
                                lastLogin, lastActivity,
                                email,
                                showAd,
                                addUnitId,
                                apiToken, "hi", firstName, lastName, pincode, address, district, outletName,
                                enableMobile,
                                enablePostpaid,
                                enableDth,
                                enableDataCard,
                                enableElectricity,
                                enableGas,
                                enableBroadband,
                                enableInsurance,
                                enableMoneyTransferImps,
                                enableDthConnection,
                                enableBusBooking,
                                enableLandline,
                                enableWaterBill,
                                enableTrafficChallan,
                                enableWalletRecharge,
                                dob, role,
                                lastRechargeProvider,
                                lastRechargeMobile,
                                lastRechargeAmount,
                                lastRechargeTime,
                                lastRechargeStatus,
                                allowAddBalance, allowReverseBalance, allowRequestPayment, allowUpdatePaymentRequests, showBackground, backgroundImagePath,
                                enableClareImps,
                                separateDmrBalance,
                                dmrBalance,
                                iconPath,
                                enableMembers,
                                aadhaarNumber, panCard, gstin, isAadhaarVerified, isPanCardVerified, isGstinVerified, aadhaarFilePath, panCardFilePath,
                                validateAadhaarAndPan, "",
                                showCustomerMobileInElectricity, enableTranservDmr, downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage,
                                allowCreateVendor, allowCreateDealer, allowCreateMDealer, allowCreateSDealer,
                                enableInstantPayDmr,
                                enableEkoImps,
                                kycAadhaarNumber,
                                kycPanCard,
                                kycGstin,
                                kycAadhaarFilePath,
                                kycAadhaarFile2Path,
                                kycPanCardFilePath,
                                kycProfilePicturePath,
                                kycShopPicturePath,
                                kycGstFilePath,
                                enableKyc, kycStatus, kycRemark,
                                enableMplan,
                                saleTarget, totalSales, remainingTarget, totalSuccess, totalFailed, totalPending, totalRefund, pgMinAmt, pgMaxAmt,
                                enablePg,
                                enableAeps,
                                enableAepsSettlement,
                                enableEkoSettlement,
                                enablePgMain,
                                enablePgDmr,
                                razorpayKey, razorpayKeyDmr,
                                enableUpiNative,
                                enableScanToPay, showQrCode, pgUpiNativeMinAmt, pgUpiNativeMaxAmt,
                                enableLoan,
                                enableFastag,
                                enableCableTv,
                                enableClubs,
                                enableCreditCard,
                                enableEducationFees,
                                enableHealthInsurance,
                                enableHospital,
                                enableHousingSociety,
                                enableLifeInsurance,
                                enableLpgGas,
                                enableMunicipalServices,
                                enableMunicipalTaxes,
                                enableMutualFund,
                                enableSubscriptionFees, enablePanCardApplication, enableJioPhoneBooking, utiUsername, utiPassword,
                                panCardBookingOpcode, panCardBookingAmount, jioPhoneBookingOpcode, jioPhoneBookingAmount,
                                enableRazorpayUpiIntent,
                                upiNativeApi, bulkPayToken, filesDomain, fingpayMerchantLoginPin, enableIpayAeps, enableFingpayAeps, enableVoiceNotification, referralCode, referralMessage,
                                state, isEkoKycApproved
                        );
                        // Notices are published through the static field and handed to the store
                        // before the listener runs, so a listener reading
                        // ComponentRegistry.notices already sees this reply's list.
                        ComponentRegistry.notices = notices;
                        sessionStore.saveNotices(notices);
                        // The listener receives "SUCCESS" together with the server's status text
                        // only after the session and notices are saved.
                        callback.onResult(statuscode, status);
                    }
                } else if (statuscode.equals("LOGINOTP")) {

                    // LOGINOTP reads the same keys as SUCCESS and fails the same way on any
                    // missing one; it differs only in the fixed "0" token, the fixed "logout"
                    // action and the "true" otpstatus test below.
                    String balance = jsonObject.getString("balance");
                    String dmrBalance = jsonObject.getString("dmrbalance");
                    String lastLogin = jsonObject.getString("lastlogin");
                    String lastActivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showAd = jsonObject.getString("showad");
                    String addUnitId = jsonObject.getString("addunitid");
                    String enableMobile = jsonObject.getString("enablemobile");
                    String enableDth = jsonObject.getString("enabledth");
                    String enableDataCard = jsonObject.getString("enabledatacard");
                    String enablePostpaid = jsonObject.getString("enablepostpaid");
                    String enableElectricity = jsonObject.getString("enableelectricity");
                    String enableGas = jsonObject.getString("enablegas");
                    String enableBroadband = jsonObject.getString("enablebroadband");
                    String enableInsurance = jsonObject.getString("enableinsurance");
                    String enableMoneyTransferImps = jsonObject.getString("enablemoneytransferimps");
                    String enableDthConnection = jsonObject.getString("enabledthconnection");
                    String enableBusBooking = jsonObject.getString("enablebusbooking");
                    String enableLandline = jsonObject.getString("enablelandline");
                    String enableWaterBill = jsonObject.getString("enablewaterbill");
                    String enableTrafficChallan = jsonObject.getString("enabletrafficchallan");
                    String enableWalletRecharge = jsonObject.getString("enablewalletrecharge");
                    String enablePanCardApplication = jsonObject.getString("enablepancardapplication");
                    String enableJioPhoneBooking = jsonObject.getString("enablejiophonebooking");
                    String enableLoan = jsonObject.getString("enableloan");
                    String enableFastag = jsonObject.getString("enablefastag");
                    String enableCableTv = jsonObject.getString("enablecabletv");
                    String enableClubs = jsonObject.getString("enableclubsandassociations");
                    String enableCreditCard = jsonObject.getString("enablecreditcard");
                    String enableEducationFees = jsonObject.getString("enableeducationfees");
                    String enableHealthInsurance = jsonObject.getString("enablehealthinsurance");
                    String enableHospital = jsonObject.getString("enablehospital");
                    String enableHousingSociety = jsonObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jsonObject.getString("enablelifeinsurance");
                    String enableLpgGas = jsonObject.getString("enablelpggas");
                    String enableMunicipalServices = jsonObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jsonObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jsonObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jsonObject.getString("enablesubscriptionfees");
                    String firstName = jsonObject.getString("firstname");
                    String lastName = jsonObject.getString("lastname");
                    String outletName = jsonObject.getString("outletname");
                    String pincode = jsonObject.getString("pincode");
                    String address = jsonObject.getString("address");
                    String district = jsonObject.getString("district");
                    String state = jsonObject.getString("state");
                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");
                    String allowAddBalance = jsonObject.getString("allowaddbalance");
                    String allowReverseBalance = jsonObject.getString("allowreversebalance");
                    String allowRequestPayment = jsonObject.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = jsonObject.getString("allowupdatepaymentrequests");
                    String otpStatus = jsonObject.getString("otpstatus");
                    // Not read from the reply: a session saved while OTP verification is pending
                    // gets "0" where SUCCESS would store the apiToken.
                    String apiToken = "0";
                    String showBackground = jsonObject.getString("showbackground");
                    String backgroundImagePath = jsonObject.getString("backgroundimagepath");
                    String enableClareImps = jsonObject.getString("enableclareimps");
                    String separateDmrBalance = jsonObject.getString("separatedmrbalance");
                    String iconPath = jsonObject.getString("iconpath");
                    String enableMembers = jsonObject.getString("enablemembers");
                    String aadhaarNumber = jsonObject.getString("aadhaarnumber");
                    String panCard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    String isAadhaarVerified = jsonObject.getString("isaadharverified");
                    String isPanCardVerified = jsonObject.getString("ispancardverified");
                    String isGstinVerified = jsonObject.getString("isgstinverified");
                    String aadhaarFilePath = jsonObject.getString("aadhaarfilepath");
                    String panCardFilePath = jsonObject.getString("pancardfilepath");
                    String validateAadhaarAndPan = jsonObject.getString("validateaadharandpan");
                    String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enableTranservDmr = jsonObject.getString("enabletranservedmr");
                    String downlineMasterDistPackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = jsonObject.getString("downlineretailerpackage");
                    String enableEkoImps = jsonObject.getString("enableekoimps");
                    String allowCreateVendor = jsonObject.getString("allowcreatevendor");
                    String allowCreateDealer = jsonObject.getString("allowcreatedealer");
                    String allowCreateMDealer = jsonObject.getString("allowcreatemdealer");
                    String allowCreateSDealer = jsonObject.getString("allowcreatesdealer");
                    String saleTarget = jsonObject.getString("saletarget");
                    String totalSales = jsonObject.getString("totalsales");
                    String remainingTarget = jsonObject.getString("remainingtarget");
                    String totalSuccess = jsonObject.getString("totalsuccess");
                    String totalFailed = jsonObject.getString("totalfailed");
                    String totalPending = jsonObject.getString("totalpending");
                    String totalRefund = jsonObject.getString("totalrefund");
                    String enableInstantPayDmr = jsonObject.getString("enableinstantpaydmr");
                    String enableMplan = jsonObject.getString("enablemplan");
                    String enablePg = jsonObject.getString("enablepg");
                    String pgMinAmt = jsonObject.getString("pgminamt");
                    String pgMaxAmt = jsonObject.getString("pgmaxamt");
                    String enablePgMain = jsonObject.getString("enablepgmain");
                    String enablePgDmr = jsonObject.getString("enablepgdmr");
                    String razorpayKey = jsonObject.getString("razorpay_key");
                    String razorpayKeyDmr = jsonObject.getString("razorpay_key_dmr");
                    String enableAeps = jsonObject.getString("enableaeps");
                    String enableAepsSettlement = jsonObject.getString("enableaepssettlement");
                    String enableEkoSettlement = jsonObject.getString("enableekosettlement");
                    String enableUpiNative = jsonObject.getString("enableupinative");
                    String enableRazorpayUpiIntent = jsonObject.getString("enablerazorpayupiintent");
                    String enableScanToPay = jsonObject.getString("enablescantopay");
                    String upiNativeApi = jsonObject.getString("upinativeapi");
                    String showQrCode = jsonObject.getString("showqrcode");
                    String pgUpiNativeMinAmt = jsonObject.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = jsonObject.getString("pgupinativemaxamt");
                    String utiUsername = jsonObject.getString("utiusername");
                    String utiPassword = jsonObject.getString("utipassword");
                    String panCardBookingOpcode = jsonObject.getString("pancardbookingopcode");
                    String panCardBookingAmount = jsonObject.getString("pancardbookingamount");
                    String jioPhoneBookingOpcode = jsonObject.getString("jiophonebookingopcode");
                    String jioPhoneBookingAmount = jsonObject.getString("jiophonebookingamount");
                    String bulkPayToken = jsonObject.getString("bulkpaytoken");
                    String filesDomain = jsonObject.getString("filesdomain");
                    String fingpayMerchantLoginPin = jsonObject.getString("fingpay_merchantLoginPin");
                    String enableIpayAeps = jsonObject.getString("enableipayaeps");
                    String enableFingpayAeps = jsonObject.getString("enablefingpayaeps");
                    String enableVoiceNotification = jsonObject.getString("enablevoicenotification");
                    String referralCode = jsonObject.getString("referralcode");
                    String referralMessage = jsonObject.getString("referralmessage");
                    String isEkoKycApproved = jsonObject.getString("isekokycapproved");

                    // KYC verification
                    String enableKyc = jsonObject.getString("enablekyc");
                    String kycAadhaarNumber = "";
                    String kycPanCard = "";
                    String kycGstin = "";
                    String kycStatus = jsonObject.getString("kycstatus");
                    String kycRemark = jsonObject.getString("kycremark");
                    String kycAadhaarFilePath = "";
                    String kycAadhaarFile2Path = "";
                    String kycPanCardFilePath = "";
                    String kycProfilePicturePath = "";
                    String kycShopPicturePath = "";
                    String kycGstFilePath = "";

                    // Same kyc rule as in SUCCESS: absent or JSON null keeps the empty defaults,
                    // and any other non-object value throws.
                    if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                        JSONObject kycObject = jsonObject.getJSONObject("kyc");
                        kycAadhaarNumber = kycObject.getString("aadhaarnumber");
                        kycPanCard = kycObject.getString("pancard");
                        kycGstin = kycObject.getString("gstin");
                        kycAadhaarFilePath = kycObject.getString("aadhaarfilepath");
                        kycAadhaarFile2Path = kycObject.getString("aadhaarfile2path");
                        kycPanCardFilePath = kycObject.getString("pancardfilepath");
                        kycProfilePicturePath = kycObject.getString("profilepicturepath");
                        kycShopPicturePath = kycObject.getString("shoppicturepath");
                        kycGstFilePath = kycObject.getString("gstfilepath");
                    }

                    // As in SUCCESS, notices must be present as an array and every element needs
                    // message and type.
                    JSONArray noticeArray = jsonObject.getJSONArray("notices");
                    for (int i = 0; i < noticeArray.length(); i++) {
                        JSONObject noticeObject = noticeArray.getJSONObject(i);
                        TaggedValue taggedValue = new TaggedValue();
                        taggedValue.setMessage(noticeObject.getString("message"));
                        taggedValue.setType(noticeObject.getString("type"));

                        notices.add(taggedValue);
                    }

                    String lastRechargeProvider = "";
                    String lastRechargeMobile = "";
                    String lastRechargeStatus = "";
                    String lastRechargeAmount = "0.0";
                    String lastRechargeTime = "null";

                    // As in SUCCESS, lastrecharge must be present; only a JSON null falls back to
                    // the defaults above.
                    if (!jsonObject.getString("lastrecharge").equals("null")) {
                        JSONObject lastRecharge = jsonObject.getJSONObject("lastrecharge");
                        lastRechargeProvider = lastRecharge.getString("providername");
                        lastRechargeMobile = lastRecharge.getString("mn");
                        lastRechargeAmount = lastRecharge.getString("amt");
                        lastRechargeTime = lastRecharge.getString("timestamp");
                        lastRechargeStatus = lastRecharge.getString("status");
                    }

                    // Here the save and the callback need otpstatus to be exactly "true", the
                    // reverse of the test in the SUCCESS branch.
                    if (otpStatus.equals("true")) {
                        // Passes the literal "logout" as the action whatever sendLoginRequest
                        // chose and "0" as the token; otherwise the arguments follow the SUCCESS
                        // call position for position and are bound by the same ordering rule.
                        sessionStore.saveLoginSession(
                                context,
                                "logout",
                                mobileNumber,
                                deviceId,
                                balance,
                                lastLogin, lastActivity,
                                email,
                                showAd,
                                addUnitId,
                                apiToken, "hi", firstName, lastName, pincode, address, district, outletName,
                                enableMobile,
                                enablePostpaid,
                                enableDth,
                                enableDataCard,
                                enableElectricity,
                                enableGas,
                                enableBroadband,
                                enableInsurance,
                                enableMoneyTransferImps,
                                enableDthConnection,
                                enableBusBooking,
                                enableLandline,
                                enableWaterBill,
                                enableTrafficChallan,
                                enableWalletRecharge,
                                dob, role,
                                lastRechargeProvider,
                                lastRechargeMobile,
                                lastRechargeAmount,
                                lastRechargeTime,
                                lastRechargeStatus,
                                allowAddBalance, allowReverseBalance, allowRequestPayment, allowUpdatePaymentRequests, showBackground, backgroundImagePath, enableClareImps, separateDmrBalance, dmrBalance, iconPath,
                                enableMembers,
                                aadhaarNumber, panCard, gstin, isAadhaarVerified, isPanCardVerified, isGstinVerified, aadhaarFilePath, panCardFilePath,
                                validateAadhaarAndPan, "",
                                showCustomerMobileInElectricity, enableTranservDmr, downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage,
                                allowCreateVendor, allowCreateDealer, allowCreateMDealer, allowCreateSDealer,
                                enableInstantPayDmr,
                                enableEkoImps,
                                kycAadhaarNumber,
                                kycPanCard,
                                kycGstin,
                                kycAadhaarFilePath,
                                kycAadhaarFile2Path,
                                kycPanCardFilePath,
                                kycProfilePicturePath,
                                kycShopPicturePath,
                                kycGstFilePath,
                                enableKyc, kycStatus, kycRemark,
                                enableMplan,
                                saleTarget, totalSales, remainingTarget, totalSuccess, totalFailed, totalPending, totalRefund, pgMinAmt, pgMaxAmt,
                                enablePg,
                                enableAeps,
                                enableAepsSettlement,
                                enableEkoSettlement,
                                enablePgMain,
                                enablePgDmr,
                                razorpayKey, razorpayKeyDmr,
                                enableUpiNative,
                                enableScanToPay, showQrCode, pgUpiNativeMinAmt, pgUpiNativeMaxAmt,
                                enableLoan,
                                enableFastag,
                                enableCableTv,
                                enableClubs,
                                enableCreditCard,
                                enableEducationFees,
                                enableHealthInsurance,
                                enableHospital,
                                enableHousingSociety,
                                enableLifeInsurance,
                                enableLpgGas,
                                enableMunicipalServices,
                                enableMunicipalTaxes,
                                enableMutualFund,
                                enableSubscriptionFees, enablePanCardApplication, enableJioPhoneBooking, utiUsername, utiPassword, panCardBookingOpcode,
                                panCardBookingAmount, jioPhoneBookingOpcode, jioPhoneBookingAmount,
                                enableRazorpayUpiIntent,
                                upiNativeApi, bulkPayToken, filesDomain, fingpayMerchantLoginPin, enableIpayAeps, enableFingpayAeps, enableVoiceNotification, referralCode, referralMessage,
                                state, isEkoKycApproved
                        );
                        // Same order as SUCCESS: publish notices, save them, then notify, with
                        // "LOGINOTP" as the code the listener receives.
                        ComponentRegistry.notices = notices;
                        sessionStore.saveNotices(notices);
                        callback.onResult(statuscode, status);
                    }
                } else if (statuscode.equals("FAILED")) {
                    // FAILED saves nothing and leaves any earlier session data untouched; the
                    // listener gets "FAILED" and the server's status text.
                    callback.onResult(statuscode, status);
                } else {
                    // Any other statuscode, for example "PENDING", reaches the listener as
                    // ("ERROR", status), keeping the server's message but not its code.
                    callback.onResult("ERROR", status);
                }

            }
        } catch (Exception e) {
            // Covers malformed JSON, missing keys and exceptions thrown by the store or the
            // listener; the listener gets this fixed text in place of the server's status.
            callback.onResult("ERROR", "Something wrong happening!!!");
            // Records the request URL and only the exception's class name, not its message,
            // alongside the report.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestInfo + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        // Runs after every path, the catch block included, but only in debug builds.
        if (AppConstants.DEBUG)
            // the body carries tokens and passwords, so only its arrival is logged
            Log.e(TAG, "Response  :: received");
    }

    /**
     * Copies the per-request values into shared fields, then queues an asynchronous POST and
     * returns at once; the outcome comes later through onResponse or onErrorResponse on this same
     * object, which read those fields.
     */
    public void sendLoginRequest(ResponseListener callback, String mobileNumber, String deviceId, boolean isLogin, String loginUrl, Map<String, String> params) {
        // Writes the header pair into the caller's map, so the map must be mutable (an
        // unmodifiable map throws here before anything is queued) and a map reused later still
        // holds the entry.
        params.put(AppConstants.HEADER_KEY, AppConstants.HEADER_VALUE);
        // Set before queueing so any Crashlytics report for this request carries its URL.
        lastRequestInfo = loginUrl;
        // Replaces the previous listener; a reply still in flight from an earlier call will be
        // reported to this one.
        this.callback = callback;
        this.mobileNumber = mobileNumber;
        this.deviceId = deviceId;
        this.isLogin = isLogin;
        // true gives "login" and false "logout"; this string, not isLogin, is what the SUCCESS
        // branch saves.
        this.action = isLogin ? "login" : "logout";

        // The same object acts as both success and error listener, which routes replies back to
        // onResponse and onErrorResponse and their shared fields.
        Request<String> request = new MapPostRequest(loginUrl, params, this, this);
        // Prints the URL followed by the whole map, header pair included, only in debug builds.
        if (AppConstants.DEBUG)
            Log.e(TAG, loginUrl + params.toString());
        // Initial timeout 5 * 60 * 1000 = 300,000 ms with one retry; Volley adds timeout *
        // multiplier on each retry, so with 1.0 the retry waits 600,000 ms, and a server that
        // never answers reaches onErrorResponse after about 900,000 ms, fifteen minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5 * 60 * 1000,
                1, 1.0f));
        // Queued on the shared queue obtained in the constructor; nothing else in this class
        // dispatches, tracks or cancels the request afterwards.
        requestQueue.add(request);
    }
}
