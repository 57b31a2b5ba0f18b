package adsource;

/** Told about the ads of one ad source (the Google-ads bridge of Unity). */
public interface AdSourceListener {
}
