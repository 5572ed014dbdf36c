/*
 * Receives a player's message code along with a channel number and an integer payload.
 */
package com.oblevia.monitorqidi.hk;

public interface MediaPlayerMessageCallback
{
    void onMessageCallback(int message, int channel, int data);
}
