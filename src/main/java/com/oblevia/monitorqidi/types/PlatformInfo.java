/*
 * Holds a platform's server address, port, credentials and a flag, while subclasses supply login
 * and logout.
 */
package com.oblevia.monitorqidi.types;

public abstract class PlatformInfo {
    public String factoryId;
    public String ServerIP;
    public String ServerPort;
    public String userName;
    public String password;
    public boolean flag;
    public abstract void login();
    public abstract void logout();
}
