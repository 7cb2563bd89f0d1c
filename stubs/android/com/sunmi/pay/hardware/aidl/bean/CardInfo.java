// Stand-in for CardInfo of the Sunmi pay hardware SDK (a device library that no package registry
// serves): the card data a V1 card check reports. Only the track the app reads is kept.
package com.sunmi.pay.hardware.aidl.bean;

public class CardInfo {
    /** Track 1 of a magnetic card, fields separated by '^'. */
    public String track1;
}
