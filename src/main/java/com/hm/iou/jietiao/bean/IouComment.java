/*
 * Carries one comment as the server sends it; CommentAdapter shows createTime as received, without
 * reformatting it.
 */
package com.hm.iou.jietiao.bean;

/** One comment on an IOU: who wrote it, when, and what. */
public class IouComment {

    private String nickName;
    private String createTime;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
