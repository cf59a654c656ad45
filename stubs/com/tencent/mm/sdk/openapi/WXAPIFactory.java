// Stand-in for the WeChat SDK's WXAPIFactory: an IWXAPI that takes a share request without sending it anywhere
// (the last one is kept in lastRequest), handles no intent, and reports the timeline-capable API level when the
// WeChat app (com.tencent.mm) is installed, else 0.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
	public static BaseReq lastRequest;

	/**
	 * Ignores appId and checkSignature; the SDK keeps the id and, with checkSignature true,
	 * verifies the WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}

			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				return true;
			}

			public int getWXAppSupportAPI() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return 0x21020001;
				} catch (PackageManager.NameNotFoundException e) {
					return 0;
				}
			}
		};
	}
}
