package ad;

/** A loaded native ad. */
public abstract class NativeAdResult extends AdResult {
}
