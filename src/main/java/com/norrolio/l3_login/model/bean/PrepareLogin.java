package com.norrolio.l3_login.model.bean;

/**
 * Answer of the login pre-check.
 */
public class PrepareLogin {
    /**
     * Any value but 1 counts as not bound; a missing field leaves it 0.
     */
    private int isBind;//1 = phone bound

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
