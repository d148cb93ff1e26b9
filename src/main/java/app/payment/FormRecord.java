/*
 * Serializable description of one payment provider and the entry form it needs. It holds the
 * provider's identity, a mobile number label and type, and up to ten optional fields, each with a
 * show flag, label, type, data type and mandatory flag. It also holds an amount section, length
 * and amount limits, and price data. Every member is a public field with a plain getter and
 * setter, so values are filled through setters or direct field writes. Nothing here validates or
 * links fields; for example, mnLengthMin is never checked against mnLengthMax.
 */
package app.payment;

public class FormRecord extends BaseRecord{
    /**
     * Fields id to amountContent start as null, so callers must null-check before calling methods on
     * them.
     */
    public String id;
    /**
     * The provider identity fields are text and start null. providerCode and id are kept apart and
     * never compared here.
     */
    public String providerCode;
    public String providerName;
    public String providerIcon;
    public String providerSmsCode;
    /**
     * The mandatory flags are primitive booleans, so unlike the text fields they start false, not
     * null, and a field reads as optional until its flag is set.
     */
    public boolean field1IsMandatory;
    /**
     * isEnabled is text rather than boolean, so testing it means comparing strings, and an unset
     * value is null.
     */
    public String isEnabled;
    /**
     * Text and null until set; nothing here restricts its values.
     */
    public String providerType;
    public boolean field2IsMandatory;
    /**
     * mnLabel and mnDataType describe the mobile number input; its length bounds live in
     * mnLengthMin and mnLengthMax.
     */
    public String mnLabel;
    public String mnDataType;
    /**
     * Each of fields 1 to 10 is described by a showFieldN flag, a label, a type and a data type,
     * all text. The show flag must therefore be compared as a string, not tested as a boolean.
     */
    public String showField1;
    public String field1Label;
    /**
     * Declaration order does not tie a flag to a field. field3IsMandatory sits among field1's
     * members yet pairs with field3 only through its name and accessors.
     */
    public boolean field3IsMandatory;
    public String field1Type;
    public String field1DataType;
    public String showField2;
    public String field2Label;
    public boolean field4IsMandatory;
    public String field2Type;
    public String field2DataType;
    public String showField3;
    public String field3Label;
    public boolean field5IsMandatory;
    public String field3Type;
    public String field3DataType;
    public String showField4;
    public String field4Label;
    public boolean field6IsMandatory;
    public String field4Type;
    public String field4DataType;
    public String showField5;
    public String field5Label;
    public String field5Type;
    public String field5DataType;
    public String showField6;
    public String field6Label;
    public String field6Type;
    public boolean field7IsMandatory;
    public String field6DataType;
    public String showField7;
    public String field7Label;
    public String field7Type;
    public String field7DataType;
    public String showField8;
    public String field8Label;
    public boolean field8IsMandatory;
    public String field8Type;
    public String field8DataType;
    public String showField9;
    public String field9Label;
    public boolean field9IsMandatory;
    public String field9Type;
    public String field9DataType;
    public String showField10;
    public String field10Label;
    public boolean field10IsMandatory;
    public String field10Type;
    public String field10DataType;
    /**
     * amountLabel, amountType and amountContent describe the amount input; all are text and null
     * until set.
     */
    public String amountLabel;
    public String amountType;
    /**
     * Primitive flag, false until set, read through getEnableFetchBill rather than an is-prefixed
     * accessor.
     */
    public boolean enableFetchBill;
    public String amountContent;
    /**
     * The four limits are int and start at 0, so an unset record has both minimum and maximum at
     * 0. Comparing a 10-digit number against the unset maximum fails, since 10 > 0, until the
     * limits are set.
     */
    public int mnLengthMin = 0;
    public int mnLengthMax = 0;
    /**
     * The amount limits are whole ints, so fractional limits cannot be stored, and nothing above
     * Integer.MAX_VALUE (2147483647) fits.
     */
    public int minAmount = 0;
    public int maxAmount = 0;
    /**
     * Unlike id to amountContent, these three start as empty strings, so they read as "" rather than
     * null until set.
     */
    public String isFixedPrice = "";
    /**
     * price is text, not a number, like isFixedPrice, so a caller must parse it before any
     * arithmetic.
     */
    public String price = "";
    public String note = "";
    /** The operator's commission in percent, as the provider list sends it. */
    public String commission = "";

    /**
     * Empty constructor. Text fields id to amountContent stay null, the flags false, the limits 0,
     * and the last four strings "".
     */
    public FormRecord() {
    }

    /**
     * Flag accessors use the get prefix, not is, so bean tools that expect isField1IsMandatory for a boolean
     * may not find them.
     */
    public boolean getField1IsMandatory() {
        return field1IsMandatory;
    }

    public void setField1IsMandatory(boolean field1IsMandatory) {
        this.field1IsMandatory = field1IsMandatory;
    }

    /**
     * Fields 1 to 10 each have a matching get and set pair, and each pair is a plain read and
     * write of the primitive.
     */
    public boolean getField2IsMandatory() {
        return field2IsMandatory;
    }

    public void setField2IsMandatory(boolean field2IsMandatory) {
        this.field2IsMandatory = field2IsMandatory;
    }

    public boolean getField3IsMandatory() {
        return field3IsMandatory;
    }

    public void setField3IsMandatory(boolean field3IsMandatory) {
        this.field3IsMandatory = field3IsMandatory;
    }

    public boolean getField4IsMandatory() {
        return field4IsMandatory;
    }

    public void setField4IsMandatory(boolean field4IsMandatory) {
        this.field4IsMandatory = field4IsMandatory;
    }

    public boolean getField5IsMandatory() {
        return field5IsMandatory;
    }

    public void setField5IsMandatory(boolean field5IsMandatory) {
        this.field5IsMandatory = field5IsMandatory;
    }

    public boolean getField6IsMandatory() {
        return field6IsMandatory;
    }

    public void setField6IsMandatory(boolean field6IsMandatory) {
        this.field6IsMandatory = field6IsMandatory;
    }

    public boolean getField7IsMandatory() {
        return field7IsMandatory;
    }

    public void setField7IsMandatory(boolean field7IsMandatory) {
        this.field7IsMandatory = field7IsMandatory;
    }

    public boolean getField8IsMandatory() {
        return field8IsMandatory;
    }

    public void setField8IsMandatory(boolean field8IsMandatory) {
        this.field8IsMandatory = field8IsMandatory;
    }

    public boolean getField9IsMandatory() {
        return field9IsMandatory;
    }

    public void setField9IsMandatory(boolean field9IsMandatory) {
        this.field9IsMandatory = field9IsMandatory;
    }

    public boolean getField10IsMandatory() {
        return field10IsMandatory;
    }

    public void setField10IsMandatory(boolean field10IsMandatory) {
        this.field10IsMandatory = field10IsMandatory;
    }

    /**
     * Uses the get prefix like the mandatory flags, so the same bean-tool caveat applies.
     */
    public boolean getEnableFetchBill() {
        return enableFetchBill;
    }

    public void setEnableFetchBill(boolean enableFetchBill) {
        this.enableFetchBill = enableFetchBill;
    }

    public int getMnLengthMin() {
        return mnLengthMin;
    }

    /**
     * Stored as given with no check against mnLengthMax, so a minimum of 12 with a maximum of 10
     * is kept as is.
     */
    public void setMnLengthMin(int mnLengthMin) {
        this.mnLengthMin = mnLengthMin;
    }

    public int getMnLengthMax() {
        return mnLengthMax;
    }

    /**
     * Stored as given with no check against mnLengthMin; 0 remains the value until this runs.
     */
    public void setMnLengthMax(int mnLengthMax) {
        this.mnLengthMax = mnLengthMax;
    }

    public int getMinAmount() {
        return minAmount;
    }

    /**
     * Negative values are accepted, and nothing here keeps minAmount at or below maxAmount.
     */
    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    /**
     * Stores the cap as given; 0 stays the value until this runs.
     */
    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Returns null until setId runs or id is written directly.
     */
    public String getId() {
        return id ;
    }

    /**
     * Stores sText as given, including null or "".
     */
    public void setId(String sText) {
        id = sText;
    }

    /**
     * Any string, including null, replaces the previous provider code.
     */
    public void setProviderCode(String sText) {
        providerCode = sText;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String sText) {
        providerName = sText;
    }

    public String getProviderIcon() {
        return providerIcon;
    }

    public void setProviderIcon(String sText) {
        providerIcon = sText;
    }

    public String getProviderSmsCode() {
        return providerSmsCode;
    }

    public void setProviderSmsCode(String sText) {
        providerSmsCode = sText;
    }

    /**
     * Returns the raw text. Because of the get prefix, a bean tool sees a property named
     * isEnabled, not enabled.
     */
    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String sText) {
        isEnabled = sText;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String sText) {
        providerType = sText;
    }

    public String getMnLabel() {
        return mnLabel;
    }

    public void setMnLabel(String sText) {
        mnLabel = sText;
    }

    public String getMnDataType() {
        return mnDataType;
    }

    public void setMnDataType(String sText) {
        mnDataType = sText;
    }

    /**
     * Returns the show flag as stored text, null until set, so a caller must null-check before
     * comparing.
     */
    public String getShowField1() {
        return showField1;
    }

    public void setShowField1(String sText) {
        showField1 = sText;
    }

    public String getField1Label() {
        return field1Label;
    }

    public void setField1Label(String sText) {
        field1Label = sText;
    }

    public String getField1Type() {
        return field1Type;
    }

    public void setField1Type(String sText) {
        field1Type = sText;
    }

    /**
     * Type and data type are separate text values per field; nothing here checks that they agree.
     */
    public String getField1DataType() {
        return field1DataType;
    }

    public void setField1DataType(String sText) {
        field1DataType = sText;
    }

    public String getShowField2() {
        return showField2;
    }

    public void setShowField2(String sText) {
        showField2 = sText;
    }

    public String getField2Label() {
        return field2Label;
    }

    public void setField2Label(String sText) {
        field2Label = sText;
    }

    public String getField2Type() {
        return field2Type;
    }

    public void setField2Type(String sText) {
        field2Type = sText;
    }

    public String getField2DataType() {
        return field2DataType;
    }

    public void setField2DataType(String sText) {
        field2DataType = sText;
    }

    public String getShowField3() {
        return showField3;
    }

    public void setShowField3(String sText) {
        showField3 = sText;
    }

    public String getField3Label() {
        return field3Label;
    }

    public void setField3Label(String sText) {
        field3Label = sText;
    }

    public String getField3Type() {
        return field3Type;
    }

    public void setField3Type(String sText) {
        field3Type = sText;
    }

    public String getField3DataType() {
        return field3DataType;
    }

    public void setField3DataType(String sText) {
        field3DataType = sText;
    }

    public String getShowField4() {
        return showField4;
    }

    public void setShowField4(String sText) {
        showField4 = sText;
    }

    public String getField4Label() {
        return field4Label;
    }

    public void setField4Label(String sText) {
        field4Label = sText;
    }

    public String getField4Type() {
        return field4Type;
    }

    /**
     * From field 4 on, the setters qualify the field with this, which is the same assignment as
     * the unqualified form above.
     */
    public void setField4Type(String sText) {
        this.field4Type = sText;
    }

    public String getField4DataType() {
        return field4DataType;
    }

    public void setField4DataType(String sText) {
        this.field4DataType = sText;
    }

    public String getShowField5() {
        return showField5;
    }

    public void setShowField5(String sText) {
        this.showField5 = sText;
    }

    public String getField5Label() {
        return field5Label;
    }

    public void setField5Label(String sText) {
        this.field5Label = sText;
    }

    public String getField5Type() {
        return field5Type;
    }

    public void setField5Type(String sText) {
        this.field5Type = sText;
    }

    public String getField5DataType() {
        return field5DataType;
    }

    public void setField5DataType(String sText) {
        this.field5DataType = sText;
    }

    public String getShowField6() {
        return showField6;
    }

    public void setShowField6(String sText) {
        this.showField6 = sText;
    }

    public String getField6Label() {
        return field6Label;
    }

    public void setField6Label(String sText) {
        this.field6Label = sText;
    }

    public String getField6Type() {
        return field6Type;
    }

    public void setField6Type(String sText) {
        this.field6Type = sText;
    }

    public String getField6DataType() {
        return field6DataType;
    }

    public void setField6DataType(String sText) {
        this.field6DataType = sText;
    }

    public String getShowField7() {
        return showField7;
    }

    public void setShowField7(String sText) {
        this.showField7 = sText;
    }

    public String getField7Label() {
        return field7Label;
    }

    public void setField7Label(String sText) {
        this.field7Label = sText;
    }

    public String getField7Type() {
        return field7Type;
    }

    public void setField7Type(String sText) {
        this.field7Type = sText;
    }

    public String getField7DataType() {
        return field7DataType;
    }

    public void setField7DataType(String sText) {
        this.field7DataType = sText;
    }

    public String getShowField8() {
        return showField8;
    }

    public void setShowField8(String sText) {
        this.showField8 = sText;
    }

    public String getField8Label() {
        return field8Label;
    }

    public void setField8Label(String sText) {
        this.field8Label = sText;
    }

    public String getField8Type() {
        return field8Type;
    }

    public void setField8Type(String sText) {
        this.field8Type = sText;
    }

    public String getField8DataType() {
        return field8DataType;
    }

    public void setField8DataType(String sText) {
        this.field8DataType = sText;
    }

    public String getShowField9() {
        return showField9;
    }

    public void setShowField9(String sText) {
        this.showField9 = sText;
    }

    public String getField9Label() {
        return field9Label;
    }

    public void setField9Label(String sText) {
        this.field9Label = sText;
    }

    public String getField9Type() {
        return field9Type;
    }

    public void setField9Type(String sText) {
        this.field9Type = sText;
    }

    public String getField9DataType() {
        return field9DataType;
    }

    public void setField9DataType(String sText) {
        this.field9DataType = sText;
    }

    public String getShowField10() {
        return showField10;
    }

    public void setShowField10(String sText) {
        this.showField10 = sText;
    }

    public String getField10Label() {
        return field10Label;
    }

    public void setField10Label(String sText) {
        this.field10Label = sText;
    }

    public String getField10Type() {
        return field10Type;
    }

    public void setField10Type(String sText) {
        this.field10Type = sText;
    }

    public String getField10DataType() {
        return field10DataType;
    }

    public void setField10DataType(String sText) {
        this.field10DataType = sText;
    }

    /**
     * Null until set, like the other amount texts.
     */
    public String getAmountLabel() {
        return amountLabel;
    }

    public void setAmountLabel(String sText) {
        this.amountLabel = sText;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String sText) {
        this.amountType = sText;
    }

    /**
     * Returns amountContent as stored text, with no parsing.
     */
    public String getAmountContent() {
        return amountContent;
    }

    public void setAmountContent(String sText) {
        this.amountContent = sText;
    }

    /**
     * Returns text, not boolean, so a bean tool sees a String property named isFixedPrice.
     */
    public String getIsFixedPrice() {
        return isFixedPrice;
    }

    public void setIsFixedPrice(String sText) {
        isFixedPrice = sText;
    }

    /**
     * Returns the price as stored text; after setPrice(null) it is null despite the "" default.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String sText) {
        price = sText;
    }

    public String getNote() {
        return note;
    }

    /**
     * Any string replaces the note, including null.
     */
    public void setNote(String sText) {
        note = sText;
    }

    /**
     * Returns the percentage as text, so a caller computing a fee must parse it first; for example
     * "2.5" applied to 200 gives 5.
     */
    public String getCommission() {
        return commission;
    }

    /**
     * Stores the text as given; no range check keeps it between 0 and 100.
     */
    public void setCommission(String sText) {
        commission = sText;
    }
}
