package com.privebex.timer;

/**
 * 每天执行一次的定时任务
 */
public class DayTaskTimer extends TaskTimer {
    /**
     *
     * @param th
     * @param time 格式：HH:mm
     */
    public DayTaskTimer(Task th, String time) {
        super(th, time);
    }

    @Override
    void setScheduleAtFixedRate() {
        timer.scheduleAtFixedRate(this, getProofDate(), 86400000L);
    }
}
