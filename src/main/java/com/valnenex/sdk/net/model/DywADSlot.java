/*
 * A plain bean of seven text fields. Every field has a getter, and all but `showID` have a setter.
 * Nothing in the class checks or converts values, so numbers such as the eCPM stay as whatever
 * text was set.
 */
package com.valnenex.sdk.net.model;

/**
 * One ad event to log: slot, format, eCPM, event name, error info and extension.
 */
public class DywADSlot {
    private String slotID;
    private String adFormat;
    /**
     * Has no setter. It stays null unless it is filled by reflection, as `JsonUtility` does for a
     * matching "showID" key.
     */
    private String showID;
    /**
     * Kept as text, so a caller must parse it before doing any arithmetic.
     */
    private String ecpm;
    /**
     * Free text; the class places no limit on which event names are allowed.
     */
    private String event;
    private String info;
    private String extension;

    public String getSlotID() {
        return slotID;
    }

    public void setSlotID(String slotID) {
        this.slotID = slotID;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public String getShowID() {
        return showID;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
