/*
 * Defines a protocol-buffer message and converts it to and from the wire format. It carries two
 * 64-bit user ids, plus an optional device id, command code and byte payload. The ids are public
 * fields that writeTo always emits. The three optional fields are private and are tracked by bits
 * 1, 2 and 4 of bitField0_: the setters raise a bit, the clear methods drop it, and writeTo,
 * computeSerializedSize and mergeFrom check it. Only fields whose bit is set are written, and any
 * field read from the input sets its bit.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpControlAsk extends ParcelableMessageNano {
    /**
     * Zero-length array created on the first emptyArray call and shared after that; it is volatile
     * so the unlocked null check sees a fully built array.
     */
    private static volatile JoyProtocol$TcpControlAsk[] _emptyArray;
    private int bitField0_;
    private int cmdCode_;
    private int deviceId_;
    private byte[] extraInfo_;
    public long uidAsker;
    public long uidTarget;

    public static JoyProtocol$TcpControlAsk[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check inside the lock stops two racing threads from each creating an
                // array.
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpControlAsk[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpControlAsk() {
        clear();
    }

    /**
     * Resets every field to its default and sets cachedSize to -1, which marks the serialized size
     * as not yet computed; the constructor uses this for the initial state.
     */
    public JoyProtocol$TcpControlAsk clear() {
        this.bitField0_ = 0;
        this.uidAsker = 0;
        this.uidTarget = 0;
        this.deviceId_ = 0;
        this.cmdCode_ = 0;
        this.extraInfo_ = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    public JoyProtocol$TcpControlAsk setDeviceId(int value) {
        this.deviceId_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasDeviceId() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getDeviceId() {
        return this.deviceId_;
    }

    public JoyProtocol$TcpControlAsk clearDeviceId() {
        this.deviceId_ = 0;
        // -2 is all ones except bit 0, so this clears only the device-id presence bit; -3 and -5
        // below do the same for bits 1 and 2.
        this.bitField0_ &= -2;
        return this;
    }

    public JoyProtocol$TcpControlAsk setCmdCode(int value) {
        this.cmdCode_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasCmdCode() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getCmdCode() {
        return this.cmdCode_;
    }

    public JoyProtocol$TcpControlAsk clearCmdCode() {
        this.cmdCode_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public JoyProtocol$TcpControlAsk setExtraInfo(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The caller's array is stored by reference, so later changes to it show up in the next
        // serialization.
        this.extraInfo_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasExtraInfo() {
        return (this.bitField0_ & 4) != 0;
    }

    public byte[] getExtraInfo() {
        return this.extraInfo_;
    }

    public JoyProtocol$TcpControlAsk clearExtraInfo() {
        this.extraInfo_ = WireFormatNano.EMPTY_BYTES;
        this.bitField0_ &= -5;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in field-number order, and the ids go out even when zero: a fresh
        // message gives four bytes from this class, a tag byte and a zero byte for each id.
        output.writeInt64(1, this.uidAsker);
        output.writeInt64(2, this.uidTarget);
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(3, this.deviceId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(4, this.cmdCode_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeBytes(5, this.extraInfo_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // This must match writeTo field for field, because the encoder relies on it for the output
        // length; a negative id costs one tag byte plus ten varint bytes.
        int size = ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uidAsker)) + CodedOutputByteBufferNano.computeInt64Size(2, this.uidTarget));
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.deviceId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.cmdCode_);
        }
        if ((this.bitField0_ & 4) != 0) {
            return size + CodedOutputByteBufferNano.computeBytesSize(5, this.extraInfo_);
        }
        return size;
    }

    public JoyProtocol$TcpControlAsk mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits, combined with the wire type.
            // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints, 42 is field 5 length-delimited,
            // and 0 means the input is used up.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uidAsker = input.readInt64();
            } else if (tag == 16) {
                this.uidTarget = input.readInt64();
            } else if (tag == 24) {
                this.deviceId_ = input.readInt32();
                this.bitField0_ |= 1;
            } else if (tag == 32) {
                this.cmdCode_ = input.readInt32();
                this.bitField0_ |= 2;
            } else if (tag == 42) {
                this.extraInfo_ = input.readBytes();
                this.bitField0_ |= 4;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Fills a new instance from a complete buffer; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static JoyProtocol$TcpControlAsk parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpControlAsk) MessageNano.mergeFrom(new JoyProtocol$TcpControlAsk(), data);
    }

    public static JoyProtocol$TcpControlAsk parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpControlAsk().mergeFrom(input);
    }
}
