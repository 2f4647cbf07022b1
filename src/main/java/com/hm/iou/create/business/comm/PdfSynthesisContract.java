package com.hm.iou.create.business.comm;

/** What a PDF-making screen asks of its presenter. */
public interface PdfSynthesisContract {

    /** 0 借条, 1 收条, 2 合同, 3 欠条: picks the stage texts. */
    void setContractType(int contractType);
}
