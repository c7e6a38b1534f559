/*
 * Hourly sync task whose start hands control to syn; the constants give 60000 and 3600000 ms.
 */
package com.privebex.timer;

/**
 * 每小时同步数据任务
 */
public class SynHourTask implements Task {

    private static final int ONE_MINUTE = 60 * 1000;
    private static final int ONE_HOUR = 60 * 60 * 1000;

    public void start() {
        syn();
    }

    private void syn() {

    }
}
