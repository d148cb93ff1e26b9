/*
 * Holds retry and attempt counts, a settled flag and a status code in boxed types that start null.
 * The class extends no project class. Unboxing a null count or flag into int or boolean throws
 * NullPointerException.
 */
package app.payment;

public class TransactionSummary {
    public Integer retryCount;
    public Integer attemptCount;
    public Boolean settled;
    public String statusCode;

    public TransactionSummary(){
        super();
    }

    public String getStatusCode(){
        return this.statusCode;
    }
    public Boolean getSettled(){
        return this.settled;
    }
    public Integer getAttemptCount(){
        return this.attemptCount;
    }
    public Integer getRetryCount(){
        return this.retryCount;
    }
    public void setStatusCode(String statusCode){
        this.statusCode = statusCode;
    }
    public void setSettled(Boolean settled){
        this.settled = settled;
    }
    public void setAttemptCount(Integer attemptCount){
        this.attemptCount = attemptCount;
    }
    public void setRetryCount(Integer retryCount){
        this.retryCount = retryCount;
    }
}
