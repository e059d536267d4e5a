// Stand-in for the union SDK's server addresses (outside code, served by no registry).
package com.vivo.unionsdk;

public class RequestUrls {
    /** Reaches this machine through the hosts setting that the build gives. */
    public static final String ACTIVITIES = "http://union.sdk-service.example:8997/activities";
}
