/*
 * Holds an address line, a pin code and a landmark as @Expose Strings that start null. pinCode is
 * text, so leading zeros are kept, and nothing here checks its length or digits.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class PostalAddress extends BaseRecord {
    @Expose
    public String addressLine;
    @Expose
    public String pinCode;
    @Expose
    public String landmark;

    /**
     * An empty constructor body still runs the superclass no-argument constructor implicitly, the
     * same as the explicit super() calls in the other classes.
     */
    public PostalAddress(){

    }

    public String getAddressLine(){
        return this.addressLine;
    }
    public String getPinCode(){
        return this.pinCode;
    }
    public String getLandmark(){
        return this.landmark;
    }

    public void setAddressLine(String addressLine){
        this.addressLine = addressLine;
    }
    public void setPinCode(String pinCode){
        this.pinCode = pinCode;
    }
    public void setLandmark(String landmark){
        this.landmark = landmark;
    }
}
