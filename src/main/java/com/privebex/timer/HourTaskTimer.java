/*
 * Task timer that repeats its task every hour.
 */
package com.privebex.timer;

public class HourTaskTimer extends TaskTimer {

    /**
     * @param task
     * @param time 格式：HH:mm
     */
    public HourTaskTimer(Task task, String time) {
        super(task, time);
    }

    @Override
    void setScheduleAtFixedRate() {
        // A delay of 0 runs it at once; 3600000 ms is one hour.
        timer.scheduleAtFixedRate(this, 0, 3600000L);
    }
}
