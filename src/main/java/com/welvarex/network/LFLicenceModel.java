/*
 * Fields of the licence metadata JSON, filled by Gson.
 */
package com.welvarex.network;

import java.io.Serializable;

public class LFLicenceModel implements Serializable {

    public String md5;
    public String lic_url;
    public long start_time;
    public long expired_time;

}
