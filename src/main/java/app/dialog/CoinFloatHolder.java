/*
 * The floating coin entry on a screen: its view and the CoinFloatVo it shows (owner), its coins
 * in the view's text. A tap (CoinFloatClickListener) opens the entry's url and dismisses it.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.fenlevel.network.data.CoinFloatVo;

public final class CoinFloatHolder {
    public final View view;
    public final TextView text;
    public Object owner;

    public CoinFloatHolder(View view, TextView text, Object owner) {
        this.view = view;
        this.text = text;
        this.owner = owner;
    }

    /** Keeps the offer vo (a CoinFloatVo) as owner; the entry shows while there is one. */
    public void bindData(Object vo) {
        owner = vo;
        refresh();
    }

    /** Shows or hides the entry for the offer it holds. */
    public void refresh() {
        if (owner != null) text.setText(((CoinFloatVo) owner).getCoinStr());
        view.setVisibility(owner == null ? View.GONE : View.VISIBLE);
    }

    /** Hides the entry. */
    public void dismiss() {
        view.setVisibility(View.GONE);
    }
}
