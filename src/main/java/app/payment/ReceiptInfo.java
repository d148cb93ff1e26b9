package app.payment;

/**
 * Receipt fields are plain Strings; the date and URL are not parsed or checked here.
 */
public class ReceiptInfo extends BaseRecord{
    @zd.a_2
    public String receiptNumber;
    @zd.a_2
    public String receiptDate;
    @zd.a_2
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
