/*
 * Builds a screen from activity_sample and keeps its view binding in a ActivityHolder.
 * bindContentView wraps the generated binding in that holder and stores it as a tag under
 * R.id.cd15 on the root view. onContentCreate later reads the tag back into bindingHolder. The tag
 * is the only link between these two callbacks, so bindContentView must tag the same view first.
 * sendEmail posts a reset-email request on the IO dispatcher, then switches to Main to report the
 * result.
 */
package com.fenlevel

import android.os.Bundle
import android.view.View
import app.auth.ApiRequestBuilder
import com.tormelin.common.CommonUtils
import com.tormelin.extend.HttpUtils
import com.fenlevel.databinding.ActivitySampleBinding
import com.fenlevel.network.data.BaseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SampleActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Stays null until onContentCreate finds the tagged holder, and onClick does nothing while it
     * is null.
     */
    private var bindingHolder: ActivityHolder? = null

    companion object {
        const val DEFAULT_CODE = 0
    }


    override fun bindContentView(view: View?) {
        // A null view gets no tag, so onContentCreate will later finish the activity.
        if (view == null) {
            return
        }
        // bind() throws if the layout lacks the navigation bar
        val binding = ActivitySampleBinding.bind(view)
        view.setTag(R.id.cd15, ActivityHolder(binding))
    }


    override fun onClick(v: View) {
        bindingHolder?.let {
            binding ->
            if(binding.layout == null){
                return
            }
            if (!com.facebook.appevents.i.tryAcquire(v.id, 800)) {
                return
            }
        }
    }

    override fun onContentCreate(view: View) {
        // The holder is tagged on the root view by bindContentView; without it the screen closes
        val holder = view.getTag(R.id.cd15)
        if (holder is ActivityHolder) {
            bindingHolder = holder
        } else {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_sample)
    }

    private suspend fun sendEmail(email: String) {
        withContext(Dispatchers.IO) {
            // The same builder is passed as both the parameter builder and the header builder.
            val urlBuilder = ApiRequestBuilder()
            urlBuilder.path = "account/app/account/email/sendResetEmail"
            val json = JSONObject()
            json.put("bindEmail", email)
            // setSync(true) makes postJson block this IO thread and return the parsed BaseData;
            // the nullable cast lets a missing response become null.
            val resetCall = HttpUtils.createPendingQueue().newRequest().setPostClass(BaseData::class.java)
                .setParamBuilder(urlBuilder).setHeaderParamBuilder(urlBuilder)
                .setJson(json.toString()).setSync(true).postJson() as BaseData?
            withContext(Dispatchers.Main) {
                hideWaiting()
                // A null response still shows a toast with a null message and leaves the screen
                // open.
                CommonUtils.showToast(resetCall?.message, 1)
                // Only a successful response sets RESULT_OK and closes the screen.
                if (resetCall?.isSuccess() == true) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }
}
