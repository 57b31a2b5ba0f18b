/*
 * Builds the Retrofit ApiService proxy once, on first access to this object.
 */
package app.net.client

/**
 * ApiService 单例持有者。
 */
object ApiServiceHolder {
    val restService: ApiService = RetrofitHolder.retrofit.create(ApiService::class.java)
}
