/*
 * A value object for one recorded message sample: wall time, type, CPU time, duration and record
 * time. Equality, hashing and the text form all use every one of the five fields, so two samples
 * are equal only when all five match.
 */
package app.history;

public final class HistoryMessageData {

    public final long wallTime;

    public final int msgType;

    public final long cpuTime;

    public final long duration;

    public final long recordTime;

    public HistoryMessageData(long wallTime, int msgType, long cpuTime, long duration, long recordTime) {
        this.wallTime = wallTime;
        this.msgType = msgType;
        this.cpuTime = cpuTime;
        this.duration = duration;
        this.recordTime = recordTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null. The class is final, so no subclass can make equality
        // asymmetric.
        if (!(o instanceof HistoryMessageData)) return false;
        HistoryMessageData that = (HistoryMessageData) o;
        if (this.wallTime != that.wallTime) return false;
        if (this.msgType != that.msgType) return false;
        if (this.cpuTime != that.cpuTime) return false;
        if (this.duration != that.duration) return false;
        return this.recordTime == that.recordTime;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR of its upper and lower 32 bits, then merged with
        // the usual multiplier 31. For example, wallTime 1 and msgType 2 give 1, then 31*1+2 = 33,
        // before cpuTime is added.
        int result = (int) (this.wallTime ^ (this.wallTime >>> 32));
        result = 31 * result + this.msgType;
        result = 31 * result + (int) (this.cpuTime ^ (this.cpuTime >>> 32));
        result = 31 * result + (int) (this.duration ^ (this.duration >>> 32));
        result = 31 * result + (int) (this.recordTime ^ (this.recordTime >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "HistoryMessageData(wallTime=" + this.wallTime + ", msgType=" + this.msgType + ", cpuTime=" + this.cpuTime + ", duration=" + this.duration + ", recordTime=" + this.recordTime + ')';
    }

}
