package com.dalbevio.edu.data;

// data of the api host's login answers (parsed with fastjson, hence the setters)
public class LoginResponse {
    private long accountId;
    private String token;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
