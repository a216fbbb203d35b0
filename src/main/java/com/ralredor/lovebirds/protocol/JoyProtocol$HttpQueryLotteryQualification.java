/*
 * Holds a protobuf-nano message with a result code, an optional message, two optional int counters
 * and an optional 64-bit balance, and converts it to and from the wire format. Each optional field
 * has one bit in bitField0_. Its setter and mergeFrom set that bit, and writeTo and
 * computeSerializedSize test it. The default message string is built once per class, lazily and
 * under a shared lock, on the first constructor call. clear and clearMessage read that string, so
 * it has to exist before either runs.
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

public final class JoyProtocol$HttpQueryLotteryQualification extends ParcelableMessageNano {
    private static volatile JoyProtocol$HttpQueryLotteryQualification[] _emptyArray;
    /**
     * Default for message_; null until the first constructor call fills it.
     */
    private static String _messageDefault;
    /**
     * Volatile and written after _messageDefault, so a thread that reads true also sees the
     * default already stored.
     */
    private static volatile boolean _classInitialized;
    /**
     * Presence bits: 1 message_, 2 remainTimes_, 4 continueDays_, 8 lotteryBalance_.
     */
    private int bitField0_;
    private int continueDays_;
    private long lotteryBalance_;
    private String message_;
    private int remainTimes_;
    /**
     * Not tracked by bitField0_; writeTo always emits it, starting from 1 after clear.
     */
    public int resultCode;

    public static JoyProtocol$HttpQueryLotteryQualification[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$HttpQueryLotteryQualification[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Double-checked init: the outer check skips the lock once done, and the inner one stops a
     * waiting thread from repeating it. clear must come after, because it copies _messageDefault
     * into message_.
     */
    public JoyProtocol$HttpQueryLotteryQualification() {
        if (!JoyProtocol$HttpQueryLotteryQualification._classInitialized) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (!JoyProtocol$HttpQueryLotteryQualification._classInitialized) {
                    JoyProtocol$HttpQueryLotteryQualification._messageDefault = InternalNano.stringDefaultValue("");
                    JoyProtocol$HttpQueryLotteryQualification._classInitialized = true;
                }
            }
        }
        this.clear();
    }

    /**
     * Resets values and presence bits; cachedSize -1 makes the next size query compute afresh.
     */
    public JoyProtocol$HttpQueryLotteryQualification clear() {
        this.bitField0_ = 0;
        this.resultCode = 1;
        this.message_ = JoyProtocol$HttpQueryLotteryQualification._messageDefault;
        this.remainTimes_ = 0;
        this.continueDays_ = 0;
        this.lotteryBalance_ = 0L;
        this.cachedSize = -1;
        return this;
    }

    public boolean hasMessage() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getMessage() {
        return this.message_;
    }

    /**
     * Null throws NullPointerException; any other string, empty included, sets bit 1 and is
     * written.
     */
    public JoyProtocol$HttpQueryLotteryQualification setMessage(String value) {
        if (value != null) {
            this.message_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public JoyProtocol$HttpQueryLotteryQualification clearMessage() {
        this.message_ = JoyProtocol$HttpQueryLotteryQualification._messageDefault;
        // -2 clears only bit 1; -3, -5 and -9 below clear bits 2, 4 and 8.
        this.bitField0_ &= -2;
        return this;
    }

    public boolean hasRemainTimes() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getRemainTimes() {
        return this.remainTimes_;
    }

    public JoyProtocol$HttpQueryLotteryQualification setRemainTimes(int value) {
        this.remainTimes_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public JoyProtocol$HttpQueryLotteryQualification clearRemainTimes() {
        this.remainTimes_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public boolean hasContinueDays() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getContinueDays() {
        return this.continueDays_;
    }

    public JoyProtocol$HttpQueryLotteryQualification setContinueDays(int value) {
        this.continueDays_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public JoyProtocol$HttpQueryLotteryQualification clearContinueDays() {
        this.continueDays_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public boolean hasLotteryBalance() {
        return (this.bitField0_ & 8) != 0;
    }

    public long getLotteryBalance() {
        return this.lotteryBalance_;
    }

    /**
     * Kept as a long and written with writeInt64, unlike the three int32 fields.
     */
    public JoyProtocol$HttpQueryLotteryQualification setLotteryBalance(long value) {
        this.lotteryBalance_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public JoyProtocol$HttpQueryLotteryQualification clearLotteryBalance() {
        this.lotteryBalance_ = 0L;
        this.bitField0_ &= -9;
        return this;
    }

    /**
     * Emits field 1 every time and fields 2 to 5 only when their bits are set;
     * computeSerializedSize has to count the same fields.
     */
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 0x1) != 0x0) {
            output.writeString(2, this.message_);
        }
        if ((this.bitField0_ & 0x2) != 0x0) {
            output.writeInt32(3, this.remainTimes_);
        }
        if ((this.bitField0_ & 0x4) != 0x0) {
            output.writeInt32(4, this.continueDays_);
        }
        if ((this.bitField0_ & 0x8) != 0x0) {
            output.writeInt64(5, this.lotteryBalance_);
        }
        super.writeTo(output);
    }

    /**
     * Sizes the same fields under the same bit tests as writeTo, so the two agree.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.bitField0_ & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
        }
        if ((this.bitField0_ & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.remainTimes_);
        }
        if ((this.bitField0_ & 0x4) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.continueDays_);
        }
        if ((this.bitField0_ & 0x8) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.lotteryBalance_);
        }
        return size;
    }

    public JoyProtocol$HttpQueryLotteryQualification mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are field number times 8 plus wire type: 8, 24, 32 and 40 are fields 1, 3, 4
            // and 5 as varints, 18 is field 2 as a string, and 0 is end of input.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    final int value = input.readInt32();
                    // Values other than 1, 2 and 4 are consumed and ignored, so resultCode keeps
                    // its prior value; a wire value 3 after clear leaves it at 1.
                    switch (value) {
                        case 1:
                        case 2:
                        case 4: {
                            this.resultCode = value;
                            continue;
                        }
                    }
                    continue;
                }
                case 18: {
                    this.message_ = input.readString();
                    this.bitField0_ |= 0x1;
                    continue;
                }
                case 24: {
                    this.remainTimes_ = input.readInt32();
                    this.bitField0_ |= 0x2;
                    continue;
                }
                case 32: {
                    this.continueDays_ = input.readInt32();
                    this.bitField0_ |= 0x4;
                    continue;
                }
                case 40: {
                    // Read as int64 to match writeInt64 in writeTo.
                    this.lotteryBalance_ = input.readInt64();
                    this.bitField0_ |= 0x8;
                    continue;
                }
                default: {
                    // Unknown fields are skipped; false comes back on an end-group tag, which ends
                    // parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Reads from the stream until tag 0 or an end-group tag.
     */
    public static JoyProtocol$HttpQueryLotteryQualification parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$HttpQueryLotteryQualification().mergeFrom(input);
    }

    /**
     * Parses a whole byte array into a new instance.
     */
    public static JoyProtocol$HttpQueryLotteryQualification parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$HttpQueryLotteryQualification)MessageNano.mergeFrom(new JoyProtocol$HttpQueryLotteryQualification(), data);
    }
}
