/*
 * Handles clicks in an EpisDetailDialog2 episode picker. Kind 0 reads an EpisItem from the clicked
 * view's tag and closes the dialog only when the dialog's callback accepts the selection. Kind 1
 * closes it outright. Other kinds read a TitlePageData tag, load that page's episodes into
 * detailAdapter and mark the page in titleAdapter. Both tag reads use the key 2131297759, so views
 * must store the matching type under it.
 */
package app.callback;

import android.view.View;

import app.episode.data.TitlePageData;
import com.tormelin.frame.inflate.CloseListener;
import com.fenlevel.network.data.EpisItem;
import com.fenlevel.video.adapter.EpisVideoSetDetailAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class EpisodeClickListener implements View.OnClickListener {
    public final int kind;
    public final EpisDetailDialog2 owner;

    public EpisodeClickListener(EpisDetailDialog2 episDetailDialog2, int i) {
        this.kind = i;
        this.owner = episDetailDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        EpisDetailDialog2 episDetailDialog2 = this.owner;
        switch (i) {
            case 0:
                Object tag = view.getTag(2131297759);
                // A missing or differently typed tag makes the click a no-op apart from tracking.
                if (tag instanceof EpisItem) {
                    EpisItem episItem = (EpisItem) tag;
                    // If jumpToEpisode returns false, the dialog stays open, so the callback can
                    // reject a choice.
                    if (episDetailDialog2.callback.jumpToEpisode(episItem)) {
                        CloseListener closeListener = episDetailDialog2.closeListener;
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                        break;
                    }
                }
                break;
            case 1:
                CloseListener closeListener = episDetailDialog2.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
            default:
                Object tag2 = view.getTag(2131297759);
                TitlePageData titlePageData = tag2 instanceof TitlePageData ? (TitlePageData) tag2 : null;
                if (titlePageData != null) {
                    EpisVideoSetDetailAdapter detailAdapter = episDetailDialog2.detailAdapter;
                    EpisItem selectedItem = detailAdapter.selectedItem;
                    detailAdapter.setDataArray(titlePageData.getDataList());
                    // Keep the previously selected episode after the page's list is replaced
                    if (selectedItem != null) {
                        episDetailDialog2.detailAdapter.selectedItem = selectedItem;
                        episDetailDialog2.detailAdapter.selectItem(selectedItem);
                    }
                }
                // Runs even when the tag was not a TitlePageData. In that case null is passed to
                // setSelected and the episode list is left unchanged.
                episDetailDialog2.titleAdapter.setSelectItem(titlePageData);
                episDetailDialog2.titleAdapter.notifyDataSetChanged();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
