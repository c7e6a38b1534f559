package com.privebex.timer;

public class HourTaskTimer extends TaskTimer {

    /**
     * @param th
     * @param time 格式：HH:mm
     */
    public HourTaskTimer(Task th, String time) {
        super(th, time);
    }

    @Override
    void setScheduleAtFixedRate() {
        timer.scheduleAtFixedRate(this, 0, 3600000L);
    }
}
