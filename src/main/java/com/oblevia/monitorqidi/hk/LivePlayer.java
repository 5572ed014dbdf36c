/*
 * Media player that can also report its current live state.
 */
package com.oblevia.monitorqidi.hk;

public abstract class LivePlayer extends MediaPlayer
{
    public abstract LiveState GetState();
}
