/*
 * Lifecycle states that a live player reports through its state getter.
 */
package com.oblevia.monitorqidi.hk;

public enum LiveState
{
    INIT,
    STREAM,
    DISPLAY,
    RELEASE
}
