package app.payment;

/**
 * Order fields are all nullable Strings starting at null, unlike the "0.0" defaults in the summary
 * classes, so readers must check for null.
 */
public class OrderDetails extends BaseRecord {

    public String orderDate = null;
    public String orderType = null;
    public String quantity = null;
    public String unitPrice = null;
    /**
     * totalPrice is stored as given; it is not computed from quantity, unitPrice, discount, tax or
     * shippingFee.
     */
    public String totalPrice = null;
    public String discount = null;
    public String tax = null;
    public String shippingFee = null;
    /**
     * note has a setter but no getter.
     */
    public String note = null;
    public String couponCode = null;
    public String invoiceNumber = null;

    public OrderDetails(){
        super();
    }

    public String getId(){
        return this.invoiceNumber;
    }
    public String getAmount(){
        return this.shippingFee;
    }
    public String getBank(){
        return this.couponCode;
    }
    public String getName(){
        return this.quantity;
    }
    public String getPaymentMode(){
        return this.unitPrice;
    }
    public String getMode(){
        return this.totalPrice;
    }
    public String getTime(){
        return this.orderDate;
    }
    public String getAccountNumber(){
        return this.discount;
    }
    public String getType(){
        return this.tax;
    }
    public String getUsername(){
        return this.orderType;
    }
    public void setInvoiceNumber(String invoiceNumber){
        this.invoiceNumber = invoiceNumber;
    }
    public void setShippingFee(String shippingFee){
        this.shippingFee = shippingFee;
    }
    public void setCouponCode(String couponCode){
        this.couponCode = couponCode;
    }
    public void setNote(String note){
        this.note = note;
    }
    public void setQuantity(String quantity){
        this.quantity = quantity;
    }
    public void setUnitPrice(String unitPrice){
        this.unitPrice = unitPrice;
    }
    public void setTotalPrice(String totalPrice){
        this.totalPrice = totalPrice;
    }
    public void setOrderDate(String orderDate){
        this.orderDate = orderDate;
    }
    public void setDiscount(String discount){
        this.discount = discount;
    }
    public void setTax(String tax){
        this.tax = tax;
    }
    public void setOrderType(String orderType){
        this.orderType = orderType;
    }
    
}
