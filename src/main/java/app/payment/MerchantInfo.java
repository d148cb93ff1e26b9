/*
 * Holds a merchant's name, code and category as three @Expose Strings. Each starts null and is
 * stored and returned unchanged, so a lookup by merchantCode matches the exact text that a setter
 * or Gson supplied.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class MerchantInfo extends BaseRecord{
    @Expose
    public String merchantName;
    @Expose
    public String merchantCode;
    @Expose
    public String merchantCategory;

    public MerchantInfo(){
        super();
    }
    public String getMerchantName(){
        return this.merchantName;
    }
    public String getMerchantCode(){
        return this.merchantCode;
    }
    public String getMerchantCategory(){
        return this.merchantCategory;
    }
    public void setMerchantName(String merchantName){    
        this.merchantName = merchantName;
    }
    public void setMerchantCode(String merchantCode){
        this.merchantCode = merchantCode;
    }
    public void setMerchantCategory(String merchantCategory){   
        this.merchantCategory = merchantCategory;
    }

}
