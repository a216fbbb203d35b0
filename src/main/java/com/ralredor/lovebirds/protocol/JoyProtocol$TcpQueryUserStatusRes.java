/*
 * Holds the reply to a status query. The result code (field 1) is always encoded, and three
 * optional 64-bit values (fields 2 to 4) are each tracked by one bit in bitField0_. Setters set a
 * bit, clear methods reset the value and its bit, and has methods test the bit. writeTo and
 * computeSerializedSize emit an optional field only when its bit is set. mergeFrom fills the same
 * fields and bits from a coded stream, and parseFrom runs it on a fresh instance.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpQueryUserStatusRes extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpQueryUserStatusRes[] _emptyArray;
    /**
     * Presence bits: 1 for uidTarget_, 2 for userStatus_, 4 for deviceStatus_.
     */
    private int bitField0_;
    private long deviceStatus_;
    /**
     * Has no presence bit. clear sets it to 1, and it is written on every encode.
     */
    public int resultCode;
    private long uidTarget_;
    private long userStatus_;

    /**
     * Lists the only values mergeFrom will store in resultCode.
     */
    public interface ResultCode {
        public static final int LIMITED = 2;
        public static final int NOT_FOUND = 3;
        public static final int SUCCESS = 1;
    }

    public JoyProtocol$TcpQueryUserStatusRes() {
        clear();
    }

    public static JoyProtocol$TcpQueryUserStatusRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpQueryUserStatusRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpQueryUserStatusRes parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new JoyProtocol$TcpQueryUserStatusRes().mergeFrom(codedInputByteBufferNano);
    }

    public static JoyProtocol$TcpQueryUserStatusRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpQueryUserStatusRes) MessageNano.mergeFrom(new JoyProtocol$TcpQueryUserStatusRes(), data);
    }

    public final JoyProtocol$TcpQueryUserStatusRes clear() {
        this.bitField0_ = 0;
        // With this default, every encoded reply carries a result code even if none was set.
        this.resultCode = 1;
        this.uidTarget_ = 0;
        this.userStatus_ = 0;
        this.deviceStatus_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public final JoyProtocol$TcpQueryUserStatusRes clearDeviceStatus() {
        this.deviceStatus_ = 0;
        // -5 is ~4, so only the deviceStatus_ bit is cleared and the other two bits are kept.
        this.bitField0_ &= -5;
        return this;
    }

    public final JoyProtocol$TcpQueryUserStatusRes clearUidTarget() {
        this.uidTarget_ = 0;
        // -2 is ~1, which clears only the uidTarget_ bit.
        this.bitField0_ &= -2;
        return this;
    }

    public final JoyProtocol$TcpQueryUserStatusRes clearUserStatus() {
        this.userStatus_ = 0;
        // -3 is ~2, which clears only the userStatus_ bit.
        this.bitField0_ &= -3;
        return this;
    }

    protected final int computeSerializedSize() {
        // Example: resultCode 1 adds 2 bytes. With only bit 2 set and userStatus_ 5, field 3 adds
        // another 2, giving 4 bytes beyond the base size.
        int computeInt32Size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt64Size(2, this.uidTarget_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeInt32Size += CodedOutputByteBufferNano.computeInt64Size(3, this.userStatus_);
        }
        return (this.bitField0_ & 4) != 0 ? computeInt32Size + CodedOutputByteBufferNano.computeInt64Size(4, this.deviceStatus_) : computeInt32Size;
    }

    /**
     * Returns 0 when unset. Use hasDeviceStatus to tell an absent field from an explicit 0.
     */
    public final long getDeviceStatus() {
        return this.deviceStatus_;
    }

    public final long getUidTarget() {
        return this.uidTarget_;
    }

    public final long getUserStatus() {
        return this.userStatus_;
    }

    public final boolean hasDeviceStatus() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasUidTarget() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasUserStatus() {
        return (this.bitField0_ & 2) != 0;
    }

    public final JoyProtocol$TcpQueryUserStatusRes mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    break;
                case 8: {
                    // The value is read before it is checked, so the stream stays aligned even
                    // when the code is dropped. In that case resultCode keeps its earlier value.
                    int readInt32 = codedInputByteBufferNano.readInt32();
                    // Unknown result codes are ignored
                    switch (readInt32) {
                        case 1:
                        case 2:
                        case 3:
                            this.resultCode = readInt32;
                            continue;
                        default:
                            continue;
                    }
                }
                // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints. Each case sets its presence
                // bit, so a parsed value is written again on re-encode, even when it is 0.
                case 16:
                    this.uidTarget_ = codedInputByteBufferNano.readInt64();
                    this.bitField0_ |= 1;
                    continue;
                case 24:
                    this.userStatus_ = codedInputByteBufferNano.readInt64();
                    this.bitField0_ |= 2;
                    continue;
                case 32:
                    this.deviceStatus_ = codedInputByteBufferNano.readInt64();
                    this.bitField0_ |= 4;
                    continue;
                default:
                    // Fields this message does not define are skipped. A false result ends the
                    // parse with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Marks the field present even for 0, so writeTo will emit it.
     */
    public final JoyProtocol$TcpQueryUserStatusRes setDeviceStatus(long deviceStatus) {
        this.deviceStatus_ = deviceStatus;
        this.bitField0_ |= 4;
        return this;
    }

    public final JoyProtocol$TcpQueryUserStatusRes setUidTarget(long uidTarget) {
        this.uidTarget_ = uidTarget;
        this.bitField0_ |= 1;
        return this;
    }

    public final JoyProtocol$TcpQueryUserStatusRes setUserStatus(long userStatus) {
        this.userStatus_ = userStatus;
        this.bitField0_ |= 2;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields are written in number order, and each term matches one in computeSerializedSize.
        // The two methods must agree, or the cached size will not fit the bytes written.
        codedOutputByteBufferNano.writeInt32(1, this.resultCode);
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeInt64(2, this.uidTarget_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt64(3, this.userStatus_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeInt64(4, this.deviceStatus_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
