/*
 * Static license settings: a remote JSON address, a path segment name, and a day count of 15.
 */
package com.welvarex;

public class LFConfig {

    //license信息路径
    public static final String LICENSE_INFO_URL = "https://cloud-license.welvarex.cn/json/20190402142220ff8fe40908f74c6da983f247897533d8.json";

    //license的中间路径
    public static final String LICENSE_MIDDLE_PATH = "lfOCRBankLicense";

    public static final int DAYS_BEFORE_LIC_EXPIRED = 15;
}
