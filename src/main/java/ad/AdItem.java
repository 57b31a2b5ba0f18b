package ad;

/** The ad that a slot asks for: its source, type and id. */
public class AdItem {
    public int sourceType;
    public int adType;
    public String adId;
}
