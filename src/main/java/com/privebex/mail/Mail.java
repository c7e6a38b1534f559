/*
 * Holds one outgoing message for MailUtil.send: the to, cc and bcc receiver lists, a subject and
 * content that is sent as HTML. The lists start empty, and the getters return the live lists
 * rather than copies. The list setters replace a list whole, while the account/name overloads
 * append one Receiver to the current list.
 */
package com.privebex.mail;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件
 */
public class Mail {
    /**
     * 收件人
     */
    private List<Receiver> to = new ArrayList<Receiver>();
    /**
     * 抄送
     */
    private List<Receiver> cc = new ArrayList<Receiver>();
    /**
     * 不可见名单
     */
    private List<Receiver> bcc = new ArrayList<Receiver>();
    /**
     * 主题
     */
    private String subject;
    /**
     * 邮件内容
     */
    private String content;

    public List<Receiver> getTo() {
        return to;
    }

    /**
     * Replaces the whole list; MailUtil skips a null or empty list when building the message.
     */
    public void setTo(List<Receiver> to) {
        this.to = to;
    }

    public List<Receiver> getCc() {
        return cc;
    }

    public void setCc(List<Receiver> cc) {
        this.cc = cc;
    }

    public List<Receiver> getBcc() {
        return bcc;
    }

    public void setBcc(List<Receiver> bcc) {
        this.bcc = bcc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 设置收件人
     *
     * @param account
     * @param name
     */
    public void setTo(String account, String name) {
        // Appends rather than replaces, so repeated calls build up several recipients in call
        // order.
        Receiver receiver = new Receiver(account, name);
        this.to.add(receiver);
    }

    /**
     * 设置抄送
     *
     * @param account
     * @param name
     */
    public void setCc(String account, String name) {
        Receiver receiver = new Receiver(account, name);
        this.cc.add(receiver);
    }


    /**
     * 设置不可见名单
     *
     * @param account
     * @param name
     */
    public void setBcc(String account, String name) {
        Receiver receiver = new Receiver(account, name);
        this.bcc.add(receiver);
    }
}
