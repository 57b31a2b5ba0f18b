/*
 * A part of an animated drawing; it is told which contents come before and after it.
 */
package animation2;

import java.util.List;

public interface Content {
    void setContents(List contentsBefore, List contentsAfter);
}
