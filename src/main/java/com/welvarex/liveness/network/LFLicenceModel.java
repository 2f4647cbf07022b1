/*
 * Licence descriptor parsed from JSON; its lic_url and md5 drive the second download.
 */
package com.welvarex.liveness.network;

import java.io.Serializable;

public class LFLicenceModel implements Serializable {

    public long   expired_time;
    public long   start_time;
    public String lic_url;
    public String md5;



}
