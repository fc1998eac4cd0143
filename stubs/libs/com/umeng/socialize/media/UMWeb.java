// Stand-in for the Umeng share SDK's UMWeb: a link to share with its title, thumbnail and description.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "web " + url + " \"" + title + "\" (" + description + ")" + (thumb != null ? " thumb " + thumb : "");
    }
}
