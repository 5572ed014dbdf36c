/*
 * Stand-in for the video platform vendor's client SDK, which no registry serves: a camera's live
 * stream URL.
 */
package com.hikvision.vmsnetsdk;

public class RealPlayURL {
	public String url1;
}
