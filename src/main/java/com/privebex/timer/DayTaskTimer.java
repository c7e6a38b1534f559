/*
 * Task timer that repeats its task once per day.
 */
package com.privebex.timer;

/**
 * 每天执行一次的定时任务
 */
public class DayTaskTimer extends TaskTimer {
    /**
     *
     * @param task
     * @param time 格式：HH:mm
     */
    public DayTaskTimer(Task task, String time) {
        super(task, time);
    }

    @Override
    void setScheduleAtFixedRate() {
        // 86400000 ms is 24 hours, repeated from the date getFirstRunDate returns.
        timer.scheduleAtFixedRate(this, getFirstRunDate(), 86400000L);
    }
}
