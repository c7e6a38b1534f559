/*
 * Daily sync task whose start hands control to syn.
 */
package com.privebex.timer;

/**
 * 每天同步数据任务
 */
public class SynDayTask implements Task {

    public void start() {
        syn();
    }

    private void syn() {

    }
}
