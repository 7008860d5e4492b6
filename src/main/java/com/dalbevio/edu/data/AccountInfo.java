package com.dalbevio.edu.data;

// account details in AccountCacheBean; nothing reads its fields
public class AccountInfo {
}
