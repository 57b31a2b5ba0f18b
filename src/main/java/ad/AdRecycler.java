package ad;

/** Disposes of loaded ads that are no longer kept. */
public final class AdRecycler {
    private AdRecycler() {
    }

    public static void destroy(AdResult result) {
        if (result != null) {
            result.destroy();
        }
    }
}
