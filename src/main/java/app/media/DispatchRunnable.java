/*
 * A Runnable that does one of three jobs chosen by kind, using target, payload and flag as that
 * job needs. Kind 0 drives a PhotoCaptureHelper held on a DispatchTask. Kind 1 passes a Map and
 * the flag to a ResultCallback and then finishes it. Any other kind reports a billing result
 * together with a JSON snapshot of two statistics records.
 */
package app.media;

import app.lanrovel.ResultCallback;
import app.statis.StatisHelper;
import app.task.dispatch.DispatchTask;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingResult;
import com.ralmetix.app.iCDPayGooglePlayPay;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public final class DispatchRunnable implements Runnable {
    public final boolean flag;
    public final Object payload;
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                boolean z = this.flag;
                DispatchTask task = (DispatchTask) this.target;
                // Without flag, the Uri stored on the task is taken as the chosen image. With
                // flag, the payload File is first turned into a FileProvider content Uri and
                // opened in the crop screen.
                if (!z) {
                    ((PhotoCaptureHelper) task.payload).onImageSelected((Uri) task.target);
                    return;
                } else {
                    Uri uri = ((PhotoCaptureHelper) task.payload).toContentUri((File) payload);
                    ((PhotoCaptureHelper) task.payload).startCrop(uri);
                    return;
                }
            }
            case 1: {
                DispatchTask task = (DispatchTask) this.target;
                ResultCallback callback = (ResultCallback) task.payload;
                boolean z = this.flag;
                Map map = (Map) payload;
                // onFinish runs only after onResult, so the callback has the result before it is
                // told the work is done.
                callback.onResult(map, z);
                ((ResultCallback) task.payload).onFinish();
                return;
            }
            default: {
                // Report the billing failure together with the current statistics snapshot.
                StatisHelper statisHelper = StatisHelper.instance;
                String p;
                // Both records are read and serialised while holding the helper's monitor. If
                // serialisation throws, the exception message is reported in place of the JSON.
                synchronized (statisHelper) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(statisHelper.primaryRecord);
                    arrayList.add(statisHelper.secondaryRecord);
                    try {
                        p = JSON.toJSONString(arrayList);
                    } catch (Exception e) {
                        p = e.getMessage();
                    }
                }
                iCDPayGooglePlayPay ctx = (iCDPayGooglePlayPay) this.target;
                boolean isproductinside = this.flag;
                BillingResult res = (BillingResult) payload;
                // The billing response code, debug message and flag go to reportPayStep along with
                // the snapshot string.
                int errcode = res.getResponseCode();
                ctx.reportPayStep(res.getDebugMessage(), "111110040", isproductinside, errcode, p);
                return;
            }
        }
    }
}
