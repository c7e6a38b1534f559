/*
 * Provides plain HTTP helpers over URLConnection: post sends a raw or form-encoded body, get reads
 * a response, and download hands back the raw stream. Text responses are read line by line as
 * UTF-8 and concatenated, so line breaks in the body are dropped. post and get log the request to
 * standard output. Only the connect timeout is set; no read timeout is set here.
 */
package com.privebex;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * Ten seconds, in milliseconds.
     */
    private static final int TIMEOUT = 10 * 1000;


    public static String post(String uri, String param) throws Exception{
        System.out.println("post请求:" + uri + "," + param);
        BufferedReader in = null;
        OutputStreamWriter out = null;
        URL url = new URL(uri);
        URLConnection httpConnection = url.openConnection();
        httpConnection.setConnectTimeout(TIMEOUT);
        // Output must be enabled before getOutputStream; for HTTP that call also switches the
        // request method from GET to POST.
        httpConnection.setDoOutput(true);
        httpConnection.setUseCaches(false);
        out = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
        out.write(param);
        out.flush();
        StringBuffer result = new StringBuffer();
        in = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            result.append(line);
        }
        in.close();
        return result.toString();
    }

    public static String post(String uri, Map<String, String> params) throws Exception{
        StringBuilder param = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Pairs are joined with '&' and each key and value is URL-encoded as UTF-8, e.g. {a:"x
            // y"} becomes a=x+y; pair order follows the map's iteration order.
            if (param.length() > 0) {
                param.append("&");
            }
            param.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return post(uri, param.toString());
    }

    public static String get(String uri) throws Exception{
        System.out.println("get请求:" + uri);
        BufferedReader in = null;
        URL url = new URL(uri);
        URLConnection httpConnection = url.openConnection();
        httpConnection.setConnectTimeout(TIMEOUT);
        httpConnection.setDoOutput(true);
        httpConnection.setUseCaches(false);
        StringBuffer result = new StringBuffer();
        in = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            result.append(line);
        }
        in.close();
        return result.toString();
    }

    public static InputStream download(String uri) throws Exception{
        URL url = new URL(uri);
        URLConnection httpConnection = url.openConnection();
        httpConnection.setConnectTimeout(TIMEOUT);
        httpConnection.setDoOutput(true);
        httpConnection.setUseCaches(false);
        // The caller owns the returned stream and must close it.
        return httpConnection.getInputStream();
    }

}
