/*
 * Read-only holder: all four values are fixed at construction, and each may be null.
 */
package com.hm.iou.lawyer.consult

/**
 * 律师对一次咨询的回答：头像、姓名、时间、内容。
 */
class ConsultAnswerItem(private val avatar: String?, private val name: String?,
                        private val time: String?, private val content: String?) {

    fun getAvatar(): String? = avatar

    fun getName(): String? = name

    fun getTime(): String? = time

    fun getContent(): String? = content
}
