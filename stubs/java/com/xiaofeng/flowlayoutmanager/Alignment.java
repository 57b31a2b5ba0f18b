/*
 * Stand-in for FlowLayoutManager (com.xiaofeng.android:flowlayoutmanager, served only by JitPack,
 * which is not reachable here): the side that each row of a flow layout keeps to.
 */
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT,
    RIGHT,
    CENTER
}
