package ad;

/** Something that happened to an ad on screen. */
public class AdEvent {
}
