/*
 * A list item with no playback, because startPlayUI does nothing and getUrl returns null.
 */
package com.oblevia.monitorqidi.ui;

public class ParentPointContentItem extends PointContentItem {

    public void startPlayUI() {

    }

    //返回视频url
    public String getUrl() {
        return null;
    }
}
