/*
 * Platform subclass whose login and logout both do nothing.
 */
package com.oblevia.monitorqidi.dh;

import com.oblevia.monitorqidi.types.PlatformInfo;

public class DHPlatformInfo extends PlatformInfo {

	@Override
	public void login() {
	}

	@Override
	public void logout() {
	}

}
