/*
 * Answers three questions for a reword transformer: which attribute names to handle (a), which
 * view class they belong to (b), and how to apply a name-to-resource-id map to a view (c). For
 * kind 0 the holder's key picks the view: 0 means CDNavigationBar, anything else RecyclerView.
 * source is not set by the constructor, so it must be assigned before any of the three methods
 * runs.
 */
package app.cache3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelin.common.view.NavigationBar;
import com.tormelin.widgets.CDNavigationBar;
import com.fenlevel.IdSetHolder;
import dev.b3nedikt.reword.transformer.a_2;
import ui.ViewIds;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ViewAttributeTransformer extends a_2 {
    public Object source;
    public final int kind;

    // Kind 0 takes its attributes and view type from an IdSetHolder; otherwise source is the attribute set.
    public ViewAttributeTransformer(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Set a() {
        switch (this.kind) {
            case 0:
                IdSetHolder kId = (IdSetHolder) this.source;
                // Both branches return the holder's ids; only b and c vary by key.
                switch (kId.key) {
                    case 0:
                        return kId.ids;
                    default:
                }

                return kId.ids;
            default:
                // A source that is not a HashSet fails this cast with ClassCastException.
                return (HashSet) this.source;
        }
    }

    @Override
    public final Class b() {
        switch (this.kind) {
            case 0:
                IdSetHolder kId = (IdSetHolder) this.source;
                switch (kId.key) {
                    case 0:
                        return CDNavigationBar.class;
                    default:
                }

                return RecyclerView.class;
            default:
                return NavigationBar.class;
        }
    }

    @Override
    public final void c(View view, Map map) {
        switch (this.kind) {
            case 0:
                IdSetHolder kId = (IdSetHolder) this.source;
                switch (kId.key) {
                    case 0:
                        CDNavigationBar cbar = (CDNavigationBar) view;
                        for (Object next : map.keySet()) {
                            String s = (String) next;
                            // getClass makes a null key throw NullPointerException before the
                            // string switch.
                            s.getClass();
                            switch (s) {
                                case "title":
                                    // The map value is a string resource id resolved against the
                                    // bar's resources; keys other than title are ignored, and a
                                    // null value fails on unboxing.
                                    cbar.setTitle(cbar.getResources().getString(((Integer) map.get(s)).intValue()));
                                    break;
                            }
                        }
                        return;
                    default:
                }

                RecyclerView rv = (RecyclerView) view;
                int idValue = ViewIds.value;
                if (rv == null) {
                    return;
                }

                // The map is not read for RecyclerView; every match only has its item animator
                // removed.
                rv.setItemAnimator(null);
                return;
            default:
                // Only a null view gets past this cast; the supported attributes then fail on it.
                NavigationBar nbar = (NavigationBar) view;
                for (Object next : map.keySet()) {
                    String s = (String) next;
                    Integer value = (Integer) map.get(s);
                    s.getClass();
                    switch (s) {
                        case "title":
                            throw new NullPointerException();
                        case "rightText":
                            throw new NullPointerException();
                        case "tabTexts":
                            throw new NullPointerException();
                    }
                }
                return;
        }
    }
}
