/*
 * Holds a balance object and an account-info object together as one mutable cache entry; both
 * start null and are replaced only through their setters.
 */
package com.dalbevio.edu.data;

/**
 * 我的账户info缓存
 *
 */
public class AccountCacheBean {
    private BalanceInfo balance;

    private AccountInfo info;

    public BalanceInfo getBalance() {
        return balance;
    }

    public void setBalance(BalanceInfo balance) {
        this.balance = balance;
    }

    public AccountInfo getInfo() {
        return info;
    }

    public void setInfo(AccountInfo info) {
        this.info = info;
    }
}
