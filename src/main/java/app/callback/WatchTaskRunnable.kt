/*
 * Runs one of two background tasks, chosen by the constructor that built it. The presenter
 * constructor sets mode 1, and run then forwards the ids to MRAIDPresenter.b. The other
 * constructor sets mode 0, and run then posts a synchronous coin request for the episode and hands
 * the result to the EventBus, wrapped in a ProgressRunnable along with the dialog reference.
 */
package app.callback

import app.view.cache.EventBus
import com.google.android.gms.measurement.internal.a_2
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.RestResultRewardProcessResult
import com.vungle.ads.internal.presenter.MRAIDPresenter
import java.lang.ref.WeakReference

class WatchTaskRunnable : Runnable {
    val mode: Int
    val seriesId: Long
    val episodeId: Long
    val owner: Any?

    constructor(seriesId: Long, episodeId: Long, owner: WeakReference<EpisDetailDialog2>?) {
        this.mode = 0;
        this.seriesId = seriesId
        this.episodeId = episodeId
        this.owner = owner
    }

    constructor(owner: MRAIDPresenter?, seriesId: Long, episodeId: Long) {
        this.mode = 1;
        this.owner = owner
        this.seriesId = seriesId
        this.episodeId = episodeId;
    }

    override fun run() {
        if(mode == 1){
            MRAIDPresenter.b(owner as MRAIDPresenter?, seriesId, episodeId);
            return;
        }

        val urlBuilder = a_2.h(
            "account/app/watchTask/coinGet",
            "path"
        )
        urlBuilder.path = "account/app/watchTask/coinGet"
        urlBuilder.addParam(seriesId, "seriesId");
        urlBuilder.addParam(episodeId, "episId");
        urlBuilder.addParam(1, "type");

        val requestBuilder = ApplicationInit.newRequest()
        requestBuilder.dataClass = RestResultRewardProcessResult::class.java
        requestBuilder.paramBuilder = urlBuilder
        // With sync set, the return value of postJson is taken directly as the parsed result,
        // which may be null.
        requestBuilder.sync = true
        val result = requestBuilder.postJson() as RestResultRewardProcessResult?
        val owner = this.owner as WeakReference<EpisDetailDialog2>
        EventBus.post(
            owner.get()?.activity,
            ProgressRunnable(0, owner, result)
        )
    }
}
