package com.elrinix.app.podcast.event;

/**
 * Mutable counter holder; the int constructor fills limit, not total, and leaves total, count and
 * index at zero.
 */
public class CounterEvent {
    private int total;
    private int count;
    private int index;
    private int limit;

    public CounterEvent() {
    }

    public CounterEvent(int totalCount) {
        this.limit = totalCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
