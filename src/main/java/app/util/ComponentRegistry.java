/*
 * Plain static fields shared by every screen and request in the process: a loader assigns one and
 * any screen reads it. Each field is null until first assigned. An assignment replaces the
 * reference for all readers, so a screen holding an older list keeps seeing it until it reads the
 * field again. Nothing here locks, copies or clears the values.
 */
package app.util;

import java.util.List;

import app.clare.ClareDmrSettings;
import app.model.ProductInfo;
import app.payment.BalanceDetails;
import app.payment.BankTransferDetails;
import app.payment.BillDetails;
import app.payment.CardDetails;
import app.payment.ComplaintDetails;
import app.payment.ComplaintRecord;
import app.payment.CreditAccount;
import app.payment.DateRecord;
import app.payment.FormRecord;
import app.payment.NamePair;
import app.payment.OrderDetails;
import app.payment.PaymentRequest;
import app.payment.ResponseStatus;
import app.payment.ScheduledPayment;
import app.payment.StatementEntry;
import app.payment.TaggedValue;
import app.payment.TextPair;
import app.payment.TextPairAlt;
import app.payment.UpiTransaction;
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
import payment.ProviderWallet;

/**
 * The lists and records the requests publish for the screens, the last reply of each kind.
 */
public class ComponentRegistry {
    /**
     * Fields are public and mutable, and a reader gets null if it runs before the matching request
     * has answered.
     */
    public static List<TaggedValue> notices;
    public static List<FormRecord> categoryList;
    public static List<Field1Option> field1Options;
    public static List<Field2Option> field2Options;
    public static List<Field3Option> field3Options;
    public static List<Field4Option> field4Options;
    public static List<Field5Option> field5Options;
    public static List<Field6Option> field6Options;
    public static List<Field7Option> field7Options;
    public static List<Field8Option> field8Options;
    public static List<Field9Option> field9Options;
    public static List<Field10Option> field10Options;
    public static List<ProviderWallet> keyList;
    public static List<TextPairAlt> topBanners;
    public static List<TextPair> bottomBanners;
    public static List<DateRecord> tokenTypes;
    public static List<ComplaintRecord> viewListeners;
    public static List<ComplaintDetails> jobCallbacks;
    /**
     * nodeHelper and markerHelper share a type but are separate fields and can hold different
     * objects.
     */
    public static BalanceDetails nodeHelper;
    public static BalanceDetails markerHelper;
    public static List<StatementEntry> inputList;
    public static List<BillDetails> taskQueue;
    public static List<NamePair> recordAdapters;
    /**
     * entryList and mirrorEntries are two independent lists of the same type; setting one does not
     * change the other.
     */
    public static List<UpiTransaction> entryList;
    public static List<UpiTransaction> mirrorEntries;
    public static List<ResponseStatus> messageList;
    public static List<CardDetails> linkList;
    public static List<CreditAccount> portList;
    public static List<OrderDetails> outputList;
    public static List<PaymentRequest> tokenList;
    public static List<ScheduledPayment> requestQueue;
    /**
     * Holds ProductInfo rows, whose generic field names map to transfer columns as that class
     * describes.
     */
    public static List<ProductInfo> productList;
    public static BankTransferDetails ekoTransferDetails;
    /**
     * The only provider settings object kept here; the iPay, RBL and S-Pais settings live in their
     * own store classes.
     */
    public static ClareDmrSettings clareDmrSettings;
}
