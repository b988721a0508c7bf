// Stand-in for Umeng Share's UMWeb (com.umeng.umsdk:share-core, not served here): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }
}
