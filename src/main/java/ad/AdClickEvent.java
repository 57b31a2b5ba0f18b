package ad;

/** A click on a loaded ad. */
public class AdClickEvent {
}
