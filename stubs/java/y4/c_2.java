/*
 * Stand-in for a renamed (R8) interface of SmartRefreshLayout that the code uses under this name
 * (no artifact holds it; the served refresh-layout-kernel 2.1.0 has only the public names): a refresh
 * header, which the served RefreshHeader is.
 */
package y4;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface c_2 extends RefreshHeader {
}
