package vn.vallatec.taxi.driver.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The packed decimal digits of the LGB taximeter's frames. */
public class BCDTest {

    @Test
    public void eachByteGivesItsTwoDigitsHighNibbleFirst() {
        assertEquals("012345", BCD.BCDtoString(new byte[]{0x01, 0x23, 0x45}));
        // A byte above 0x7F is negative in Java; its digits are still 9 and 8.
        assertEquals("98", BCD.BCDtoString(new byte[]{(byte) 0x98}));
        assertEquals("", BCD.BCDtoString(new byte[0]));
    }
}
