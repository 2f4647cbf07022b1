package com.hm.iou.iouqrcode.event

/** Tells the code list to reload when it comes back to the front. */
class QRCodeListRefreshEvent
