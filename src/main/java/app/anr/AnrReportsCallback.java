/*
 * The answer to an upload of ANR reports (kind 0): once the server has taken them, the report files are
 * deleted, so that none is sent twice.
 */
package app.anr;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONObject;

import java.util.List;

import crashreport.AnrLogInfo;

public final class AnrReportsCallback implements GraphRequest.Callback {
    public final List<AnrLogInfo> reports;
    public final int kind;

    public AnrReportsCallback(List<AnrLogInfo> reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json = response.getJsonObject();
        if (response.getError() != null || json == null || !json.optBoolean("success")) {
            return;
        }
        for (AnrLogInfo report : reports) {
            InstrumentUtility.deleteFile(report.filename);
        }
    }
}
