/*
 * Wraps one Aliyun OSS client per instance for uploading, deleting, streaming, downloading and
 * listing objects. Endpoint, credentials and the default bucket come from oss.properties on the
 * classpath and are read once when the class initialises; if loading fails, these values are null
 * rather than class loading failing. download reads through get, writes to a sibling temporary
 * file and then renames it over the target. Call shutdown when an instance is no longer needed to
 * release its client.
 */
package com.privebex;

import com.aliyun.oss.ClientException;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.OSSException;
import com.aliyun.oss.model.ListObjectsRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.OSSObjectSummary;
import com.aliyun.oss.model.ObjectListing;
import com.aliyun.oss.model.ObjectMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class OSSClientHelper {

    private static final String OSS_PROPERTY = "oss.properties";
    /**
     * Must come before the fields that read it, since static initialisers run in text order.
     */
    private static final Properties PROP = getProperties(OSS_PROPERTY);
    private static final String ENDPOINT = PROP.getProperty("endpoint");
    private static final String ACCESS_KEY_ID = PROP.getProperty("accessKeyId");
    private static final String ACCESS_KEY_SECRET = PROP.getProperty("accessKeySecret");
    public static final String BUCKET = PROP.getProperty("bucket");
    private static final int MAX_KEYS = 200;
    private static final int CACHE = 10 * 1024;

    /**
     * Each instance creates its own client from the shared static settings.
     */
    private OSSClient client = new OSSClient(ENDPOINT, ACCESS_KEY_ID, ACCESS_KEY_SECRET);


    public void upload(String bucketName, String filePath, InputStream input ,String contentType) throws OSSException, ClientException, IOException {
        ObjectMetadata om = new ObjectMetadata();
        om.setContentType(contentType);
        // The object is stored under filePath as its key, with only the content type set in its
        // metadata.
        client.putObject(bucketName, filePath, input, om);
    }

    public void delete(String bucketName, String key) {
        client.deleteObject(bucketName, key);
    }

    public InputStream get(String bucket,String filePath){
        try {
            OSSObject ossObject = client.getObject(bucket, filePath);
            return ossObject.getObjectContent();
        } catch (Exception e) {
            // Any failure, such as a missing key or a network error, becomes null, which download
            // treats as a failed download.
            return null;
        }

    }

    /**
     * Suffix added to the target path for the file being written during a download.
     */
    public static final String TEMP = ".temp";

    /**
     * 先下载到临时文件，再重命名为目标文件
     *
     * @param bucket     容器名
     * @param filePath   文件路径
     * @param targetPath 目标路径
     * @return true表示下载成功 false表示下载失败
     */
    public boolean download(String bucket, String filePath, String targetPath) throws Exception {
        InputStream inputStream = this.get(bucket, filePath);
        if (inputStream == null) {
            return false;
        }
        // Writing to a temporary file first means the target path only appears after the whole
        // object has been copied.
        String tempPath = targetPath + TEMP;
        File tempFile = new File(tempPath);
        File parentFile = tempFile.getParentFile();
        // Missing parent folders are created before the output stream is opened.
        if (!parentFile.exists() || !parentFile.isDirectory()) {
            parentFile.mkdirs();
        }
        //基础输出流
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(tempFile);
            // Copies in 10 KB chunks, writing only the ch bytes each read filled.
            byte[] buffer = new byte[CACHE];
            int ch = 0;
            while ((ch = inputStream.read(buffer)) != -1) {
                fileOut.write(buffer, 0, ch);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // Both streams are closed in finally whether or not copying succeeded.
            inputStream.close();
            if (fileOut != null) {
                fileOut.flush();
                fileOut.close();
            }
        }
        File file = new File(targetPath);
        // The rename result is returned, so false can mean the copy finished but the .temp file
        // was not moved to the target.
        return tempFile.renameTo(file);
    }

    /**
     * try to get all objects
     *
     * @param bucketName
     * @return
     */
    public List<OSSObjectSummary> getAllObjects(String bucketName) throws Exception {
        String nextMarker = null;
        ObjectListing objectListing;

        List<OSSObjectSummary> result = new ArrayList<OSSObjectSummary>();
        // Pages through the listing MAX_KEYS at a time, feeding each response's next marker into
        // the next request until the listing is no longer truncated; the first request has a null
        // marker and starts from the beginning.
        do {
            ListObjectsRequest request = new ListObjectsRequest(bucketName);
            request.setMarker(nextMarker);
            request.setMaxKeys(MAX_KEYS);
            objectListing = client.listObjects(request);
            List<OSSObjectSummary> sums = objectListing.getObjectSummaries();
            result.addAll(sums);
            nextMarker = objectListing.getNextMarker();
        } while (objectListing.isTruncated());
        return result;
    }

    /**
     * 加载properties文件，失败时返回空配置
     *
     * @param file
     * @return
     */
    private static Properties getProperties(String file) {
        try {
            return PropertiesUtil.getProperties(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning empty Properties lets the static fields become null instead of failing
            // class initialisation.
            return new Properties();
        }
    }

    public void shutdown() {
        client.shutdown();
    }

}
