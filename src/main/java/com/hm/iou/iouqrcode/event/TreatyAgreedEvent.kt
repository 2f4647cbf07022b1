package com.hm.iou.iouqrcode.event

/** Posted when the user agrees the supplementary treaty on its page. */
class TreatyAgreedEvent
