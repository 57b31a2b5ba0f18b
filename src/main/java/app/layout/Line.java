/*
 * A mutable tally for one row of laid-out items: how many items it holds, their summed width, the
 * tallest height and the position of the item that set it.
 */
package app.layout;

public final class Line {
    public int itemCount = 0;
    public int totalWidth = 0;
    public int maxHeight = 0;
    /**
     * -1 means no item has set the maximum yet, as in an empty line.
     */
    public int maxHeightIndex = -1;

    @Override
    public final Object clone() {
        // Copies field by field into a new Line without calling super.clone, so Line does not need
        // to implement Cloneable.
        Line line = new Line();
        line.itemCount = this.itemCount;
        line.totalWidth = this.totalWidth;
        line.maxHeight = this.maxHeight;
        line.maxHeightIndex = this.maxHeightIndex;
        return line;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Line.class != obj.getClass()) {
            return false;
        }
        Line line = (Line) obj;
        if (this.itemCount == line.itemCount && this.totalWidth == line.totalWidth && this.maxHeight == line.maxHeight && this.maxHeightIndex == line.maxHeightIndex) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example with itemCount 1, totalWidth 10, maxHeight 5 and maxHeightIndex 0: 1*31+10 = 41,
        // 41*31+5 = 1276, 1276*31+0 = 39556.
        return (((((this.itemCount * 31) + this.totalWidth) * 31) + this.maxHeight) * 31) + this.maxHeightIndex;
    }

    @Override
    public final String toString() {
        return "Line{itemCount=" + this.itemCount + ", totalWidth=" + this.totalWidth + ", maxHeight=" + this.maxHeight + ", maxHeightIndex=" + this.maxHeightIndex + '}';
    }
}
