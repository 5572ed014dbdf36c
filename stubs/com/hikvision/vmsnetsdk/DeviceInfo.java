/*
 * Stand-in for the video platform vendor's client SDK, which no registry serves: the app reads
 * only the user and password that the device's stream takes.
 */
package com.hikvision.vmsnetsdk;

public class DeviceInfo {
	public String userName;
	public String password;
}
