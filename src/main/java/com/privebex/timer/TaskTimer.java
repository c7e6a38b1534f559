/*
 * Base class for jobs tied to an HH:mm time of day: each instance is itself the TimerTask, and run
 * passes control to the stored Task. The constructor calls the subclass's scheduling hook after
 * storing task and time, and before any field initializer in the subclass has run.
 */
package com.privebex.timer;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务基类
 */
public abstract class TaskTimer extends TimerTask {

    protected Timer timer = new Timer();
    private Task task;
    private String time;

    /**
     * @param task
     * @param time 格式：HH:mm
     */
    public TaskTimer(Task task, String time) {
        this.task = task;
        this.time = time;
        setScheduleAtFixedRate();
    }

    /**
     * 设置执行周期
     */
    abstract void setScheduleAtFixedRate();

    /**
     * 下一次执行的时间：今天的time，已过则为明天的time
     *
     * @return 首次执行时间
     */
    Date getFirstRunDate() {
        String[] hm = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, a time of 08:30 read at 09:00 is already past, so the first run moves to
        // 08:30 tomorrow.
        if (calendar.getTime().before(new Date())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTime();
    }

    @Override
    public void run() {
        task.start();
    }
}
