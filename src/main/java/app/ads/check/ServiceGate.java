/*
 * isServiceEnabled ignores its argument and answers true for any Service, null included.
 */
package app.ads.check;

import com.kuaishou.commercial.utility.ioc.interfaces.Service;

public abstract class ServiceGate {
    /**
     * 当前对所有服务都放行
     */
    public static boolean isServiceEnabled(Service adService) {
        return true;
    }
}
