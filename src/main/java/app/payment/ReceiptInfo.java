/*
 * Holds a receipt number, date and URL as @Expose Strings that start null. The date stays unparsed
 * text and the URL is not checked, so both reach callers exactly as Gson or a setter stored them.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class ReceiptInfo extends BaseRecord{
    @Expose
    public String receiptNumber;
    @Expose
    public String receiptDate;
    @Expose
    public String receiptUrl;
    
    public ReceiptInfo(){
        super();
    }

    public String getReceiptNumber(){
        return this.receiptNumber;
    }
    public String getReceiptDate(){
        return this.receiptDate;
    }
    public String getReceiptUrl(){
        return this.receiptUrl;
    }
    public void setReceiptNumber(String receiptNumber){   
        this.receiptNumber = receiptNumber;
    }
    public void setReceiptDate(String receiptDate){   
        this.receiptDate = receiptDate;
    }
    public void setReceiptUrl(String receiptUrl){
        this.receiptUrl = receiptUrl;
    }

}
