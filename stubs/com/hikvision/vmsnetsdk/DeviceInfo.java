/*
 * Stand-in for the video platform vendor's client SDK, which no registry serves: the app reads no
 * member of a device's info, so it holds none.
 */
package com.hikvision.vmsnetsdk;

public class DeviceInfo {
}
