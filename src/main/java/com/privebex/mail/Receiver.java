/*
 * Holds a mail address and a display name for one recipient; both are set only in the constructor
 * and cannot be changed.
 */
package com.privebex.mail;

/**
 * 邮件接收人
 */
public class Receiver {
    /**
     * 邮箱账号
     */
    private String account;
    /**
     * 名称
     */
    private String name;

    public Receiver(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
