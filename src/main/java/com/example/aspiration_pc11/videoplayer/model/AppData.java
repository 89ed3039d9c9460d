/*
 * Plain data holder for one app entry: four string fields, an id, a name, an icon and a separate
 * app id, each read and replaced through its own getter and setter with no checks.
 */
package com.example.aspiration_pc11.videoplayer.model;

public class AppData {

    String Id;
    String Name;
    String Icon;
    String AppId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }
}
