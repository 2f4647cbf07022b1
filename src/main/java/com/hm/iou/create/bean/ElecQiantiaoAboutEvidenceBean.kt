package com.hm.iou.create.bean

import java.io.Serializable

/** The evidence of an owe note's debt: its kind, and the picture with its cropped copy. */
data class ElecQiantiaoAboutEvidenceBean(
        var evidenceName: String? = null,
        var evidenceType: String? = null,
        var imagePath: String? = null,
        var imageId: String? = null,
        var cropImagePath: String? = null,
        var cropImageId: String? = null) : Serializable
