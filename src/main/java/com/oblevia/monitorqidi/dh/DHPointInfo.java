/*
 * Point item whose play action does nothing and whose URL is always null.
 */
package com.oblevia.monitorqidi.dh;

import com.oblevia.monitorqidi.ui.PointContentItem;

public class DHPointInfo extends PointContentItem {

    @Override
    public void startPlayUI() {
        
    }
    
    @Override
    public String getUrl() {
        return null;
    }
}
