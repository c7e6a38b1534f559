/*
 * Provides file helpers: a rename that first clears the destination, a grant of read, write and
 * execute permission, and a relative-path calculation that turns backslashes into forward slashes
 * before stripping a root prefix. The String overload of renameTo checks both paths for null or
 * empty, then delegates to the File overload.
 */
package com.privebex;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class FileUtil {

    /**
     * 重命名文件，目标文件已存在时先删除
     *
     * @param origin 原文件(路径)
     * @param target 目标文件(路径)
     * @return 返回true表示成功，返回false表示文件移动失败
     */
    public static boolean renameTo(File origin, File target) throws Exception {
        if (origin == null) {
            throw new Exception("原文件为空");
        }
        if (target == null) {
            throw new Exception("目标文件为空");
        }
        // del starts true so a missing target goes straight to the rename; only an existing target
        // that cannot be deleted throws.
        boolean del = true;
        if (target.exists()) {
            del = target.delete();
        }
        if (del) {
            // The rename result is passed through, so false means the move was refused even after
            // the target was cleared.
            return origin.renameTo(target);
        } else {
            throw new Exception("原文件存在且无法删除");
        }
    }

    public static boolean renameTo(String originPath, String targetPath) throws Exception {
        if (originPath == null || "".equals(originPath)) {
            throw new Exception("原文件路径为空");
        }
        if (targetPath == null || "".equals(targetPath)) {
            throw new Exception("目标文件路径为空");
        }

        File origin = new File(originPath);
        File target = new File(targetPath);
        return renameTo(origin, target);
    }

    /**
     * 对某一文件添加所有权限
     *
     * @param file      文件
     * @param ownerOnly 仅所有者拥有（true）
     * @return true表示成功 false表示失败
     */
    public static boolean chmod(File file, boolean ownerOnly) {
        boolean read = file.setReadable(true, ownerOnly);
        boolean write = file.setWritable(true, ownerOnly);
        boolean exe = file.setExecutable(true, ownerOnly);
        // All three setters run even if an earlier one failed; the result is true only if each
        // succeeded.
        return read && write && exe;
    }

    /**
     * 对某一文件添加所有权限
     *
     * @param file 文件
     * @return true表示成功 false表示失败
     */
    public static boolean chmod(File file) {
        // Defaults to owner-only permissions.
        return chmod(file, true);
    }

    /**
     * 相对路径
     *
     * @param file     文件
     * @param rootPath 根路径
     * @return 从根路径到文件的相对路径
     */
    public static String getRelativePath(File file, String rootPath) {
        if (file == null) {
            return "";
        }
        if (StringUtils.isEmpty(rootPath)) {
            return file.getPath();
        }
        // Both sides use forward slashes so a root such as C:\data matches C:/data/... in the
        // absolute path.
        rootPath = rootPath.replaceAll("\\\\", "/");

        String absolutePath = file.getAbsolutePath().replaceAll("\\\\", "/");
        if (file.isDirectory()) {
            // Directories get a trailing slash, so root "/data/" against directory /data/logs
            // gives "logs/".
            absolutePath += "/";
        }
        int index = absolutePath.indexOf(rootPath);

        // The first occurrence of rootPath is cut off, e.g. root "/data" and file /data/a.txt give
        // "/a.txt".
        return absolutePath.substring(index + rootPath.length());
    }


}
