/*
 * Holds the extended IOU answer as read-only fields. Nothing here sets defaults, so a missing
 * string or list stays null, and callers check before use, as DetailPresenter does with pdfUrl.
 * The nested classes describe one extra contract and one evidence file, with their server codes
 * kept as plain ints.
 */
package com.hm.iou.jietiao.bean;

import java.util.List;

/** An IOU's contracts and evidence: the main PDF, extra contracts, evidence files and the viewer's permission. */
public class IOUExtResult {

    /**
     * An empty or null pdfUrl makes DetailPresenter report the file as not yet generated instead
     * of offering the PDF.
     */
    private String pdfUrl;
    private String pdfTitle;
    private String pdfContent;
    private List<ExtContract> exContractList;
    private List<ExtEvidence> exEvidenceList;
    /** 2: the viewer may use the membership services. */
    private int mainPermission;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPdfTitle() {
        return pdfTitle;
    }

    public String getPdfContent() {
        return pdfContent;
    }

    public List<ExtContract> getExContractList() {
        return exContractList;
    }

    public List<ExtEvidence> getExEvidenceList() {
        return exEvidenceList;
    }

    public int getMainPermission() {
        return mainPermission;
    }

    /** An extra contract; status 1 限时签约, 2 最新收录, 4 过期未签. */
    public static class ExtContract {
        private String contractId;
        private String title;
        private String content;
        private String pdfUrl;
        /**
         * Compared against the codes in the class comment; other values have no meaning within
         * this class.
         */
        private int status;

        public String getContractId() {
            return contractId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public int getStatus() {
            return status;
        }
    }

    /** A piece of evidence; type 1 汇款凭证, 2 收款凭证, 3 支付宝回单; fileType 2 PDF, else picture; checked 0 unseen. */
    public static class ExtEvidence {
        private String evidenceId;
        private int type;
        private String name;
        private int fileType;
        /**
         * IouApi.markVoucherSeen reports an opened item to the server; this field only carries the
         * state the server sent.
         */
        private int checked;
        private String content;
        private String fileUrl;

        public String getEvidenceId() {
            return evidenceId;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getFileType() {
            return fileType;
        }

        public int getChecked() {
            return checked;
        }

        public String getContent() {
            return content;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
