/*
 * Gathers device details for a payment request. On first use, toString fills every unset field
 * from the display metrics, the default locale, Build values and a device-id lookup. It stores
 * those results in the fields, so later calls reuse them instead of reading the device again. It
 * then joins the values into a key:value string separated by & and returns the string form of what
 * parseKeyValueJson builds from it. getContent prefixes DeviceInfo= to the PayUtils-encoded result
 * of toBase64String.
 */
package app.payment;

import android.os.Build;

import com.ralmetix.util.PayUtils;
import com.facebook.appevents.g_2;
import com.facebook.appevents.i;
import com.facebook.appevents.cloudbridge.c_2;

import java.util.Locale;

import app.pay.PayConfig;

public final class DeviceInfo2 extends BaseRequestInfo {
    public static DeviceInfo2 instance;
    public String androidId = "";
    public String imei = null;
    public String localLanguage = null;
    public String phoneModel = null;
    public String releaseVersion = null;
    public String sdkVersion = null;
    public int screenWidth = 0;
    public int screenHeight = 0;

    @Override // app.payment.BaseRequestInfo
    public final String getContent() {
        return "DeviceInfo=" + PayUtils.encode(toBase64String());
    }

    public String uniqueGuid = "";

    @Override // java.lang.Object
    public final String toString() {
        // Zero and null mean "not yet read". Because values are written back here, toString
        // changes the object on its first call.
        if (this.screenWidth == 0) {
            this.screenWidth = PayUtils.getContext().getResources().getDisplayMetrics().widthPixels;
        }
        if (this.screenHeight == 0) {
            this.screenHeight = PayUtils.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        if (this.imei == null) {
            this.imei = "";
        }
        // uniqueGuid starts non-null, so this fallback runs only if something later sets it to
        // null.
        if (this.uniqueGuid == null) {
            this.uniqueGuid = PayConstants.defaultSessionKey;
        }
        if (c_2.g(this.androidId)) {
            this.androidId = i.getDeviceId();
        }
        if (this.localLanguage == null) {
            this.localLanguage = Locale.getDefault().getCountry();
        }
        if (this.phoneModel == null) {
            // Spaces are removed from the model name; for example, "Pixel 7" becomes "Pixel7".
            this.phoneModel = Build.MODEL.replaceAll(" ", "");
        }
        if (this.sdkVersion == null) {
            this.sdkVersion = Build.VERSION.SDK;
        }
        if (this.releaseVersion == null) {
            this.releaseVersion = Build.VERSION.RELEASE;
        }
        try {
            int width = this.screenWidth;
            int height = this.screenHeight;
            String imeiText = this.imei;
            String guid = this.uniqueGuid;
            String deviceId = this.androidId;
            String language = this.localLanguage;
            String model = this.phoneModel;
            String sdk = this.sdkVersion;
            String release = this.releaseVersion;
            PayConfig.getInstance().orderInfo.getClass();
            // For a 1080x2400 screen the string begins "ScreenWidth:1080&ScreenHeight:2400&IMEI:".
            // ServerId is always 0.
            return g_2.INSTANCE.parseKeyValueJson("ScreenWidth:" + width + "&ScreenHeight:" + height + "&IMEI:" + imeiText + "&UniqueGuid:" + guid + "&AndroidIdForDeviceGUID:" + deviceId + "&LocalLanguage:" + language + "&PhoneModel:" + model + "&SDKVersion:" + sdk + "&ReleaseVersion:" + release + "&ServerId:0", "&").toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
