/*
 * Asks for a user's profile by target id, optionally with a last-update value, and uses presence
 * bits so unset fields stay off the wire. bitField0_ bit value 1 marks uidTarget_ and bit value 2
 * marks lastUpdate_. The setters, clearers and mergeFrom keep each value and its bit in step.
 * writeTo and computeSerializedSize emit a field only when its bit is set. Unlike the public
 * fields of the other messages here, these fields are private and reached through accessors.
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

/*
查询用户信息
*/
public final class JoyProtocol$TcpQueryUserInfoReq extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpQueryUserInfoReq[] _emptyArray;
    /**
     * A field whose bit is set is sent even when its value is 0.
     */
    private int bitField0_;
    private long lastUpdate_;
    private long uidTarget_;

    public static JoyProtocol$TcpQueryUserInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpQueryUserInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpQueryUserInfoReq() {
        clear();
    }

    public JoyProtocol$TcpQueryUserInfoReq clear() {
        // Clearing the bits, not only the values, is what makes both fields absent. Only the base
        // class's share is then serialized.
        this.bitField0_ = 0;
        this.uidTarget_ = 0;
        this.lastUpdate_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // For example, after only setUidTarget(5), bitField0_ is 1, so just tag 8 and byte 5 are
        // written.
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt64(1, this.uidTarget_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeInt64(2, this.lastUpdate_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Uses the same bit tests as writeTo, so the size agrees with the bytes emitted.
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.uidTarget_);
        }
        if ((this.bitField0_ & 2) != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(2, this.lastUpdate_);
        }
        return size;
    }

    public JoyProtocol$TcpQueryUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Reading a field also sets its bit, so a parsed message re-serializes the
                    // same fields it received, explicit zeros included.
                    this.uidTarget_ = input.readInt64();
                    this.bitField0_ |= 1;
                    break;
                case 16:
                    this.lastUpdate_ = input.readInt64();
                    this.bitField0_ |= 2;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static JoyProtocol$TcpQueryUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpQueryUserInfoReq) MessageNano.mergeFrom(new JoyProtocol$TcpQueryUserInfoReq(), data);
    }

    public static JoyProtocol$TcpQueryUserInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpQueryUserInfoReq().mergeFrom(input);
    }

    public long getUidTarget() {
        return this.uidTarget_;
    }

    /**
     * Setting any value, even 0, marks the field present.
     */
    public JoyProtocol$TcpQueryUserInfoReq setUidTarget(long value) {
        this.uidTarget_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasUidTarget() {
        return (this.bitField0_ & 1) != 0;
    }

    public JoyProtocol$TcpQueryUserInfoReq clearUidTarget() {
        this.uidTarget_ = 0;
        // -2 is every bit except 1, so only the uidTarget_ bit is cleared.
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Returns 0 when the field is unset. Use hasLastUpdate to tell that apart from an explicit 0.
     */
    public long getLastUpdate() {
        return this.lastUpdate_;
    }

    public JoyProtocol$TcpQueryUserInfoReq setLastUpdate(long value) {
        this.lastUpdate_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasLastUpdate() {
        return (this.bitField0_ & 2) != 0;
    }

    public JoyProtocol$TcpQueryUserInfoReq clearLastUpdate() {
        this.lastUpdate_ = 0;
        // -3 is every bit except 2, so only the lastUpdate_ bit is cleared.
        this.bitField0_ &= -3;
        return this;
    }
}
