/*
 * Contract for filling an event map with the fields of one ad analytics event.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;

/**广告埋点上报接口*/
public interface EventReporter {

    void report(JSONObject map);

}
