/*
 * Builds one shared Retrofit instance when the class is first loaded. It takes the base URL from
 * the API_HOST config entry, returns bodies through the scalars converter, and uses the client
 * from HttpClientFactory.
 */
package app.net.client;

import com.tormelin.net.app.AppConfigAccessor;
import com.tormelin.net.app.ConfigKeys;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class RetrofitHolder {

    public static final Retrofit retrofit;

    static {
        retrofit = (new Retrofit.Builder()
                .baseUrl((String) AppConfigAccessor.instance.get(ConfigKeys.API_HOST))
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(HttpClientFactory.getClient())
                .build());
    }
}
