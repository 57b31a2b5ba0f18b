/*
 * Lets a caller set connect, read and write timeouts for one OkHttp request through three custom
 * headers. The headers are read from the incoming request and applied to a copy of the chain, then
 * stripped from the request that is sent on. The response is rebuilt with a REQUEST_TIME header
 * holding the time OkHttp recorded between sending the request and receiving the response. Debug
 * logging of the header values and of the final timeouts depends on the DEBUG setting.
 */
package net.milefen

import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.extend.NetSupport.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 *RequestTimeInterceptor
 * 计算整个请求的耗时
 */

class RequestTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain's with*Timeout calls return a new chain rather than changing this one, so each
        // result is kept here and the last one is used to proceed.
        var tempChain = chain
        val request = chain.request()

        val startTime = System.currentTimeMillis()
        // The builder starts from the original request, and the timeout headers are removed only
        // from this copy, so they can still be read from chain.request() below but never reach the
        // server.
        val headerBuilder = request.newBuilder()

        // 移除自定义的超时Header
        headerBuilder.removeHeader("CONNECTTIMEOUTMILLIS")
        headerBuilder.removeHeader("READTIMEOUTMILLIS")
        headerBuilder.removeHeader("WRITETIMEOUTMILLIS")

        chain.request().apply {
            if (headers.size > 0) {
                val connectTimeOutHeader = header("CONNECTTIMEOUTMILLIS")
                val readTimeOutHeader = header("READTIMEOUTMILLIS")
                val writeTimeOutHeader = header("WRITETIMEOUTMILLIS")

                val debug = (try {
                    ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                } catch (e: Exception) {
                    null
                }) as Boolean?
                if (debug == true) {
                    Logger.log(
                        StringBuilder(">>>>>>>>>>>>>result>>>>>>>>>").apply {
                            append("Interceptor.Chain setTimeoutByHeader chain:")
                            append(chain.hashCode())
                            append(" chain.request:")
                            append(request.hashCode())
                            append(" get by header ")
                            append("\n")
                            append("connectTimeout:")
                            append(connectTimeOutHeader.toString())
                            append(" readTimeout:")
                            append(readTimeOutHeader.toString())
                            append(" writeTimeout:")
                            append(writeTimeOutHeader.toString())
                        }.toString()
                    )
                }
                // Used only when a header is present but is not a number; a failed lookup or a
                // null value gives 30000 ms.
                val defaultTimeOut = ((try {
                    ConfigRegistry.getConfiguration(ConfigKeys.REQ_TIMEOUT)
                } catch (e: Exception) {
                    null
                }) as Long?) ?: 30000L

                // 分别设置超时时间（从Header中获取，未设置则用默认值）
                //连接超时
                if (!connectTimeOutHeader.isNullOrEmpty()) {
                    try {
                        tempChain = tempChain.withConnectTimeout(
                            (connectTimeOutHeader.toLongOrNull()?:
                            defaultTimeOut).toInt(),
                            TimeUnit.MILLISECONDS
                        )
                    }catch (_:Exception){}


                }

                if (!readTimeOutHeader.isNullOrEmpty()) {
                    //读取超时
                    try {
                        tempChain =  tempChain.withReadTimeout(
                            (readTimeOutHeader.toLongOrNull()?:
                            defaultTimeOut).toInt(),
                            TimeUnit.MILLISECONDS
                        )
                    }catch (_:Exception){}


                }
                if (!writeTimeOutHeader.isNullOrEmpty()) {
                    //写入超时
                    try {
                        tempChain =  tempChain.withWriteTimeout(
                            (writeTimeOutHeader.toLongOrNull()?:
                            defaultTimeOut).toInt(),
                            TimeUnit.MILLISECONDS
                        )
                    }catch (_:Exception){}
                }
            }
        }
        // 执行请求（传递修改后的Request）
        val response = tempChain.proceed(headerBuilder.build())
        // Wall-clock time spent in this interceptor and everything after it, used only for
        // logging; the header uses the timestamps below.
        val completeTime = System.currentTimeMillis() - startTime

        val durationTimeMills = response.receivedResponseAtMillis - response.sentRequestAtMillis // 真实总耗时

        val debug = (try {
            ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
        } catch (e: Exception) {
            null
        }) as Boolean?
        if (debug == true) {
            Logger.log(
                StringBuilder(">>>>>>>>>>>>>result>>>>>>>>>").apply {
                    append("RequestTimeInterceptor after chain.proceed completeTime:")
                    append(completeTime)
                    append(" durationTimeMills:")
                    append(durationTimeMills)
                    append(" chain.connectTimeoutMillis:")
                    append(tempChain.connectTimeoutMillis())
                    append(" chain.readTimeoutMillis:")
                    append(tempChain.readTimeoutMillis())
                    append(" chain.writeTimeoutMillis:")
                    append(tempChain.writeTimeoutMillis())

                }.toString()
            )
        }


        // header() replaces any REQUEST_TIME value already on the response rather than adding a
        // second one.
        return   response.newBuilder()
            .header("REQUEST_TIME", durationTimeMills.toString())
            .build()

    }
}
