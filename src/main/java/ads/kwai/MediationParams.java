/*
 * Holds ad network settings in one of two shapes chosen by type. Type 0, built from an AdMob
 * mediation configuration, reads a JSON string from the server parameters into seven string
 * fields, and toString prints them. Type 1, built from an int, fills the same fields with Paint,
 * Path and Matrix objects instead. Because the fields are typed Object, readers must know the type
 * before casting.
 */
package ads.kwai;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

import org.json.JSONObject;

public final class MediationParams {
    /**
     * Every field is Object, so it can hold a String under type 0 or a graphics object under type
     * 1.
     */
    public Object appId;
    public Object appName;
    public Object domain;
    public Object floorPrice;
    public Object storeUrl;
    public Object tagId;
    public Object token;
    /**
     * Chooses which constructor layout is in use and which branch toString takes.
     */
    public final int type;

    /**
     * Defaults are set first, so if the server bundle is missing or has no usable parameter, the
     * fields stay "" and floorPrice stays "0.0".
     */
    public MediationParams(MediationAdConfiguration mediationAdConfiguration) {
        this.type = 0;
        this.appId = "";
        this.token = "";
        this.appName = "";
        this.domain = "";
        this.storeUrl = "";
        this.tagId = "";
        this.floorPrice = "0.0";
        if (mediationAdConfiguration.getServerParameters() != null) {
            parseServerParameters(mediationAdConfiguration.getServerParameters());
        }
    }

    public void parseServerParameters(Bundle serverParameters) {
        String string = serverParameters.getString("parameter");
        // An absent or empty parameter returns at once and keeps the constructor defaults.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        try {
            // Malformed JSON throws here and goes straight to the outer catch, so no field
            // changes.
            JSONObject jSONObject = new JSONObject(string);
            // A key that is missing or fails to read becomes ""; a non-string value aborts the parse
            Object value = "";
            if (jSONObject.has("appId")) {
                try {
                    value = jSONObject.get("appId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fields are assigned in order, so an abort partway keeps earlier ones. Example: if
            // tagId is a number, appId through storeUrl are already set, while tagId and
            // floorPrice keep their defaults.
            this.appId = (String) value;
            value = "";
            if (jSONObject.has("token")) {
                try {
                    value = jSONObject.get("token");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            this.token = (String) value;
            value = "";
            if (jSONObject.has("appName")) {
                try {
                    value = jSONObject.get("appName");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            this.appName = (String) value;
            value = "";
            if (jSONObject.has("domain")) {
                try {
                    value = jSONObject.get("domain");
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            this.domain = (String) value;
            value = "";
            if (jSONObject.has("storeUrl")) {
                try {
                    value = jSONObject.get("storeUrl");
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            this.storeUrl = (String) value;
            value = "";
            if (jSONObject.has("tagId")) {
                try {
                    value = jSONObject.get("tagId");
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
            this.tagId = (String) value;
            value = "";
            // Once parsing gets this far, a missing floorPrice key leaves "" rather than the
            // constructor's "0.0".
            if (jSONObject.has("floorPrice")) {
                try {
                    value = jSONObject.get("floorPrice");
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
            this.floorPrice = (String) value;
        } catch (Exception e8) {
            Log.i("KwaiAdmobAdapter", "parameter parse failed.please check CustomEvent");
        }
    }

    @Override
    public String toString() {
        // Type 0 output looks like "appId:a token:t appName:n domain:d storeUrl:s tagId:g
        // floorPrice:0.0"; every other type falls back to Object's toString.
        switch (this.type) {
            case 0:
                return "appId:" + (String) this.appId + " token:" + (String) this.token + " appName:"
                        + (String) this.appName + " domain:" + (String) this.domain + " storeUrl:"
                        + (String) this.storeUrl + " tagId:" + (String) this.tagId + " floorPrice:"
                        + (String) this.floorPrice;
            default:
                return super.toString();
        }
    }

    /**
     * Only type 1 fills fields, and floorPrice stays null even then; any other value leaves all
     * seven fields null.
     */
    public MediationParams(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.appId = new Paint();
                this.token = new Path();
                this.appName = new Path();
                this.domain = new Matrix();
                this.storeUrl = new Matrix();
                this.tagId = new Paint();
                break;
            default:
                return;
        }
    }
}
