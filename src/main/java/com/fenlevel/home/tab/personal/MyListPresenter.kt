/*
 * Texts of the personal tab's shop (ad-free) panel: title, optional subtitle and an optional
 * action label.
 */
package com.fenlevel.home.tab.personal

class MyListPresenter(val title: String?, val subtitle: String?, val buttonText: String?)
