/*
 * Hands the InMobi mediation adapter a consent JSON object that marks GDPR consent available and
 * sets gdpr to "1".
 */
package com.tormelin.advertise.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiConsent;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterCallBack {

    public final void updateGdprConsent(@NonNull Context context) {
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InMobiConsent.updateGDPRConsent(consentObject);
    }

}
