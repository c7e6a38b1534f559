/*
 * Reads a CSV file of member records, prints selected columns of each row and builds an HTML mail
 * body for each row. Recipient addresses are formed from the id column, but only the row whose
 * name matches one fixed value is actually sent.
 */
package com.privebex.csv;

import com.privebex.mail.Mail;
import com.privebex.mail.MailUtil;

import java.io.File;
import java.util.List;

public class CsvDemo {

    public static void main(String[] args) {
        File file = new File("/Users/example/Documents/2013级团员情况登记.csv");
        List<String> result = CSVUtil.importCsv(file);

        for (int i = 0; i < result.size(); i++) {
            String line = result.get(i);
            // Columns are taken by position after a plain comma split with no quote handling: 1
            // id, 2 name, 4 join date, 5 school, 6 introducer.
            String[] columns = line.split(",");
            String id = columns[1];
            String name = columns[2];
            String ruTuan = columns[4];
            String school = columns[5];
            String introduce = columns[6];
            System.out.println(id + "\t" + name + "\t" + ruTuan + "\t" + school + "\t" + introduce);
            String content = "亲~~</br>你的团员信息如下，麻烦亲保存好自己的相关信息，以备毕业后查用[如信息有误，请回邮件咨询]</br>" +
                    "<B>入团时间：</B>" + ruTuan + "</br>";
            // A "-" cell is replaced by a placeholder only after the console line was printed, so
            // the printed output still shows "-".
            if (school.equals("-")) {
                school = "(空缺)";
            }
            content += "<B>入团所在学校：</B>" + school + "</br>";
            if (introduce.equals("-")) {
                introduce = "(空缺)";
            }
            content += "<B>入团介绍人：</B>" + introduce + "</br>";
            content += "</br>----------</br>祝好~</br>张三</br>软件学院2013级本科  2班团支部";
            String subject = "团员信息";

            Mail mail = new Mail();
            // The recipient address is the id followed by a fixed mail domain.
            String account = id + "@mail.school.example";
            mail.setTo(account, name);
            mail.setContent(content);
            mail.setSubject(subject);

            // only send to the sender's own record
            if (name.equals("张三")) {
                try {
                    // Send failures are printed and the loop moves on to the next row.
                    MailUtil.send(mail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
