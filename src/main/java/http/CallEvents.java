package http;

import retrofit2.Call;

/** Told how an HTTP call ended, and of its transfer progress. */
public interface CallEvents {
    void onRequestSuccess(Call<?> call);

    void onRequestFailure(Call<?> call);

    default void onProgress(float percent, int type, int total) {
    }
}
