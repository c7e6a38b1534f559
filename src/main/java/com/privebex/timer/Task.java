package com.privebex.timer;

/**
 * 定时任务接口
 */
public interface Task {

    /**
     * 开始执行定时任务
     * 定时任务的具体执行体
     */
    void start();

}
