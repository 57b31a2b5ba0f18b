/*
 * Keeps item sizes keyed by position and packs them, in position order, into lines whose summed
 * width stays within maxSize, opening a new line when the next item would exceed it. setItem and
 * removeItems first drop the line holding the changed position and the lines after it through
 * invalidateFrom. They then change the items, and rebuildLines repacks from the first item not
 * counted in a kept line. A maxSize of zero or less makes setItem, removeItems and rebuildLines do
 * nothing. Setting locked stops invalidateFrom and rebuildLines from touching the lines.
 */
package app.layout;

import android.graphics.Point;
import android.util.SparseArray;

/**
 * Groups item sizes into lines whose total width stays within maxSize.
 */
public final class LineCache {
    public int maxSize;
    /**
     * While true, setItem and removeItems still change the items, but the lines are neither
     * dropped nor rebuilt.
     */
    public boolean locked = false;
    public final SparseArray<Point> items;
    public final SparseArray<Line> lines;

    public LineCache(int maxSize) {
        this.maxSize = maxSize;
        this.items = new SparseArray<>();
        this.lines = new SparseArray<>();
    }

    public final boolean isEnabled() {
        return this.maxSize > 0;
    }

    public static void addToLine(Line line, Point point, int index) {
        line.itemCount++;
        line.totalWidth += point.x;
        int height = point.y;
        int maxHeight = line.maxHeight;
        // Because the check below uses ==, a tie moves maxHeightIndex to the later item: heights 5
        // then 5 leave the index on the second one.
        int newMaxHeight = height > maxHeight ? height : maxHeight;
        line.maxHeight = newMaxHeight;
        if (height == newMaxHeight) {
            line.maxHeightIndex = index;
        }
    }

    public final void invalidateFrom(int position) {
        if (this.locked) {
            return;
        }
        int lineIndexOf = lineIndexOf(position);
        SparseArray<Line> sparseArray = this.lines;
        Line line = sparseArray.get(lineIndexOf, null);
        // A position past every cached line gives -1 from lineIndexOf, and then only the last line
        // is dropped so that an appended item can join it on rebuild.
        if (line == null && sparseArray.size() > 0) {
            sparseArray.remove(sparseArray.size() - 1);
        }
        // Removes the found line and every later key up to the first gap in the line indexes.
        while (line != null) {
            sparseArray.remove(lineIndexOf);
            lineIndexOf++;
            line = sparseArray.get(lineIndexOf, null);
        }
    }

    public final int lineIndexOf(int position) {
        if (!isEnabled()) {
            return -1;
        }
        int count = 0;
        for (int i = 0; i < this.lines.size(); i++) {
            count += this.lines.get(i).itemCount;
            if (count >= position + 1) {
                return i;
            }
        }
        return -1;
    }

    public final void rebuildLines() {
        Line line;
        if (isEnabled() && !this.locked) {
            int placed = 0;
            for (int i = 0; i < this.lines.size(); i++) {
                placed += this.lines.get(i).itemCount;
            }
            SparseArray<Point> sparseArray = this.items;
            // With items keyed from 0 without gaps, placed is also the position of the first
            // unplaced item. When none is left, index -1 finds no point and the packing loop is
            // skipped.
            int index = placed >= sparseArray.size() ? -1 : placed;
            Point point = sparseArray.get(index, null);
            int size = this.lines.size();
            if (isEnabled()) {
                int lineIndexOf = lineIndexOf(index);
                line = isEnabled() ? this.lines.get(lineIndexOf, null) : null;
            } else {
                line = null;
            }
            if (line == null) {
                line = new Line();
            } else {
                size = lineIndexOf(index);
            }
            int width = line.totalWidth;
            while (point != null) {
                int newWidth = width + point.x;
                if (newWidth <= this.maxSize) {
                    addToLine(line, point, index);
                } else {
                    // An item that would overflow stores the current line under key size and
                    // starts a new line with itself. With maxSize 100 and widths 60, 50, 30 this
                    // gives [60] and [50, 30].
                    this.lines.put(size, line);
                    line = new Line();
                    addToLine(line, point, index);
                    size++;
                    newWidth = point.x;
                }
                index++;
                point = (Point) sparseArray.get(index, null);
                width = newWidth;
            }
            // The last open line is stored only if it received at least one item.
            if (line.itemCount > 0) {
                this.lines.append(size, line);
            }
        }
    }

    public final void removeItems(int start, int count) {
        if (!isEnabled()) {
            return;
        }
        invalidateFrom(start);
        // Clamps count so removal stops at the last stored item: with 5 items, start 3 and count
        // 4, count becomes 2.
        if (start + count > this.items.size()) {
            count = this.items.size() - start;
        }
        for (int i = 0; i < count; i++) {
            this.items.remove(start + i);
        }
        // Shifts each later item down by count until the first missing key, so positions stay
        // contiguous for rebuildLines.
        for (int i = start + count; this.items.get(i, null) != null; i++) {
            Point moved = this.items.get(i);
            this.items.remove(i);
            this.items.put(i - count, moved);
        }
        rebuildLines();
    }

    public final void setItem(Point point, int position) {
        if (!isEnabled()) {
            return;
        }
        SparseArray<Point> sparseArray = this.items;
        if (sparseArray.get(position, null) != null) {
            // Point.equals compares x and y, so an unchanged size returns without invalidating or
            // rebuilding any line.
            if (!sparseArray.get(position).equals(point)) {
                invalidateFrom(position);
                sparseArray.put(position, point);
                rebuildLines();
                return;
            }
            return;
        }
        invalidateFrom(position);
        sparseArray.put(position, point);
        rebuildLines();
    }
}
