/* Stand-in for the platform's push message. */
package com.jh.common.messagecenter;

public class MessagePacket {
    private final String productType;
    private final String productSecondType;
    private final String content;

    public MessagePacket(String productType, String productSecondType, String content) {
        this.productType = productType;
        this.productSecondType = productSecondType;
        this.content = content;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductSecondType() {
        return productSecondType;
    }

    public String getContent() {
        return content;
    }
}
