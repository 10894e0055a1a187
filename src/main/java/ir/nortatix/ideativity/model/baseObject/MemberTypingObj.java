/*
 * Records which account was last seen typing and when, as a plain mutable holder with no Gson
 * annotations; the constructor sets both fields and the setters replace them without checks.
 */
package ir.nortatix.ideativity.model.baseObject;

import java.util.Date;

public class MemberTypingObj {
    public String accountId;

    public Date lastTypingTime;

    public MemberTypingObj(String accountId, Date lastTypingTime) {
        this.accountId = accountId;
        this.lastTypingTime = lastTypingTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Date getLastTypingTime() {
        return lastTypingTime;
    }

    public void setLastTypingTime(Date lastTypingTime) {
        this.lastTypingTime = lastTypingTime;
    }
}
