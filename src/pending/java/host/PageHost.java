package host;

import com.tormelin.frame.inflate.PageInflater;

/** A page of the app: its id (for tracking) and the inflater that builds its views. */
public interface PageHost {
    String getPageId();

    PageInflater getInflater();
}
