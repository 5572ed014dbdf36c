/*
 * Plain holder for a point's name, id, url, duser and dpwd, all starting as null.
 */
package com.oblevia.monitorqidi.types;

public class PointInfo {
    public String name = null;
    public String id = null;
    public String url = null;
    public String duser = null;
    public String dpwd = null;
}
