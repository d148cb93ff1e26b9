package app.payment;

/**
 * Flat record of string, boolean and int fields, all public, so callers may read or write fields
 * directly and skip the accessors.
 */
public class FormRecord extends BaseRecord{
    /**
     * Fields text1 to text52 start as null, so callers must null-check before calling methods on
     * them.
     */
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    /**
     * Boolean flags default to false until set.
     */
    public boolean flag1;
    public String text6;
    public String text7;
    public boolean flag2;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public boolean flag3;
    public String text12;
    public String text13;
    public String text14;
    public String text15;
    public boolean flag4;
    public String text16;
    public String text17;
    public String text18;
    public String text19;
    public boolean flag5;
    public String text20;
    public String text21;
    public String text22;
    public String text23;
    public boolean flag6;
    public String text24;
    public String text25;
    public String text26;
    public String text27;
    public String text28;
    public String text29;
    public String text30;
    public String text31;
    public String text32;
    public boolean flag7;
    public String text33;
    public String text34;
    public String text35;
    public String text36;
    public String text37;
    public String text38;
    public String text39;
    public boolean flag8;
    public String text40;
    public String text41;
    public String text42;
    public String text43;
    public boolean flag9;
    public String text44;
    public String text45;
    public String text46;
    public String text47;
    public boolean flag10;
    public String text48;
    public String text49;
    public String text50;
    public String text51;
    public boolean flag11;
    public String text52;
    /**
     * The four int counters start at zero, the same as the Java default; the explicit value only
     * states it.
     */
    public int number1 = 0;
    public int number2 = 0;
    public int number3 = 0;
    public int number4 = 0;
    /**
     * Unlike text1 to text52, these three start as empty strings, so they read as "" rather than
     * null until set.
     */
    public String text53 = "";
    public String text54 = "";
    public String text55 = "";
    /** The operator's commission in percent, as the provider list sends it. */
    public String commission = "";

    public FormRecord() {
    }

    /**
     * Flag accessors use the get prefix, not is, so bean tools that expect isFlag1 for a boolean
     * may not find them.
     */
    public boolean getFlag1() {
        return flag1;
    }

    public void setField1IsMandatory(boolean flag1_) {
        this.flag1 = flag1_;
    }

    public boolean getFlag2() {
        return flag2;
    }

    public void setField2IsMandatory(boolean flag2_) {
        this.flag2 = flag2_;
    }

    public boolean getFlag3() {
        return flag3;
    }

    public void setField3IsMandatory(boolean flag3_) {
        this.flag3 = flag3_;
    }

    public boolean getFlag4() {
        return flag4;
    }

    public void setField4IsMandatory(boolean flag4_) {
        this.flag4 = flag4_;
    }

    public boolean getFlag5() {
        return flag5;
    }

    public void setField5IsMandatory(boolean flag5_) {
        this.flag5 = flag5_;
    }

    public boolean getFlag6() {
        return flag6;
    }

    public void setField6IsMandatory(boolean flag6_) {
        this.flag6 = flag6_;
    }

    public boolean getFlag7() {
        return flag7;
    }

    public void setField7IsMandatory(boolean flag7_) {
        this.flag7 = flag7_;
    }

    public boolean getFlag8() {
        return flag8;
    }

    public void setField8IsMandatory(boolean flag8_) {
        this.flag8 = flag8_;
    }

    public boolean getFlag9() {
        return flag9;
    }

    public void setField9IsMandatory(boolean flag9_) {
        this.flag9 = flag9_;
    }

    public boolean getFlag10() {
        return flag10;
    }

    public void setField10IsMandatory(boolean flag10_) {
        this.flag10 = flag10_;
    }

    public boolean getFlag11() {
        return flag11;
    }

    public void setEnableFetchBill(boolean flag11_) {
        this.flag11 = flag11_;
    }

    public int getNumber1() {
        return number1;
    }

    public void setMnLengthMin(int number1_) {
        this.number1 = number1_;
    }

    public int getNumber2() {
        return number2;
    }

    public void setMnLengthMax(int number2_) {
        this.number2 = number2_;
    }

    public int getNumber3() {
        return number3;
    }

    public void setMinAmount(int number3_) {
        this.number3 = number3_;
    }

    public int getNumber4() {
        return number4;
    }

    public void setMaxAmount(int number4_) {
        this.number4 = number4_;
    }

    public String getId() {
        return text1 ;
    }

    /**
     * Setters store the reference as given, including null; no trimming or validation happens.
     */
    public void setId(String sText) {
        text1 = sText;
    }

    public void setProviderCode(String sText) {
        text2 = sText;
    }

    public String getProviderCode() {
        return text2;
    }

    public String getProviderName() {
        return text3;
    }

    public void setProviderName(String sText) {
        text3 = sText;
    }

    public String getProviderIcon() {
        return text4;
    }

    public void setProviderIcon(String sText) {
        text4 = sText;
    }

    public String getText5() {
        return text5;
    }

    public void setProviderSmsCode(String sText) {
        text5 = sText;
    }

    public String getIsEnabled() {
        return text6;
    }

    public void setIsEnabled(String sText) {
        text6 = sText;
    }

    public String getProviderType() {
        return text7;
    }

    public void setProviderType(String sText) {
        text7 = sText;
    }

    public String getText8() {
        return text8;
    }

    public void setMnLabel(String sText) {
        text8 = sText;
    }

    public String getText9() {
        return text9;
    }

    public void setMnDataType(String sText) {
        text9 = sText;
    }

    public String getText10() {
        return text10;
    }

    public void setShowField1(String sText) {
        text10 = sText;
    }

    public String getText11() {
        return text11;
    }

    public void setField1Label(String sText) {
        text11 = sText;
    }

    public String getText12() {
        return text12;
    }

    public void setField1Type(String sText) {
        text12 = sText;
    }

    public String getText13() {
        return text13;
    }

    public void setField1DataType(String sText) {
        text13 = sText;
    }

    public String getText14() {
        return text14;
    }

    public void setShowField2(String sText) {
        text14 = sText;
    }

    public String getText15() {
        return text15;
    }

    public void setField2Label(String sText) {
        text15 = sText;
    }

    public String getText16() {
        return text16;
    }

    public void setField2Type(String sText) {
        text16 = sText;
    }

    public String getText17() {
        return text17;
    }

    public void setField2DataType(String sText) {
        text17 = sText;
    }

    public String getText18() {
        return text18;
    }

    public void setShowField3(String sText) {
        text18 = sText;
    }

    public String getText19() {
        return text19;
    }

    public void setField3Label(String sText) {
        text19 = sText;
    }

    public String getText20() {
        return text20;
    }

    public void setField3Type(String sText) {
        text20 = sText;
    }

    public String getText21() {
        return text21;
    }

    public void setField3DataType(String sText) {
        text21 = sText;
    }

    public String getText22() {
        return text22;
    }

    public void setShowField4(String sText) {
        text22 = sText;
    }

    public String getText23() {
        return text23;
    }

    public void setField4Label(String sText) {
        text23 = sText;
    }

    public String getText24() {
        return text24;
    }

    /**
     * From here on the setters write through this., which behaves the same as the plain
     * assignments above.
     */
    public void setField4Type(String sText) {
        this.text24 = sText;
    }

    public String getText25() {
        return text25;
    }

    public void setField4DataType(String sText) {
        this.text25 = sText;
    }

    public String getText26() {
        return text26;
    }

    public void setShowField5(String sText) {
        this.text26 = sText;
    }

    public String getText27() {
        return text27;
    }

    public void setField5Label(String sText) {
        this.text27 = sText;
    }

    public String getText28() {
        return text28;
    }

    public void setField5Type(String sText) {
        this.text28 = sText;
    }

    public String getText29() {
        return text29;
    }

    public void setField5DataType(String sText) {
        this.text29 = sText;
    }

    public String getText30() {
        return text30;
    }

    public void setShowField6(String sText) {
        this.text30 = sText;
    }

    public String getText31() {
        return text31;
    }

    public void setField6Label(String sText) {
        this.text31 = sText;
    }

    public String getText32() {
        return text32;
    }

    public void setField6Type(String sText) {
        this.text32 = sText;
    }

    public String getText33() {
        return text33;
    }

    public void setField6DataType(String sText) {
        this.text33 = sText;
    }

    public String getText34() {
        return text34;
    }

    public void setShowField7(String sText) {
        this.text34 = sText;
    }

    public String getText35() {
        return text35;
    }

    public void setField7Label(String sText) {
        this.text35 = sText;
    }

    public String getText36() {
        return text36;
    }

    public void setField7Type(String sText) {
        this.text36 = sText;
    }

    public String getText37() {
        return text37;
    }

    public void setField7DataType(String sText) {
        this.text37 = sText;
    }

    public String getText38() {
        return text38;
    }

    public void setShowField8(String sText) {
        this.text38 = sText;
    }

    public String getText39() {
        return text39;
    }

    public void setField8Label(String sText) {
        this.text39 = sText;
    }

    public String getText40() {
        return text40;
    }

    public void setField8Type(String sText) {
        this.text40 = sText;
    }

    public String getText41() {
        return text41;
    }

    public void setField8DataType(String sText) {
        this.text41 = sText;
    }

    public String getText42() {
        return text42;
    }

    public void setShowField9(String sText) {
        this.text42 = sText;
    }

    public String getText43() {
        return text43;
    }

    public void setField9Label(String sText) {
        this.text43 = sText;
    }

    public String getText44() {
        return text44;
    }

    public void setField9Type(String sText) {
        this.text44 = sText;
    }

    public String getText45() {
        return text45;
    }

    public void setField9DataType(String sText) {
        this.text45 = sText;
    }

    public String getText46() {
        return text46;
    }

    public void setShowField10(String sText) {
        this.text46 = sText;
    }

    public String getText47() {
        return text47;
    }

    public void setField10Label(String sText) {
        this.text47 = sText;
    }

    public String getText48() {
        return text48;
    }

    public void setField10Type(String sText) {
        this.text48 = sText;
    }

    public String getText49() {
        return text49;
    }

    public void setField10DataType(String sText) {
        this.text49 = sText;
    }

    public String getText50() {
        return text50;
    }

    public void setAmountLabel(String sText) {
        this.text50 = sText;
    }

    public String getText51() {
        return text51;
    }

    public void setAmountType(String sText) {
        this.text51 = sText;
    }

    public String getText52() {
        return text52;
    }

    public void setAmountContent(String sText) {
        this.text52 = sText;
    }

    public String getText53() {
        return text53;
    }

    /**
     * Setting null here replaces the empty-string default, so readers can no longer rely on a
     * non-null value.
     */
    public void setIsFixedPrice(String sText) {
        text53 = sText;
    }

    public String getText54() {
        return text54;
    }

    public void setPrice(String sText) {
        text54 = sText;
    }

    public String getText55() {
        return text55;
    }

    public void setNote(String sText) {
        text55 = sText;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String sText) {
        commission = sText;
    }
}
