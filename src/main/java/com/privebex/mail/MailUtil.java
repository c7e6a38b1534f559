/*
 * Sends a Mail over SMTP with JavaMail, using sender settings read once from mail.properties when
 * the class is loaded. send builds session properties with optional SSL and has createMimeMessage
 * assemble the sender, recipients, subject and HTML body. It then connects with the configured
 * account and password and delivers to the recipients of all three kinds.
 */
package com.privebex.mail;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 邮件工具
 */
public class MailUtil {

    private static final String MAIL_PROPERTY = "mail.properties";
    /**
     * Loaded during class initialisation before the fields below read from it; if loading fails
     * with IOException, they all see an empty Properties.
     */
    private static Properties PROP = getProperties(MAIL_PROPERTY);
    /**
     * parseBoolean yields false for a missing key, so DEBUG and ssl default to off.
     */
    private static boolean DEBUG = Boolean.parseBoolean(PROP.getProperty("DEBUG"));
    private static boolean SSL = Boolean.parseBoolean(PROP.getProperty("ssl"));
    private static String SMTP_PORT = String.valueOf(PROP.getProperty("smtpPort"));

    //发件人的 邮箱 和 密码，从配置文件读取
    private static final String charSet = "UTF-8";
    private static String myEmailAccount = PROP.getProperty("account");
    private static String myEmailName = PROP.getProperty("name");
    private static String myEmailPassword = PROP.getProperty("password");
    private static String myEmailSMTPHost = PROP.getProperty("smtp_host");

    /**
     * 发送邮件
     *
     * @param mail
     * @throws Exception
     */
    public static void send(Mail mail) throws Exception {
        List<Receiver> to = mail.getTo();
        List<Receiver> cc = mail.getCc();
        List<Receiver> bcc = mail.getBcc();
        String subject = mail.getSubject();
        String content = mail.getContent();

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", myEmailSMTPHost);
        props.setProperty("mail.smtp.auth", "true");

        // 启用 SSL 连接
        if (SSL) {
            props.setProperty("mail.smtp.port", SMTP_PORT);//设置端口
            // Routes the connection through an SSL socket, and fallback false stops a retry over a
            // plain socket if that fails.
            props.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.setProperty("mail.smtp.socketFactory.fallback", "false");
            props.setProperty("mail.smtp.socketFactory.port", SMTP_PORT);
        }

        // getDefaultInstance hands out the JVM-wide default session, so properties given on later
        // calls do not replace those of the first call.
        Session session = Session.getDefaultInstance(props);
        session.setDebug(DEBUG);

        MimeMessage message = createMimeMessage(session, to, cc, bcc, subject, content);
        Transport transport = session.getTransport();
        transport.connect(myEmailAccount, myEmailPassword);
        // getAllRecipients gathers the to, cc and bcc addresses, so each of them is handed to the
        // server.
        transport.sendMessage(message, message.getAllRecipients());
        transport.close();
    }

    /**
     * 创建邮件内容
     *
     * @param session
     * @param to
     * @param cc
     * @param bcc
     * @param subject
     * @param content
     * @return
     * @throws Exception
     */
    private static MimeMessage createMimeMessage(Session session, List<Receiver> to, List<Receiver> cc, List<Receiver> bcc,
                                                 String subject, String content) throws Exception {
        MimeMessage message = new MimeMessage(session);
        // 发件人
        message.setFrom(new InternetAddress(myEmailAccount, myEmailName, charSet));

        //设置收件人
        setReceiver(message, Message.RecipientType.TO, to);

        //设置抄送人
        setReceiver(message, Message.RecipientType.CC, cc);

        //设置不可见名单
        setReceiver(message, Message.RecipientType.BCC, bcc);

        // 邮件主题
        message.setSubject(subject, charSet);
        message.setContent(content, "text/html;charset=" + charSet);
        message.setSentDate(new Date());
        // saveChanges updates headers such as Message-ID and MIME type from the content before
        // sending.
        message.saveChanges();

        return message;
    }

    /**
     * 设置邮件目的地址
     *
     * @param message
     * @param type
     * @param receivers
     * @throws Exception
     */
    private static void setReceiver(MimeMessage message, Message.RecipientType type, List<Receiver> receivers) throws Exception {
        // A null or empty list leaves that recipient type unset, so a Mail with no cc adds no Cc
        // header.
        if (receivers == null || receivers.size() == 0) {
            return;
        }

        int size = receivers.size();
        InternetAddress[] addresses = new InternetAddress[size];

        for (int i = 0; i < size; i++) {
            Receiver receiver = receivers.get(i);
            String account = receiver.getAccount();
            String name = receiver.getName();
            addresses[i] = new InternetAddress(account, name, charSet);
            message.setRecipient(type, new InternetAddress(account, name, charSet));
        }

        // Setting the full array last replaces what the per-item setRecipient calls left behind;
        // without it, only the final receiver of each type would remain.
        message.setRecipients(type, addresses);
    }

    /**
     * 加载properties文件
     *
     * @param file
     * @return
     */
    private static Properties getProperties(String file) {
        Properties prop = new Properties();

        try {
            // The file is looked up through the thread's context class loader, so it must sit at
            // the classpath root, and it is read as UTF-8 so non-ASCII names survive.
            InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(file);
            prop.load(new InputStreamReader(inputStream, charSet));
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("fail to load property:" + file);
        }

        return prop;
    }
}
