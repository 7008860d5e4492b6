/*
 * Holds four values of the user-info answer, each with a getter and setter named exactly after its
 * field.
 */
package com.dalbevio.edu.wxapi;

// WeChat userinfo answer (parsed with fastjson, hence the setters)
public class WxUserInfo {
    private String openid;
    /**
     * A primitive int, so it stays 0 when the parser never sets it.
     */
    private int sex;
    private String headimgurl;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
