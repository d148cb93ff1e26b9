/*
 * Groups a bank code, branch and account type. All three start null, are marked @Expose for Gson,
 * and have plain getters and setters that do not check values.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class BankInfo extends BaseRecord{
    @Expose
    public String bankCode;

    @Expose
    public String bankBranch;

    @Expose
    public String bankAccountType;

    /**
     * Leaves all three fields null until they are set.
     */
    public BankInfo(){
        super();
    }

    public String getBankCode() {
        return this.bankCode;
    }
    public String getBankBranch() {
        return this.bankBranch;
    }
    public String getBankAccountType() {    
        return this.bankAccountType;
    }
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    public void setBankBranch(String bankBranch) {  
        this.bankBranch = bankBranch;
    }
    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType; 
    }
}
