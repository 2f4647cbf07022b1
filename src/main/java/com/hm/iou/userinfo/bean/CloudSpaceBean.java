/*
 * A read-only cloud space answer. Free space is not sent but follows as totalSize minus usedSize;
 * for example, 1000 used of 5000 leaves 4000.
 */
package com.hm.iou.userinfo.bean;

import java.util.List;

/** The user's cloud space: bytes used of the total, and the files kept there. */
public class CloudSpaceBean {

    private long usedSize;
    private long totalSize;
    /**
     * This is null if the response has no file list.
     */
    private List<FileBean> files;

    public long getUsedSize() {
        return usedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public static class FileBean {
        private String name;
        private long size;

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }
    }
}
