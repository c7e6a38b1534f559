/*
 * Sends mail through GreenMail's SMTP server and reads the stored messages back. One test sends
 * one HTML mail to a to, a cc and a bcc address and checks that each inbox got one copy with the
 * right subject, type, body and sender. The other writes a two-row CSV at the path CsvDemo reads
 * and checks that only the first row produces a mail.
 */
package com.privebex.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.ServerSetup;
import com.privebex.csv.CsvDemo;

/**
 * Sends through GreenMail on 127.0.0.1:25, where mail.properties points.
 */
class MailUtilTest {

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

    @Test
    void sendsHtmlMailToEveryReceiver() throws Exception {
        Mail mail = new Mail();
        mail.setTo("to@to.example", "收件人");
        mail.setCc("cc@cc.example", "抄送");
        mail.setBcc("bcc@bcc.example", "密送");
        mail.setSubject("团员信息");
        mail.setContent("<B>入团时间：</B>2014-05-04");

        MailUtil.send(mail);

        // The count is three because each recipient, including bcc, receives its own delivered
        // copy.
        assertEquals(3, greenMail.getReceivedMessages().length);
        for (String account : Arrays.asList("to@to.example", "cc@cc.example", "bcc@bcc.example")) {
            List<StoredMessage> inbox = greenMail.getManagers().getImapHostManager()
                    .getInbox(greenMail.getUserManager().getUserByEmail(account)).getMessages();
            assertEquals(1, inbox.size(), account);
            MimeMessage received = inbox.get(0).getMimeMessage();
            assertEquals("团员信息", received.getSubject());
            assertTrue(received.getContentType().startsWith("text/html"));
            assertEquals("<B>入团时间：</B>2014-05-04", received.getContent());
            assertEquals("sender@mail.school.example", ((InternetAddress) received.getFrom()[0]).getAddress());
        }
    }

    @Test
    void csvDemoMailsOnlyZhangSan() throws Exception {
        File csv = new File("/Users/example/Documents/2013级团员情况登记.csv");
        // Creates the parent folders in the real file system; the finally block deletes the file
        // but leaves the folders.
        csv.getParentFile().mkdirs();
        Files.write(csv.toPath(), Arrays.asList(
                "1,2013001,张三,男,2010-05-04,第一中学,-",
                "2,2013002,李四,女,2011-05-04,第二中学,王老师"), StandardCharsets.UTF_8);
        try {
            CsvDemo.main(new String[0]);
        } finally {
            csv.delete();
        }

        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(1, received.length);
        // The address is built from the row's student number, and the "-" in the introducer column
        // shows as (空缺) in the body.
        assertEquals("2013001@mail.school.example", ((InternetAddress) received[0].getAllRecipients()[0]).getAddress());
        String content = (String) received[0].getContent();
        assertTrue(content.contains("<B>入团时间：</B>2010-05-04"), content);
        assertTrue(content.contains("<B>入团介绍人：</B>(空缺)"), content);
    }
}
