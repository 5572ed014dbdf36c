/*
 * Stand-in for the video platform vendor's client SDK, which no registry serves: what a login
 * answers.
 */
package com.hikvision.vmsnetsdk;

public class ServInfo {
	public String sessionID;
}
