/*
 * Checks that a protocol message with a repeated nested message field comes back unchanged through
 * a Parcel. It runs on the plain Application class, so the app's own start-up is left out. The
 * checks cover the enum result code, the set and unset fields of the nested entries, and the
 * encoded bytes.
 */
package com.ralredor.lovebirds.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolParcelTest {

    @Test
    public void nestedRepeatedMessageSurvivesParcel() {
        JoyProtocol$HttpQueryMyBalanceWater sent = new JoyProtocol$HttpQueryMyBalanceWater();
        sent.resultCode = JoyProtocol$HttpQueryMyBalanceWater$ResultCode.SESSION_ERROR;
        // The two entries set different fields, so the has-flags read back show which fields were
        // sent.
        sent.balanceWater = new JoyProtocol$BalanceWater[] {
                new JoyProtocol$BalanceWater().setDatetime("2026-12-01").setAmt(-20).setMessage("礼物"),
                new JoyProtocol$BalanceWater().setAmt(500).setReasonType("recharge"),
        };

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sent, 0);
        // Rewinding to 0 is needed before reading, because writing leaves the position at the end
        // of the data.
        parcel.setDataPosition(0);
        JoyProtocol$HttpQueryMyBalanceWater read =
                parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();

        assertEquals(JoyProtocol$HttpQueryMyBalanceWater$ResultCode.SESSION_ERROR, read.resultCode);
        assertEquals(2, read.balanceWater.length);
        assertEquals("礼物", read.balanceWater[0].getMessage());
        assertEquals(-20, read.balanceWater[0].getAmt());
        assertTrue(read.balanceWater[1].hasReasonType());
        assertTrue(!read.balanceWater[1].hasDatetime());
        // Equal encodings show that nothing else changed, unset fields included.
        assertArrayEquals(MessageNano.toByteArray(sent), MessageNano.toByteArray(read));
    }
}
