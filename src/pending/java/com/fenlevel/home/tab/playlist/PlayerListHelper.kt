/*
 * The personal tab's handle on the "my list" (followed series) page; the tab only keeps one and
 * calls nothing on it.
 */
package com.fenlevel.home.tab.playlist

class PlayerListHelper
