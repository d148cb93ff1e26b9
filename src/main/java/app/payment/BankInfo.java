package app.payment;

/**
 * Bank identifiers, each starting null and stored as given.
 */
public class BankInfo extends BaseRecord{
    @zd.a_2
    public String bankCode;

    @zd.a_2
    public String bankBranch;

    @zd.a_2
    public String bankAccountType;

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
