/*
 * Builds a DayTaskTimer around a SynDayTask with the HH:mm time 22:00.
 */
package com.privebex.timer;

public class TimerDemo {
    public static void main(String[] args){
        /**
         * 每天晚上22:00 执行同步任务
         */
        String time = "22:00";
        new DayTaskTimer(new SynDayTask(), time);
    }
}
