/*
 * Sends text, image and web-page messages to WeChat through one lazily created instance that
 * registers the app ID when it is built. shareByWeixin asks the ShareContent for its way and hands
 * it to one of three builders. Each builder fills a WXMediaMessage, tags the request with a prefix
 * plus the current milliseconds, uses the caller's type as the scene and calls sendReq. The image
 * and web-page builders decode a drawable resource and turn it into a square JPEG thumbnail with
 * bmpToByteArray. The two content classes are inner classes, so creating one needs a manager
 * instance.
 */
package com.dalbevio.edu.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;

public class WeixinShareManager {
	/**
	 * 分享到聊天界面
	 */
	public static final int WEIXIN_SHARE_TYPE_TALK = 0;
	/**
	 * 分享到朋友圈
	 */
	public static final int WEIXIN_SHARE_TYPE_FRENDS = 1;
	/**
	 * 分享文本
	 */
	public static final int WEIXIN_SHARE_WAY_TEXT = 1;
	/**
	 * 分享图片
	 */
	public static final int WEIXIN_SHARE_WAY_PIC = WEIXIN_SHARE_WAY_TEXT + 1;
	/**
	 * 分享网页
	 */
	public static final int WEIXIN_SHARE_WAY_WEBPAGE = WEIXIN_SHARE_WAY_PIC + 1;

	/**
	 * 缩放尺寸
	 */
	private static final int THUMB_SIZE = 150;

	/**
	 * Context from the first getInstance call; later calls with other contexts still decode
	 * resources and show toasts through this one.
	 */
	private Context context;

	private IWXAPI wxApi;

	/**
	 * Set by the first getInstance call and never reset.
	 */
	private static WeixinShareManager instance;

	private WeixinShareManager(Context context) {
		super();
		this.context = context;
		initWeixinShare(context);
	}

	/**
	 * 创建分享对象
	 */
	public static WeixinShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new WeixinShareManager(context);
		}

		return instance;
	}

	/**
	 * 注册微信分享
	 */
	private void initWeixinShare(Context context) {
		wxApi = WXAPIFactory.createWXAPI(context, WxConfig.WX_APP_ID, true);
		wxApi.registerApp(WxConfig.WX_APP_ID);
	}

	/**
	 * 分享文本
	 * 
	 * @param type 分享类型 ：聊天界面 或者 朋友圈 ，由WEIXIN_SHARE_TYPE_TALK和
	 *            WEIXIN_SHARE_TYPE_FRENDS 控制
	 * @param shareContent 文本内容
	 */
	private void shareText(int type, ShareContent shareContent) {
		String text = shareContent.getContent();

		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("textshare");
		req.message = msg;
		// The caller's type goes straight into the scene, so it should be one of the two TYPE
		// constants.
		req.scene = type;

		wxApi.sendReq(req);
	}

	/**
	 * 分享图片
	 * 
	 * @param type 分享类型
	 * @param shareContent 图片内容
	 */
	private void sharePicture(int type, ShareContent shareContent) {

		// The full-size image goes into the message body, and a scaled copy goes into the
		// thumbnail.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// Scaled to exactly THUMB_SIZE on both sides whatever the aspect ratio, so a 300×200 image
		// becomes a stretched 150×150 that bmpToByteArray then keeps whole.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		bmp.recycle();
		// true lets bmpToByteArray recycle the scaled copy once it has been drawn.
		msg.thumbData = bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("imgshareappdata");
		req.message = msg;
		req.scene = type;

		wxApi.sendReq(req);
	}

	/**
	 * 分享网页
	 */
	private void shareWebPage(int type, ShareContent shareContent) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareContent.getURL();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareContent.getTitle();
		msg.description = shareContent.getContent();

		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
		// A missing image only shows a toast; the message is still sent, just without thumbData.
		if (thumb == null) {
			Toasty.normal(context, "图片不能为空").show();
		} else {
			// Unlike the image path, this bitmap is not scaled first, so the thumbnail is a square
			// crop whose side is the image's shorter side.
			msg.thumbData = bmpToByteArray(thumb, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = type;
		wxApi.sendReq(req);
	}

	/**
	 * 构造一个用于请求的唯一标识
	 * 
	 * @param type 平台自定义的类型， 用于区分不同的请求
	 * @return 唯一的会话标识
	 */
	private String buildTransaction(String type) {
		// The prefix webpage gives webpage followed by the current milliseconds, such as
		// webpage1234, and a null prefix gives the milliseconds alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * 将bitmap裁剪为正方形后转化为JPEG字节
	 * 
	 * @param bitmap 原图
	 * @param needRecycle 是否回收原图
	 * @return JPEG字节
	 */
	public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
		int bs = 0;
		int i, j;
		// The square side is the shorter dimension, and bs, i and j all hold it. A 300×200 bitmap
		// gives 200, so its left 200×200 area is kept.
		if (bitmap.getHeight() > bitmap.getWidth()) {
			bs = bitmap.getWidth();
			i = bitmap.getWidth();
			j = bitmap.getWidth();
		} else {
			bs = bitmap.getHeight();
			i = bitmap.getHeight();
			j = bitmap.getHeight();
		}
		// RGB_565 stores no alpha, which JPEG can't hold either.
		Bitmap temp = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(temp);
		Rect src = new Rect(0, 0, bs, bs);
		Rect rect = new Rect(0, 0, i, j);
		// Copies the top-left square at its own size, with no scaling.
		canvas.drawBitmap(bitmap, src, rect, null);
		if (needRecycle) {
			// The source has already been drawn into temp, so it is no longer needed.
			bitmap.recycle();
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting.
		temp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		temp.recycle();

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			// closing a ByteArrayOutputStream has no effect
		}
		return result;
	}

	/**
	 * 分享入口
	 * 
	 * @param shareContent 分享内容
	 * @param type 分享类型 ： 分享到朋友圈或者好友
	 */
	public void shareByWeixin(ShareContent shareContent, int type) {
		// 分享的方式是 文本 图片 还是网页？？
		int shareWay = shareContent.getShareWay();
		// Any other way falls to default, and nothing is sent.
		switch (shareWay) {
		case WEIXIN_SHARE_WAY_TEXT:
			shareText(type, shareContent);
			break;

		case WEIXIN_SHARE_WAY_PIC:
			sharePicture(type, shareContent);
			break;

		case WEIXIN_SHARE_WAY_WEBPAGE:
			shareWebPage(type, shareContent);
			break;

		default:
			break;
		}
	}

	/**
	 * 分享文本
	 */
	public class ShareContentText extends ShareContent {

		/**
		 * Returned by getContent; shareText uses it as both the message text and the description.
		 */
		private String content;

		public ShareContentText(String content) {
			super();
			this.content = content;
		}

		@Override
		protected int getShareWay() {
			return WEIXIN_SHARE_WAY_TEXT;
		}

		@Override
		protected String getContent() {
			return content;
		}

		@Override
		protected int getPicResource() {
			// -1 marks no picture; shareText never reads it.
			return -1;
		}

		@Override
		protected String getURL() {
			return null;
		}

		@Override
		protected String getTitle() {
			return null;
		}

	}

	/**
	 * 分享图片
	 */
	public class ShareContentPic extends ShareContent {

		/**
		 * Drawable resource id that sharePicture decodes; the text, URL and title getters of this
		 * class return null.
		 */
		private int picResource;

		public ShareContentPic(int picResource) {
			super();
			this.picResource = picResource;
		}

		@Override
		protected int getShareWay() {
			return WEIXIN_SHARE_WAY_PIC;
		}

		@Override
		protected String getContent() {
			return null;
		}

		@Override
		protected int getPicResource() {
			return picResource;
		}

		@Override
		protected String getURL() {
			return null;
		}

		@Override
		protected String getTitle() {
			return null;
		}

	}
}
