/*
 * Player contract: set the parameters, start rendering onto a surface view, then stop; outcomes
 * are reported as message codes to a registered callback.
 */
package com.oblevia.monitorqidi.hk;

import android.view.SurfaceView;

public abstract class MediaPlayer
{
    /**
     * Consecutive message codes from 10000, one for each play, open-failure or stop outcome.
     */
    public static final int PLAY_RTSP_SUCCESS      = 10000;

    public static final int START_OPEN_FAILED      = 10001;

    public static final int PLAY_DISPLAY_SUCCESS   = 10002;

    public static final int STOP_SUCCESS           = 10003;

    /**
     * <p>
     * configuration parameters.
     * </p>
     */
    public abstract void setParam(int key, String url, String user, String password);

    /**
     * <p>
     * Start play.
     * </p>
     * 
     * @param surfaceView
     *            {@link SurfaceView}
     */
    public abstract void start(SurfaceView surfaceView) throws NetException;

    /**
     * <p>
     * Stop play.
     * </p>
     */
    public abstract void stop();
    
    public abstract void setMessageCallback(MediaPlayerMessageCallback callback, int channel);

}
