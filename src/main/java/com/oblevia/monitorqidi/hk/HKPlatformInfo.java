/*
 * Logs in by handing an http base address, built from the inherited server IP and port, and the
 * inherited credentials to the shared account manager; logout does nothing.
 */
package com.oblevia.monitorqidi.hk;

import com.oblevia.monitorqidi.client.AccountManager;
import com.oblevia.monitorqidi.types.PlatformInfo;

public class HKPlatformInfo extends PlatformInfo {

	@Override
	public void login() {
	    String addr = "http://" + ServerIP + ":" + ServerPort;
		AccountManager.getInstance().login(addr, userName, password, 2);
	}

	@Override
	public void logout() {
	}
}
