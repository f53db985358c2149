package com.pelrelix.studyabroad.data.login;

/**
 * An account remembered on this device (stored as a JSON list in preferences); an empty
 * password means the user signed in without one (code or third party).
 */
public class AccountInfo {

    private String account;
    private String password;

    public AccountInfo() {
    }

    public AccountInfo(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
