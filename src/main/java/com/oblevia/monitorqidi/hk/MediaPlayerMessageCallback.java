package com.oblevia.monitorqidi.hk;

public interface MediaPlayerMessageCallback
{
    void onMessageCallback(int iLogId, int iMsgCode, int obj);
}
