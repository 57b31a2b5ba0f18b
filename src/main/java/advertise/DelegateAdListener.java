/*
 * Forwards every ad callback to an optional delegate and silently drops calls when none was given.
 * Subclasses override only the events they care about and call super to pass the rest on.
 */
package advertise;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.message.EventListener2;

public abstract class DelegateAdListener
        implements AdEventListener
{

    /**
     * The single listener can be held as AdCallback, RewardAdCallback or EventListener2 in the
     * methods below, because AdEventListener is assignable to each of them.
     */
    @Nullable
    public final AdEventListener delegate;


    public DelegateAdListener(@Nullable AdEventListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Subclasses can override this to handle a loaded ad before, or instead of, forwarding it to
     * onReady.
     */
    public void notifyLoaded(@NonNull InterstitialAd2 ad) {
        AdCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onReady(ad);
        }
    }

    /** The full-screen ad is on screen; a subclass that tracks the show takes it. */
    public void onShown(AdInfo info) {
    }

    /** The full-screen ad was dismissed; its close follows as onClosed. */
    public void onDismissed(AdInfo info) {
    }

    /** Tells a RewardShowListener delegate that the loaded ad starts its show. */
    public void notifyStart(@NonNull InterstitialAd2 ad) {
        if (delegate instanceof RewardShowListener) {
            ((RewardShowListener) delegate).onAdStart(ad);
        }
    }

    @Override
    public void onClosed(AdInfo info) {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onClosed(info);
        }
    }

    @Override
    public void onLoaded(AdInfo adInfo) {
        RewardAdCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onLoaded(adInfo);
        }
    }

    @Override
    public void onFailed(AdError2 error) {
        AdCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onFailed(error);
        }
    }

    @Override
    public void onRewardEarned(AdInfo info) {
        RewardAdCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onRewardEarned(info);
        }
    }

    @Override
    public void onEvent(String event, Bundle args) {
        EventListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onEvent(event, args);
        }
    }

    @Override
    public void onExpired(AdInfo info) {
        RewardAdCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onExpired(info);
        }
    }

    @Override
    public void onImpression(AdInfo info) {
        RewardAdCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onImpression(info);
        }
    }

    @Override
    public void onReady(AdUnit adInfo) {
        // Every ready unit is cast to InterstitialAd2, so any other AdUnit type throws
        // ClassCastException here.
        notifyLoaded((InterstitialAd2) adInfo);
    }

    @Override
    public void onClicked(AdInfo info) {
        AdCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onClicked(info);
        }
    }

}
