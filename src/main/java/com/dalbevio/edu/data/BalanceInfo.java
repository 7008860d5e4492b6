package com.dalbevio.edu.data;

// account balance in AccountCacheBean; nothing reads its fields
public class BalanceInfo {
}
