/*
 * Holds a response with a result code and six optional 64-bit balances, and converts it to and
 * from the protobuf nano wire format. Each balance has set, get, has and clear methods, and a bit
 * in bitField0_ records whether it was set. computeSerializedSize and writeTo include a balance
 * only when its bit is on, but they always write the result code. mergeFrom reads tags until the
 * input ends, stores each value and sets its bit, and skips unknown fields. clear resets every
 * field and the cached size, and the constructor calls it.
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

public final class JoyProtocol$HttpQueryMyBalance extends ParcelableMessageNano
{
    /**
     * Shared zero-length array, created lazily by emptyArray; it is volatile so that a thread
     * seeing it non-null also sees the finished array.
     */
    private static volatile JoyProtocol$HttpQueryMyBalance[] _emptyArray;
    /**
     * Presence bits, one per balance: 0x1 myBalance_, 0x2 todayBalance_, 0x4 inviterBalance_, 0x8
     * saleBalance_, 0x10 virtBalance_, 0x20 lotteryBalance_.
     */
    private int bitField0_;
    private long inviterBalance_;
    private long lotteryBalance_;
    private long myBalance_;
    /**
     * Public and without a presence bit; it starts at 1, and mergeFrom only replaces it with 1, 2
     * or 4.
     */
    public int resultCode;
    private long saleBalance_;
    private long todayBalance_;
    private long virtBalance_;

    public JoyProtocol$HttpQueryMyBalance()
    {
        clear();
    }

    public static JoyProtocol$HttpQueryMyBalance[] emptyArray()
    {
        // Double-checked locking: the unlocked read skips the lock once the array exists, and the
        // second check under InternalNano.LAZY_INIT_LOCK stops two threads from each creating one.
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                    _emptyArray = new JoyProtocol$HttpQueryMyBalance[0];
            }
        return _emptyArray;
    }

    public static JoyProtocol$HttpQueryMyBalance parseFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        // Starts from a cleared message, so fields missing from the input keep their defaults.
        return new JoyProtocol$HttpQueryMyBalance().mergeFrom(input);
    }

    public static JoyProtocol$HttpQueryMyBalance parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        // MessageNano.mergeFrom parses the whole byte array into the new message and reports
        // malformed data as InvalidProtocolBufferNanoException.
        return (JoyProtocol$HttpQueryMyBalance)MessageNano.mergeFrom(new JoyProtocol$HttpQueryMyBalance(), data);
    }

    public final JoyProtocol$HttpQueryMyBalance clear()
    {
        this.bitField0_ = 0;
        // The default result code is 1; unlike the balances it has no presence bit, so it is still
        // written after clear.
        this.resultCode = 1;
        this.myBalance_ = 0L;
        this.todayBalance_ = 0L;
        this.inviterBalance_ = 0L;
        this.saleBalance_ = 0L;
        this.virtBalance_ = 0L;
        this.lotteryBalance_ = 0L;
        // -1 marks the serialized size as not yet computed, so a size cached from earlier contents
        // is not reused.
        this.cachedSize = -1;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance clearInviterBalance()
    {
        this.inviterBalance_ = 0L;
        // -5 is the complement of 4 (every bit but 0x4), so this clears only the inviterBalance_
        // bit; the other clear methods use -33, -2, -9, -3 and -17 the same way for 0x20, 0x1,
        // 0x8, 0x2 and 0x10.
        this.bitField0_ &= -5;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance clearLotteryBalance()
    {
        this.lotteryBalance_ = 0L;
        this.bitField0_ &= -33;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance clearMyBalance()
    {
        this.myBalance_ = 0L;
        this.bitField0_ &= -2;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance clearSaleBalance()
    {
        this.saleBalance_ = 0L;
        this.bitField0_ &= -9;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance clearTodayBalance()
    {
        this.todayBalance_ = 0L;
        this.bitField0_ &= -3;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance clearVirtBalance()
    {
        this.virtBalance_ = 0L;
        this.bitField0_ &= -17;
        return this;
    }

    protected final int computeSerializedSize()
    {
        // Must match writeTo field by field: field 1 is always counted, and each balance in fields
        // 2 to 7 only when its bit is set. A balance set to 0 still counts, because presence comes
        // from the bit and not from the value.
        int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);

        if ((0x1 & this.bitField0_) != 0)
            i += CodedOutputByteBufferNano.computeInt64Size(2, this.myBalance_);
        if ((0x2 & this.bitField0_) != 0)
            i += CodedOutputByteBufferNano.computeInt64Size(3, this.todayBalance_);
        if ((0x4 & this.bitField0_) != 0)
            i += CodedOutputByteBufferNano.computeInt64Size(4, this.inviterBalance_);
        if ((0x8 & this.bitField0_) != 0)
            i += CodedOutputByteBufferNano.computeInt64Size(5, this.saleBalance_);

        if ((0x10 & this.bitField0_) != 0)
            i += CodedOutputByteBufferNano.computeInt64Size(6, this.virtBalance_);
        if ((0x20 & this.bitField0_) != 0)
            i += CodedOutputByteBufferNano.computeInt64Size(7, this.lotteryBalance_);
        return i;
    }

    /**
     * Returns the stored value whether or not it was set; after clear it is 0, so use
     * hasInviterBalance to tell an explicit 0 from a missing field.
     */
    public final long getInviterBalance()
    {
        return this.inviterBalance_;
    }

    public final long getLotteryBalance()
    {
        return this.lotteryBalance_;
    }

    public final long getMyBalance()
    {
        return this.myBalance_;
    }

    public final long getSaleBalance()
    {
        return this.saleBalance_;
    }

    public final long getTodayBalance()
    {
        return this.todayBalance_;
    }

    public final long getVirtBalance()
    {
        return this.virtBalance_;
    }

    /**
     * Reads the 0x4 presence bit, which setInviterBalance and mergeFrom set and which
     * clearInviterBalance and clear remove.
     */
    public final boolean hasInviterBalance()
    {
        return (0x4 & this.bitField0_) != 0;
    }

    public final boolean hasLotteryBalance()
    {
        return (0x20 & this.bitField0_) != 0;
    }

    public final boolean hasMyBalance()
    {
        return (0x1 & this.bitField0_) != 0;
    }

    public final boolean hasSaleBalance()
    {
        return (0x8 & this.bitField0_) != 0;
    }

    public final boolean hasTodayBalance()
    {
        return (0x2 & this.bitField0_) != 0;
    }

    public final boolean hasVirtBalance()
    {
        return (0x10 & this.bitField0_) != 0;
    }

    public final JoyProtocol$HttpQueryMyBalance mergeFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        while (true)
        {
            // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint,
            // and 16, 24, 32, 40, 48 and 56 are fields 2 to 7 as varints. A tag of 0 means the
            // input has ended.
            int i = input.readTag();
            switch (i)
            {
                case 0:
                    return this;
                case 8:
                {
                    // Only 1, 2 and 4 are kept, the values that HttpQueryMyBalanceWater$ResultCode
                    // names SUCCESS, SESSION_ERROR and FAILED; any other value leaves resultCode
                    // as it was.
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
                case 16:
                    this.myBalance_ = input.readInt64();
                    // The value and its bit are both set, so the field counts as present and
                    // writeTo sends it back out, even when the value read was 0.
                    this.bitField0_ = (0x1 | this.bitField0_);
                    break;
                case 24:
                    this.todayBalance_ = input.readInt64();
                    this.bitField0_ = (0x2 | this.bitField0_);
                    break;
                case 32:
                    this.inviterBalance_ = input.readInt64();
                    this.bitField0_ = (0x4 | this.bitField0_);
                    break;
                case 40:
                    this.saleBalance_ = input.readInt64();
                    this.bitField0_ = (0x8 | this.bitField0_);
                    break;
                case 48:
                    this.virtBalance_ = input.readInt64();
                    this.bitField0_ = (0x10 | this.bitField0_);
                    break;
                case 56:
                    this.lotteryBalance_ = input.readInt64();
                    this.bitField0_ = (0x20 | this.bitField0_);
                    break;
                default:
                    // parseUnknownField skips a field this class does not know and returns false
                    // on an end-group tag, which ends the message.
                    if (!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
            }
        }
    }

    /**
     * Any value, 0 included, marks the field present; bit 4 is the 0x4 mask that hasInviterBalance
     * and writeTo test.
     */
    public final JoyProtocol$HttpQueryMyBalance setInviterBalance(long value)
    {
        this.inviterBalance_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance setLotteryBalance(long value)
    {
        this.lotteryBalance_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance setMyBalance(long value)
    {
        this.myBalance_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance setSaleBalance(long value)
    {
        this.saleBalance_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance setTodayBalance(long value)
    {
        this.todayBalance_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public final JoyProtocol$HttpQueryMyBalance setVirtBalance(long value)
    {
        this.virtBalance_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Writes the fields in number order, 1 and then 2 to 7, before super.writeTo; the bytes
     * written must match computeSerializedSize.
     */
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException
    {
        output.writeInt32(1, this.resultCode);
        if ((0x1 & this.bitField0_) != 0)
            output.writeInt64(2, this.myBalance_);
        if ((0x2 & this.bitField0_) != 0)
            output.writeInt64(3, this.todayBalance_);
        if ((0x4 & this.bitField0_) != 0)
            output.writeInt64(4, this.inviterBalance_);
        if ((0x8 & this.bitField0_) != 0)
            output.writeInt64(5, this.saleBalance_);
        if ((0x10 & this.bitField0_) != 0)
            output.writeInt64(6, this.virtBalance_);
        if ((0x20 & this.bitField0_) != 0)
            output.writeInt64(7, this.lotteryBalance_);
        super.writeTo(output);
    }
}
