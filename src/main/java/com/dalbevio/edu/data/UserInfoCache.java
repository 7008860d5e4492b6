/*
 * Declares key-value settings through StoreBox annotations, so the library provides the
 * implementation and each method reads or writes the entry named in its @KeyByString. Every setter
 * is marked SaveMode.COMMIT, which makes each write wait for the stored value to be committed. A
 * value is shared between a setter and a getter only through the same key string, not through the
 * method names.
 */
package com.dalbevio.edu.data;

import net.orange_box.storebox.annotations.method.KeyByString;
import net.orange_box.storebox.annotations.option.SaveOption;
import net.orange_box.storebox.enums.SaveMode;

public interface UserInfoCache {

    /**
     * The setter and getter of each value are linked only by this string, so changing it on one
     * side makes the getter read an entry the setter never writes.
     */
    @KeyByString("accountToken")
    @SaveOption(SaveMode.COMMIT)
    void setAccountToken(String token);

    @KeyByString("accountToken")
    String accountToken();

    @KeyByString("accountId")
    @SaveOption(SaveMode.COMMIT)
    void setAccountId(String accountId);

    @KeyByString("accountId")
    String accountId();

    @KeyByString("account")
    @SaveOption(SaveMode.COMMIT)
    void setAccount(String account);

    @KeyByString("account")
    String account();

    @KeyByString("imei")
    @SaveOption(SaveMode.COMMIT)
    void setIMEI(String imei);

    @KeyByString("imei")
    String imei();

    /**
     * The matching getter, isReLogin, is declared further down under the same key.
     */
    @KeyByString("isReLogin")
    @SaveOption(SaveMode.COMMIT)
    void setIsReLogin(boolean isReLogin);

    @KeyByString("userPhone")
    @SaveOption(SaveMode.COMMIT)
    void setUserPhone(String userPhone);

    @KeyByString("userPhone")
    String userPhone();

    @KeyByString("wxOpenId")
    @SaveOption(SaveMode.COMMIT)
    void setWxOpenId(String wxOpenId);

    @KeyByString("wxOpenId")
    String wxOpenId();

    @KeyByString("wxAccessToken")
    @SaveOption(SaveMode.COMMIT)
    void setWxAccessToken(String accessToken);

    @KeyByString("wxAccessToken")
    String wxAccessToken();

    @KeyByString("isReLogin")
    boolean isReLogin();

    @KeyByString("userNickName")
    @SaveOption(SaveMode.COMMIT)
    void setUserNickName(String nickName);

    @KeyByString("userNickName")
    String userNickName();

    /**
     * The key keeps this spelling, and values already stored under it are read back only while the
     * string stays the same.
     */
    @KeyByString("isFistInit")
    @SaveOption(SaveMode.COMMIT)
    void setFistInit(boolean isFistInit);

    @KeyByString("isFistInit")
    boolean isFistInit();

    @KeyByString("sex")
    @SaveOption(SaveMode.COMMIT)
    void setSex(String sex);

    @KeyByString("sex")
    String sex();

    @KeyByString("avatar")
    @SaveOption(SaveMode.COMMIT)
    void setAvatar(String avatar);

    /**
     * This getter uses a get prefix unlike the others, which does not matter because it is bound
     * by the key "avatar".
     */
    @KeyByString("avatar")
    String getAvatar();

    @KeyByString("selectedKidHeadUrl")
    @SaveOption(SaveMode.COMMIT)
    void setSelectedKidHeadUrl(String url);

    @KeyByString("selectedKidHeadUrl")
    String selectedKidHeadUrl();

    @KeyByString("selectedKidNickName")
    @SaveOption(SaveMode.COMMIT)
    void setSelectedKidNickName(String nickName);

    @KeyByString("selectedKidNickName")
    String selectedKidNickName();

    @KeyByString("isNoticeOn4G")
    @SaveOption(SaveMode.COMMIT)
    void setNoticeOn4G(boolean isNoticeOn4G);

    @KeyByString("isNoticeOn4G")
    boolean isNoticeOn4G();
}
