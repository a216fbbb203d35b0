/*
 * Holds a balance-water response, a result code plus a list of JoyProtocol$BalanceWater entries,
 * and converts it to and from the protobuf nano wire format. mergeFrom adds each run of field-2
 * entries it reads to the end of the current array. computeSerializedSize and writeTo go through
 * the array in order and skip null slots. clear sets the code to 1 and the list to the shared
 * empty array.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;

public final class JoyProtocol$HttpQueryMyBalanceWater extends ParcelableMessageNano
{
    private static volatile JoyProtocol$HttpQueryMyBalanceWater[] _emptyArray;
    /**
     * Public, and replaced rather than resized on each merge; null entries are allowed and are
     * left out when sizing and writing.
     */
    public JoyProtocol$BalanceWater[] balanceWater;
    public int resultCode;

    public JoyProtocol$HttpQueryMyBalanceWater()
    {
        clear();
    }

    public static JoyProtocol$HttpQueryMyBalanceWater[] emptyArray()
    {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new JoyProtocol$HttpQueryMyBalanceWater[0];
            }
        return _emptyArray;
    }

    public static JoyProtocol$HttpQueryMyBalanceWater parseFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        return new JoyProtocol$HttpQueryMyBalanceWater().mergeFrom(input);
    }

    public static JoyProtocol$HttpQueryMyBalanceWater parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return (JoyProtocol$HttpQueryMyBalanceWater)MessageNano.mergeFrom(new JoyProtocol$HttpQueryMyBalanceWater(), data);
    }

    public final JoyProtocol$HttpQueryMyBalanceWater clear()
    {
        this.resultCode = 1;
        // Uses the shared empty array from JoyProtocol$BalanceWater instead of null, so the length
        // checks below see 0.
        this.balanceWater = JoyProtocol$BalanceWater.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    protected final int computeSerializedSize()
    {
        int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.balanceWater != null) && (this.balanceWater.length > 0))
            for (int j = 0; j < this.balanceWater.length; j++)
            {
                JoyProtocol$BalanceWater water = this.balanceWater[j];
                // Each non-null entry costs its tag, a length prefix and its own size; nulls are
                // skipped here exactly as in writeTo, so the two agree.
                if (water != null)
                    i += CodedOutputByteBufferNano.computeMessageSize(2, water);
            }
        return i;
    }

    public final JoyProtocol$HttpQueryMyBalanceWater mergeFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            int i = input.readTag();
            switch (i)
            {
                case 0:
                    return this;
                case 8:
                {
                    int j = input.readInt32();
                    // unknown result codes are ignored
                    switch (j)
                    {
                        case 1:
                        case 2:
                        case 4:
                            this.resultCode = j;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Tag 18 is field 2 with the length-delimited wire type, one embedded message per
                // occurrence.
                case 18:
                {
                    // getRepeatedFieldArrayLength counts this tag and the 18 tags that directly
                    // follow it, then returns to the current position, so k is at least 1.
                    int k = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int l;
                    if (this.balanceWater == null)
                        l = 0;
                    else
                        l = this.balanceWater.length;
                    // New entries go after the existing ones: with 2 entries held and k of 3, the
                    // array has 5 slots, the loop fills slots 2 and 3 and reads the tag after
                    // each, and slot 4 is filled below.
                    JoyProtocol$BalanceWater[] waters = new JoyProtocol$BalanceWater[k + l];
                    if (l != 0)
                        System.arraycopy(this.balanceWater, 0, waters, 0, l);
                    for (; l < -1 + waters.length; l++)
                    {
                        waters[l] = new JoyProtocol$BalanceWater();
                        input.readMessage(waters[l]);
                        // Consumes the next tag, which the count above showed is another 18.
                        input.readTag();
                    }
                    // the last element is read without consuming the following tag
                    waters[l] = new JoyProtocol$BalanceWater();
                    input.readMessage(waters[l]);
                    this.balanceWater = waters;
                    break;
                }
                default:
                    // Unknown fields are skipped; a false result, which comes on an end-group tag,
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
            }
        }
    }

    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException
    {
        // The result code is written even at its default; the entries follow in array order as
        // field 2.
        output.writeInt32(1, this.resultCode);
        if ((this.balanceWater != null) && (this.balanceWater.length > 0))
        {
            for (int i = 0; i < this.balanceWater.length; i++)
            {
                JoyProtocol$BalanceWater water = this.balanceWater[i];
                if (water != null)
                    output.writeMessage(2, water);
            }
        }
        super.writeTo(output);
    }
}
