/*
 * The floating coin entry on a screen: its view and the CoinFloatVo it shows (owner). A tap
 * (CoinFloatClickListener) opens the entry's url and dismisses it.
 */
package app.dialog;

import android.view.View;

public final class CoinFloatHolder {
    public final View view;
    public Object owner;

    public CoinFloatHolder(View view, Object owner) {
        this.view = view;
        this.owner = owner;
    }

    /** Keeps the offer vo (a CoinFloatVo) as owner; the entry shows while there is one. */
    public void bindData(Object vo) {
        owner = vo;
        refresh();
    }

    /** Shows or hides the entry for the offer it holds. */
    public void refresh() {
        view.setVisibility(owner == null ? View.GONE : View.VISIBLE);
    }

    /** Hides the entry. */
    public void dismiss() {
        view.setVisibility(View.GONE);
    }
}
