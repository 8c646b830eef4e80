// Stand-in for com.inmobi.ads.InMobiAdRequestStatus: why an InMobi ad request failed; here always
// because no ad is available.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private InMobiAdRequestStatus() {
    }

    public String getMessage() {
        return "No ad available";
    }
}
