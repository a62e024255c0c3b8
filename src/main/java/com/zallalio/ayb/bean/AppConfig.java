/*
 * Mutable holder for a modified flag, an open flag, a version number and a city.
 */
package com.zallalio.ayb.bean;

public class AppConfig {
    public boolean isModified;
    public long version;
    public boolean isOpen;
    public String city ;
}
