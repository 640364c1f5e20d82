/*
 * Holds the settings of one work request in public mutable fields; setPeriodic sets both periodic
 * durations together.
 */
package workspecs;

/**
 * What a work request asks for. Intervals and delays are stored as they are given.
 */
public class WorkSpec {

    public static final String TAG = "WorkSpec";

    public Class workerClass;
    public workapi.WorkData input;
    public workapi.WorkConstraints constraints;
    public long initialDelay;
    public workapi.BackoffPolicy backoffPolicy;
    public long backoffDelayMillis;
    public boolean expedited;
    public workapi.OutOfQuotaPolicy outOfQuotaPolicy;
    public long intervalDuration;
    public long flexDuration;

    // The caller applies the 15 minute minimum.
    public void setPeriodic(long intervalDuration, long flexDuration) {
        // The flex is not compared with the interval, so any pair is stored exactly as passed in.
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
    }
}
