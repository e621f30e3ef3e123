/*
 * Tracks the free ids in the unsigned 32-bit range as an ascending list of disjoint inclusive
 * ranges, starting with one range covering all of 0 to 4294967295. allocate takes the lowest free
 * id from the first range. release takes one given id out of the free ranges by shrinking or
 * splitting the range that holds it. A range whose start passes its end is removed, so the list
 * holds no empty ranges.
 */
package app.util.common;

import java.util.LinkedList;
import java.util.ListIterator;

public final class IdAllocator {
    public final LinkedList<Range> ranges;

    public IdAllocator() {
        this.ranges = new LinkedList<Range>();
        this.ranges.add(new Range(0L, 4294967295L));
    }

    public final void release(final long id) {
        if (id < 0L || id > 4294967295L) {
            throw new IllegalArgumentException("Value for parameter 'id' was out of bounds, had " + id + ", but should be within [" + 0 + ":" + 4294967295L + "]");
        }
        // With no free ranges left, this throws even though the id would not be found in any
        // range.
        if (this.ranges.isEmpty()) {
            throw new IllegalStateException("No identifiers left");
        }
        // 4294967295 is only looked for in the last range and 0 only in the first. If that range
        // does not reach the id, the method returns without changes.
        if (id == 4294967295L) {
            final Range range = this.ranges.getLast();
            if (range.end == 4294967295L) {
                if ((range.end = range.end - 1L) < range.start) {
                    this.ranges.removeLast();
                }
                return;
            }
        }
        else if (id == 0L) {
            final Range range = this.ranges.getFirst();
            if (range.start == 0L) {
                if (++range.start > range.end) {
                    this.ranges.removeFirst();
                }
                return;
            }
        }
        else {
            final ListIterator<Range> iterator = this.ranges.listIterator();
            while (iterator.hasNext()) {
                final Range range = iterator.next();
                // Ranges are sorted, so ranges that end below the id are skipped, and the first
                // range that starts above it proves the id is not free.
                if (range.end < id) {
                    continue;
                }
                if (range.start <= id) {
                    if (range.start == id) {
                        if (++range.start > range.end) {
                            iterator.remove();
                        }
                        return;
                    }
                    if (range.end == id) {
                        if (--range.end < range.start) {
                            iterator.remove();
                        }
                        return;
                    }
                    // split the range around the id
                    iterator.add(new Range(id + 1L, range.end));
                    range.end = id - 1L;
                    return;
                }
                else {
                    break;
                }
            }
        }
        // the id is not free, so there is nothing to remove
    }

    public final long allocate() {
        if (this.ranges.isEmpty()) {
            throw new IllegalStateException("No identifiers left");
        }
        final Range range = this.ranges.getFirst();
        // The old start is returned and the range moves up by one; allocating from [7; 7] returns
        // 7 and removes the range.
        final long id = range.start++;
        if (range.start > range.end) {
            this.ranges.removeFirst();
        }
        return id;
    }

    public static final class Range {
        public long start;
        public long end;

        public Range(final long start, final long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public final String toString() {
            return "[" + this.start + "; " + this.end + "]";
        }
    }
}
