/*
 * Stand-in for a renamed (R8) interface of SmartRefreshLayout that the code uses under this name
 * (no artifact holds it; the served refresh-layout-kernel 2.1.0 has only the public names): the refresh
 * layout, which is the served RefreshLayout.
 */
package y4

typealias d_2 = com.scwang.smart.refresh.layout.api.RefreshLayout
