// Stand-in for blankj utilcode's FileUtils: create-if-missing for files and folders, emptying a
// folder, and listing the files in a folder.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {

    private FileUtils() {
    }

    private static File file(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(file(dirPath));
    }

    private static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(file(filePath));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes everything inside the folder, keeping the folder; true when nothing is left. */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = file(dirPath);
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /** Files and folders in the folder (and below it when recursive); null when it is no folder. */
    public static List<File> listFilesInDir(String dirPath, boolean isRecursive) {
        File dir = file(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        List<File> list = new ArrayList<>();
        collect(dir, isRecursive, list);
        return list;
    }

    private static void collect(File dir, boolean isRecursive, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            out.add(child);
            if (isRecursive && child.isDirectory()) {
                collect(child, true, out);
            }
        }
    }
}
