/*
 * The index tab's helper for its store tabs. The tab keeps one (IndexTabViewHolder.storeTabHelper)
 * and calls nothing on it.
 */
package com.fenlevel.home.storetab

class StoreTabHelper
