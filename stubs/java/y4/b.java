/*
 * Stand-in for a renamed (R8) interface of SmartRefreshLayout that the code uses under this name
 * (no artifact holds it; the served refresh-layout-kernel 2.1.0 has only the public names): a refresh
 * footer, which the served RefreshFooter is.
 */
package y4;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface b extends RefreshFooter {
}
