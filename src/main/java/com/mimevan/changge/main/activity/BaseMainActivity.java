/*
 * Checks by package name whether the two payment apps are installed, so a page can offer only the
 * ones that will work.
 */
package com.mimevan.changge.main.activity;

import android.content.Context;
import android.content.pm.PackageManager;

/** A page that pays: it tells whether WeChat or Alipay is installed. */
public abstract class BaseMainActivity extends BaseActivity {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
