// Stand-in for the pay SDK's order description (outside code, served by no registry).
package com.vivo.unionsdk.open;

import android.os.Bundle;

public class VivoPayInfo {
    final String productName;
    final String productDesc;
    final String productPrice;
    final String signature;
    final String appId;
    final String transNo;
    final String extInfo;

    public VivoPayInfo(String productName, String productDesc, String productPrice, String signature, String appId, String transNo, String extInfo) {
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.signature = signature;
        this.appId = appId;
        this.transNo = transNo;
        this.extInfo = extInfo;
    }

    /** The fields, by name. */
    public Bundle g() {
        Bundle fields = new Bundle();
        fields.putString("productName", productName);
        fields.putString("productDesc", productDesc);
        fields.putString("productPrice", productPrice);
        fields.putString("signature", signature);
        fields.putString("appId", appId);
        fields.putString("transNo", transNo);
        fields.putString("extInfo", extInfo);
        return fields;
    }
}
