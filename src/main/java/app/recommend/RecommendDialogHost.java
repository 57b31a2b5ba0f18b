/*
 * Dialog host type that the recommendation dialog factories take.
 */
package app.recommend;

import com.fenlevel.dialog.DialogHost;

public interface RecommendDialogHost extends DialogHost {
}
