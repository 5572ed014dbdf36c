/*
 * Stores up to four favorite points in the shared preferences, one slot for each position from 0
 * to 3. setFavPoint writes a point's five string fields under keys made of a fixed prefix plus the
 * slot number. getFavPoint reads the same keys back into a new PointInfo. A slot outside that
 * range is ignored on write and gives null on read.
 */
package com.oblevia.monitorqidi.local;

import com.oblevia.monitorqidi.tools.LocalSettingUtils;
import com.oblevia.monitorqidi.types.PointInfo;

public class FavoriteManager {
    private static FavoriteManager mInstance = null;
    private static final int FAV_NUM = 4;

    private FavoriteManager() {
    }

    public static FavoriteManager getInstance() {
        if (mInstance == null) {
            mInstance = new FavoriteManager();
        }
        return mInstance;
    }

    public void setFavPoint(PointInfo pno, int position) {
        if (position >= FAV_NUM || position < 0)
            return;
        LocalSettingUtils.putStringValue("favorite_url" + position, pno.url);
        LocalSettingUtils.putStringValue("favorite_name" + position, pno.name);
        LocalSettingUtils.putStringValue("favorite_id" + position, pno.id);
        LocalSettingUtils.putStringValue("favorite_dusr" + position, pno.duser);
        LocalSettingUtils.putStringValue("favorite_dpwd" + position, pno.dpwd);
    }

    public PointInfo getFavPoint(int position) {
        if (position >= FAV_NUM || position < 0)
            return null;
        // A slot that was never written still gives a PointInfo, but each field is null because
        // the getter defaults to null.
        PointInfo pno = new PointInfo();
        pno.url = LocalSettingUtils.getStringValue("favorite_url" + position);
        pno.name = LocalSettingUtils.getStringValue("favorite_name" + position);
        pno.id = LocalSettingUtils.getStringValue("favorite_id" + position);
        pno.duser = LocalSettingUtils.getStringValue("favorite_dusr" + position);
        pno.dpwd = LocalSettingUtils.getStringValue("favorite_dpwd" + position);

        return pno;
    }
}
