// Stand-in for AidlConstants of the Sunmi pay hardware SDK (a device library that no package
// registry serves). Only the card types WaitingReadCardFragment combines into a check mask.
package com.sunmi.pay.hardware.aidl;

public class AidlConstants {

    /**
     * Card kinds a card check can wait for. The values are distinct bit flags, because callers
     * OR them together into one mask.
     */
    public enum CardType {
        MAGNETIC(1),
        IC(1 << 1),
        NFC(1 << 2);

        private final int value;

        CardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
