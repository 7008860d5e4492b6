/*
 * Supplies the share kind, text, title, URL and image resource that WeixinShareManager reads when
 * building a message.
 */
package com.dalbevio.edu.wxapi;

public abstract class ShareContent {

    protected abstract String getContent();

    protected abstract int getShareWay();

    protected abstract int getPicResource();

    protected abstract String getURL();

    protected abstract String getTitle();

}
